package com.evnotra.ivfassist.ui.home;

import android.content.Context;
import android.widget.TextView;

import app.media.GlideApp;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.TextViewDrawableTarget;
import com.evnotra.lib.utilandview.base.BaseRecyclerAdapter;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.List;

/**
 * 入口列表: each entry is its icon above its title and opens its url. In the forum tab a tap is
 * also logged as "入口N" (1-based).
 */
public class HomeEntryAdapter extends BaseRecyclerAdapter<Config.EntryBean> {
    private final boolean isInBBSFragment;

    public HomeEntryAdapter(Context context, List<Config.EntryBean> entrys, boolean isInBBSFragment) {
        super(context, entrys);
        this.isInBBSFragment = isInBBSFragment;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_entry_view_item;
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position) {
        Config.EntryBean item = getItem(position);
        TextView textView = holder.getTextView(R.id.tv_txt);
        textView.setText(item.getTitle());
        // The icon is drawn as a 45dp square above the title.
        int px = DensityUtils.dip2px(45.0F);
        GlideApp.with(textView).load(item.getIcon()).into(new TextViewDrawableTarget(textView, 1, px, px));
        textView.setOnClickListener(v -> {
            if (isInBBSFragment) {
                EventLogger.logBBSEvent("入口" + (position + 1));
            }
            CommonActivity.openLink(context, item.getUrl());
        });
    }
}
