/*
 * Renders a list of recommendation types as single text rows and tracks one chosen row by its
 * position. getView styles each row from the chosen index, and setChosenType changes that index
 * and redraws the list, so the highlighted row and the item returned by getChosenPostType stay the
 * same.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostRecommendType;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.ViewUtil;

import java.util.List;

public class PostRecommendTypeAdapter extends AbsListAdapter<PostRecommendType.Item> {

    /**
     * Starts at 0, so the first row counts as chosen until setChosenType is called; a negative
     * value means nothing is chosen.
     */
    private int chosenPosition = 0;

    public PostRecommendTypeAdapter(Context context, List<PostRecommendType.Item> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Worked out again for every row, so a recycled view is restyled and does not keep an old
        // highlight.
        boolean  isChoosed = position == chosenPosition;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_type_list_item,
                    null);
            holder = new ViewHolder();
            holder.textView = ViewUtil.findView(convertView, R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setTextColor(isChoosed ? Color.parseColor("#FF668C") : Color.parseColor("#666666"));
        // The label joins both names with a hyphen, e.g. f_name "A" and type_name "B" give "A-B".
        holder.textView.setText(listData.get(position).f_name+"-"+listData.get(position).type_name);
        holder.textView.setPadding(0,0, DensityUtil.dpToPx(context, 8.0F),0);
        // Only the chosen row gets the radio icon on its right; 0 clears any icon left on a
        // recycled view.
        int resid = isChoosed ? R.drawable.common_icon_radio_on : 0;
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0,0, resid, 0);
        return convertView;
    }

    public void setChosenType(int position) {
        this.chosenPosition = position;
        notifyDataSetChanged();
    }

    public PostRecommendType.Item getChosenPostType() {
        // Returns null for a negative position, e.g. after setChosenType(-1).
        return chosenPosition >= 0 ? getItem(chosenPosition) : null;
    }

    static class ViewHolder{
        TextView textView;
    }

}
