/*
 * Fills each settings row in adapter_more with the entry's icon (loaded with Glide) and its name,
 * and opens the entry's URL in a web view when the row is tapped. Entries come from the list
 * passed to the constructor and are read by position from the base class's data.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class MoreAdapter extends SimpleBaseAdapter<Config.SettingEntity> {

	public MoreAdapter(Context context, List<Config.SettingEntity> list) {
		super(context, list);
	}

	@Override
	public int getItemResource(int position) {
		return R.layout.adapter_more;
	}

	@Override
	protected void onBindHolder(SimpleBaseAdapter.ListViewHolder holder, int position) {

		ImageView iv = holder.getView(R.id.iv);
		TextView tv = holder.getView(R.id.tv);

		Glide.with(context).load(data.get(position).getIcon()).into(iv);
		tv.setText(data.get(position).getName());
		// A new listener is attached on every call so a reused row never opens the URL of
		// the row it showed before.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is read again when the row is tapped, so the URL is whatever data
				// holds at that position at that moment.
				CommonActivity.launchWebView(context, data.get(position).getUrl());
			}
		});
	}

}
