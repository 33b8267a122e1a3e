/*
 * Renders search-result threads in a list. Each row gets a holder, bound through ButterKnife when
 * the row is inflated and kept in the view's tag, so recycled rows skip the id lookups. The title
 * is shown with the result's words highlighted, while content and author are set as plain text.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.SearchThreadResult;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import java.util.List;

class SearchListAdapter extends AbsListAdapter<SearchThreadResult.SearchThread> {

	SearchListAdapter(Context context, List<SearchThreadResult.SearchThread> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.community_search_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder that was set on it when it was inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SearchThreadResult.SearchThread data = listData.get(position);

		// The highlight color is read from the color resource on each bind, and data.words is
		// passed along as what SpanUtils marks in the subject.
		CharSequence subject = SpanUtils.highlightWords(data.subject, data.words, ContextCompat.getColor(context, R.color.major_click_txt));
		viewHolder.tvTitle.setText(subject);
		viewHolder.tvContent.setText(data.content);
		viewHolder.tvEditor.setText(data.author);
		return convertView;
	}

	static class ViewHolder {

		@BindView(R.id.tv_title)
		TextView    tvTitle;
		@BindView(R.id.tv_content) TextView    tvContent;
		@BindView(R.id.tv_editor) TextView    tvEditor;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
