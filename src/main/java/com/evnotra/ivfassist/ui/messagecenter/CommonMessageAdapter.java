/*
 * Renders each CommonMessage as a row with an avatar, title, body, time and unread badge, and
 * reuses recycled rows through a holder kept in the view's tag. getView sets the title colour and
 * the badge text and visibility from the message type and count. setHeadImg then picks the avatar
 * source by type and falls back to a bundled default image.
 */
package com.evnotra.ivfassist.ui.messagecenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;

import java.util.List;

public class CommonMessageAdapter extends AbsListAdapter<CommonMessage> {

    private SharedPrefsUtil spfUtil;

    int defaultHeadImg = R.drawable.head_default_woman;

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView headView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView countView;
    }

    public CommonMessageAdapter(Context context, List<CommonMessage> msgList) {
        super(context, msgList);
        spfUtil = SharedPrefsUtil.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. Otherwise the holder stored in its
        // tag is reused, so every row inflated here must get its tag set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.l_common_msg, parent, false);
            holder = new ViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.ivHead);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final CommonMessage msg = listData.get(position);
        holder.titleView.setText(msg.title);
        // System and private-chat rows get the highlight colour; every other type uses the
        // read-title colour.
        int resId = R.color.readed_title;
        if (msg.type.equals("system") || msg.type.equals("openim"))
            resId = R.color.color_3399FF;
        holder.titleView.setTextColor(context.getResources().getColor(resId));
        holder.contentView.setText(msg.message);
        String count = "";
        // The badge caps at 99+: a count of 120 shows 99+, a count of 5 shows 5, and 99 itself
        // also shows 99+.
        if (msg.count >= 99) count = "99+";
        else count = msg.count + "";
        holder.countView.setText(count);
        boolean isVisble = msg.isUnRead();
        // Doctor rows show the badge even when marked read. A count of 0 hides it for every type,
        // overriding both that rule and the unread flag.
        if (msg.type.equals("doctor")) {
            isVisble = true;
        }
        if (count.equals("0")) {
            isVisble = false;
        }
        holder.countView.setVisibility(isVisble ? View.VISIBLE : View.GONE);//有未读消息时，才显示圆点
        holder.timeView.setText(msg.getReadableDateTime());

        setHeadImg(msg, holder.headView);
        return convertView;
    }

    private void setHeadImg(CommonMessage msg, ImageView ivHead){
        // System and feedback rows get bundled icons, and doctor rows with an avatar load it
        // remotely. Everything else, including a doctor row without an avatar, falls through to
        // the uid-based URL.
        if ("system".equals(msg.type))
            ImageLoader.getInstance().load(R.drawable.icon_guanfang).into(ivHead);
        else if ("feedback".equals(msg.type))
            ImageLoader.getInstance().load(R.drawable.msg_icon_feedback).into(ivHead);
        else if ("doctor".equals(msg.type) && !TextUtils.isEmpty(msg.avatar)) {
            ImageLoader.getInstance().load(msg.avatar).placeholder(R.drawable.icon_default_paper_user).error(R.drawable.icon_default_paper_user).into(ivHead);
        } else {
            // A uid of 0 yields an empty URL, which sets the default image directly with no
            // network load.
            String headimgurl = msg.uid == 0 ? "" : com.evnotra.ivfassist.util.AvatarUtil.getAvatarUrl(msg.uid);
            if (TextUtils.isEmpty(headimgurl))
                ivHead.setImageResource(R.drawable.icon_default_paper_user);
            else
                ImageLoader.getInstance().load(headimgurl).placeholder(R.drawable.icon_default_paper_user).error(R.drawable.icon_default_paper_user).into(ivHead);
        }
    }
}
