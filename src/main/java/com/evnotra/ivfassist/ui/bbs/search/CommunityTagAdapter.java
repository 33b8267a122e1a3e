/*
 * Shows each search tag as one row of plain text, inflating the tag row layout only when no
 * recycled view is handed in and otherwise reusing that view.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommunitySearchTag;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;

class CommunityTagAdapter extends AbsListAdapter<CommunitySearchTag> {

    CommunityTagAdapter(Context context) {
        super(context);
    }

    @Override public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.l_community_search_tag, parent, false);
        }
        CommunitySearchTag data = listData.get(position);
        ((TextView) convertView).setText(data.tag);
        return convertView;
    }
}
