/*
 * Row of entry buttons on an AdapterLinearLayout, with items aligned to the bottom. setEntrys
 * passes at most the first four entries to an EntryAdapter. Each inflated item shows the entry's
 * title with its icon, loaded through Glide into the TextView as a drawable. Tapping an item opens
 * the entry's URL through CommonActivity.openLink. When isInBBSFragment is set, the tap is also
 * logged with the item's 1-based position.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.TextViewDrawableTarget;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页的入口按钮
 */

public class EntryView extends AdapterLinearLayout {
    private EntryAdapter adapter;
    private boolean isInBBSFragment = false;
    private static final int MAX_ITEM = 4;

    public EntryView(Context context) {
        super(context);
        init(context, null);
    }

    public EntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setGravity(Gravity.BOTTOM);
        adapter = new EntryAdapter(context);
        setAdapter(adapter);
    }

    public void setEntrys(List<Config.EntryBean> entrys) {
        ArrayList<Config.EntryBean> list = new ArrayList<>();
        if (entrys != null && !entrys.isEmpty()) {
            // Six entries give subList(0, 4); two give both. A null or empty input sends an empty
            // list to the adapter.
            list.addAll(entrys.subList(0, Math.min(entrys.size(), MAX_ITEM)));
        }
        adapter.addData(list, true);
    }

    public void setInBBSFragment(boolean inBBSFragment) {
        isInBBSFragment = inBBSFragment;
    }

    class EntryAdapter extends AbsListAdapter<Config.EntryBean> {

        EntryAdapter(Context context) {
            super(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Config.EntryBean item = getItem(position);
            View view = convertView;

            // Title, icon and click handler are bound only when a new item view is inflated; a
            // passed-in convertView is returned as it is.
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.l_entry_view_item, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_txt);

                textView.setText(item.getTitle());
                // The icon is requested at 45 dp square, converted to pixels.
                int px = DensityUtils.dip2px(45.0F);
                GlideApp.with(textView).load(item.getIcon()).into(new TextViewDrawableTarget(textView, 1, px, px));
                textView.setOnClickListener(v -> {
                    if (isInBBSFragment){
                        // Position 0 logs "入口1", position 3 logs "入口4".
                        EventLogger.logBBSEvent("入口" + (position + 1));
                    }
                    CommonActivity.openLink(context, item.getUrl());
                });
            }
            return view;
        }
    }
}
