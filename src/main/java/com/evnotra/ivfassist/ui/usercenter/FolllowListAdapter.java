/*
 * Fills the rows of a list of Follow entries. Each row shows a name, a level badge, either
 * online-recency text or fan and praise counts, an avatar and a relationship button. getView
 * inflates or reuses a row, caches its views in a ViewHolder, then sets every view from the Follow
 * at that position. Taps on the relationship button go to an OnFollowButtonClickListener, while
 * taps on the avatar open that user's page. setUid and setSortBy take effect on rows drawn after
 * they are called, since getView reads both values.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Follows.Follow;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.view.CircleImageView;

import java.util.List;

public class FolllowListAdapter extends AbsListAdapter<Follow> {

    /**
     * Compared with each row's uid to hide the relationship button on that user's own row. The
     * activity sets it to the signed-in user's id.
     */
    private int uid;
    /**
     * Indexed by Follow.relation, so relation must be 0 to 3, matching the no-relation, fan,
     * followed and mutual cases in the activity's click handler.
     */
    private int[] resourceIds = new int[]{R.drawable.btn_no_relationship_selector, R.drawable.btn_fans_selector, R.drawable.btn_followed_selector, R.drawable.btn_mutual_followed_selector};
    private OnFollowButtonClickListener mOnFollowButtonClickListener = null;
    /**
     * Compared only with SORT_BY_ONLINE_TIME; any other value shows the count line instead of the
     * online text.
     */
    private int sortBy = 0;

    public FolllowListAdapter(Context context, List<Follow> listData) {
        super(context, listData);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setOnFollowButtonClickListener(OnFollowButtonClickListener onFollowButtonClickListener) {
        mOnFollowButtonClickListener = onFollowButtonClickListener;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Follow follow = listData.get(position);
        ViewHolder holder;

        // A recycled row keeps its holder in the tag, so the view lookup happens once per inflated
        // row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.follow_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvUserName.setText(follow.username);

        setAdminRender(holder, follow);

        if (sortBy == FollowListActivity.SORT_BY_ONLINE_TIME) {
            holder.llCount.setVisibility(View.GONE);
            holder.tvOnlineDate.setVisibility(View.VISIBLE);
            holder.tvOnlineDate.setText(getOnlineDateStr(follow.lastvisit));
        } else {
            holder.llCount.setVisibility(View.VISIBLE);
            holder.tvOnlineDate.setVisibility(View.GONE);
            holder.tvFollowerCount.setText("粉丝：" + follow.fans_count);
            holder.tvPraiseCount.setText("获赞：" + follow.praise_count);
        }

        // 点击头像进入用户中心
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoActivity.lanuch(context, follow.uid);
            }
        });

        setRelationShipImg(holder, follow);
        setHeadImg(follow, holder.ivHead);

        return view;
    }

    private String getOnlineDateStr(long lastVisit) {
        // A zero lastVisit yields empty text. Otherwise the seconds since the visit choose the
        // label: 5000 seconds is over 3600 and at most 10800, so it shows the within-3-hours text.
        // More than a day ago, or a visit time later than now, shows the date instead.
        if (lastVisit == 0) return "";
        long time = DateUtil.getNowSeconds() - lastVisit;
        if (time < 0) {
            return DateUtil.formatTime("yyyy-MM-dd", lastVisit);
        } else if (time <= 3600) {
            // 一小时的时间
            return "1小时内";
        } else if (time <= 3600 * 3) {
            return "3小时内";
        } else if (time <= 3600 * 24) {
            return "1天内";
        } else {
            return DateUtil.formatTime("yyyy-MM-dd", lastVisit);
        }
    }

    private void setAdminRender(ViewHolder holder, Follow follow) {
        boolean isAdmin = follow.isAdmin();
        holder.tvLevel.setBackgroundResource(isAdmin ? R.drawable.bg_user_levelforadmin : R.drawable.bg_user_level);
        holder.tvLevel.setText(isAdmin ? "管理员" : follow.grade);
    }

    // 自己不显示关注按钮
    private void setRelationShipImg(ViewHolder holder, final Follow follow) {
        // Reset to visible first, because a recycled row may have been hidden for the signed-in
        // user's own entry.
        holder.ivRelation.setVisibility(View.VISIBLE);
        if (uid == follow.uid) {
            holder.ivRelation.setVisibility(View.GONE);
        } else {
            holder.ivRelation.setBackgroundResource(resourceIds[follow.relation]);
            holder.ivRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFollowButtonClickListener != null) {
                        mOnFollowButtonClickListener.OnFollowButtonClick(follow);
                    }
                }
            });
        }
    }

    private void setHeadImg(Follow follow, ImageView imgHead) {
        String url = AvatarUtil.getAvatarUrl(follow.uid);
        ImageLoader.getInstance()
                .load(url)
                .placeholder(R.drawable.head_default_woman)
                .error(R.drawable.head_default_woman)
                .fallback(R.drawable.head_default_woman)
                .into(imgHead);
    }

    static class ViewHolder {
        @BindView(R.id.follow_list_head_img)
        CircleImageView ivHead;
        @BindView(R.id.iv_follow_relation)
        ImageView ivRelation;
        @BindView(R.id.tv_follow_list_name)
        TextView tvUserName;
        @BindView(R.id.tv_follow_list_level)
        TextView tvLevel;
        @BindView(R.id.tv_online_date)
        TextView tvOnlineDate;
        @BindView(R.id.tv_follow_list_followers)
        TextView tvFollowerCount;
        @BindView(R.id.tv_follow_list_praise)
        TextView tvPraiseCount;
        @BindView(R.id.ll_count)
        LinearLayout llCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFollowButtonClickListener {
        void OnFollowButtonClick(Follow follow);
    }
}
