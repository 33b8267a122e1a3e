/*
 * Binds one searched user per row. Each row shows the name with the search words highlighted, an
 * admin badge, follow and thread counts, a relation button whose image follows the relation code,
 * and the avatar loaded by ImageLoader. Taps on the relation button go to the adapter's
 * child-click listener.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class SearchUserAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {

	SearchUserAdapter(@Nullable List<SearchUser> data) {
		super(R.layout.l_search_user, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchUser user) {
		helper
				.setText(R.id.tv_name, SpanUtils.highlightWords(user.username, user.words, ContextCompat.getColor(mContext, R.color.major_click_txt)))
				.setVisible(R.id.tv_gly, user.isAdmin())
				.setText(R.id.tv_info, user.follow_count + " 关注 · " + user.thread_count + " 主题")
				.setImageResource(R.id.ib_relation, getRelationImg(user.relation))
				.addOnClickListener(R.id.ib_relation);
		ImageLoader.getInstance().load(user.avatar)
				.into((ImageView) helper.getView(R.id.civ_head));
	}

	// relation: 1 fan, 2 followed, 3 mutual, anything else no relationship
	private int getRelationImg(int relation) {
		// Code 0 and any unlisted value both fall through to the no-relationship image.
		switch (relation) {
			case 1:
				return R.drawable.btn_fans_selector;
			case 2:
				return R.drawable.btn_followed_selector;
			case 3:
				return R.drawable.btn_mutual_followed_selector;
			default:
				return R.drawable.btn_no_relationship_selector;
		}
	}
}
