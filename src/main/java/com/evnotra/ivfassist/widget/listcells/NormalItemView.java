/*
 * Renders one post in a feed list and turns taps on it into navigation and like requests. setData
 * is the entry point: it stores the HomeFeedBean in mData and passes its fields to setHeadInfo,
 * setTitle, setContent, setImages and setFooter, each of which fills its own bound child views.
 * The click handlers read mData when they fire, not when they are set, so they act on whatever
 * item is bound at that moment. The thumbnail sizes used in image URLs are computed once in init
 * from the screen width. The like handler writes the new count back into the bean, so a later
 * rebind shows the same state.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReplyActivity;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 帖子列表item
 */
public class NormalItemView extends LinearLayout {

    @BindView(R.id.cihv_1) CommonItemHeaderView cihv1;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.ll_imgs) LinearLayout llImgs;
    @BindView(R.id.iv_big) ImageView ivBig;
    @BindView(R.id.tv_category) TextView tvCategory;
    @BindView(R.id.tv_view) DrawableCenterTextView tvView;
    @BindView(R.id.tv_comment) DrawableCenterTextView tvComment;
    @BindView(R.id.tv_like) DrawableCenterTextView tvLike;
    @BindView(R.id.tv_view_all) TextView tvViewAll;
    /**
     * Item currently shown; it is null until setData gets a non-null bean, and while it is null
     * every click handler does nothing beyond logging.
     */
    private HomeFeedBean mData;
    /**
     * Position passed to EventLogger on whole-row taps; set through setListIndex and left at 0
     * otherwise.
     */
    private int listIndex;//列表中的第几个

    private Context mContext;

    public NormalItemView(Context context) {
        super(context);
        init(context);
    }

    public NormalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pixel sizes placed in thumbnail URLs, fixed in init from the screen width at construction
     * time.
     */
    private int smallImageViewSize = 0;
    private int bigImageViewWidth = 0;
    private int bigImageViewHeight = 0;

    private void init(Context context) {
        mContext = context;
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the child views up by id.
        inflate(context, R.layout.l_post_item_normal, this);
        ButterKnife.bind(this);
        final int paddingLeft = DensityUtils.dip2px(15.0f);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_top_buttom_gray_border);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int screenWidth = DensityUtils.getScreenWidth();
        // Full width minus 15dp on each side; at a density where 15dp is 45px on a 1080px screen,
        // the width is 990 and the height is (int)(990 * 0.416666667) = 412.
        bigImageViewWidth = screenWidth - 2 * paddingLeft;
        bigImageViewHeight = (int) (bigImageViewWidth * 0.416666667f);
        // Three small images share the row, so the screen width minus 8dp and 30dp is split in
        // three; at 3x density this gives (1080 - 24 - 90) / 3 = 322.
        smallImageViewSize = (screenWidth - DensityUtils.dip2px(8.0f) - DensityUtils.dip2px(30.0f)) / 3;

        // A tap on the whole row opens the post detail with the feed source and logs the list
        // position.
        setOnClickListener(v -> {
            if (mData != null) {
                EventLogger.logFeedItemClick(mData.getSource(), listIndex);
                PostDetailFragment.launch(mContext, mData.getTid(), false, mData.getSource());
            }
        });

    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Line count and ellipsis are only known after layout, so the check is posted to run
        // later; it reads the last line's ellipsis count and shows the view-all label only when
        // text was cut.
        tvContent.post(() -> {
            final int lineCount = tvContent.getLineCount();
            Layout textViewLayout = tvContent.getLayout();
            final boolean ellipsizable = textViewLayout != null && textViewLayout.getEllipsisCount(lineCount - 1) > 0;
            tvViewAll.setVisibility(ellipsizable ? VISIBLE : GONE);
        });
    }

    public void setHeadInfo(String avater, String name, int uid, @Nullable List<CommonItemHeaderView.Tagable> tags, int dateline) {
        cihv1.setAvater(avater);
        cihv1.setName(name);
        UserTagCache.getInstance().setStageText(cihv1.getTvStage(), uid);
        cihv1.setTags(tags);
        // A dateline of zero or less shows no time at all.
        String rightTxt = (dateline > 0) ? DateUtil.formatDateline(dateline) : "";
        cihv1.setRightTxt(rightTxt);
        // The listener reads mData at click time, so after the row is rebound it opens the new
        // author.
        cihv1.setOnAvaterClickListener(v -> {
            if (mData != null) {
                EventLogger.logClick("用户头像名");
                UserInfoActivity.lanuch(mContext, mData.getAuthorid());
            }
        });
    }

    /**
     * A count of zero or less shows a text label instead of a number. Replies are shown raw, while
     * views and likes go through SpanUtils.formatCount.
     */
    public void setFooter(int views, int replys, int likes, boolean praised) {
        // views
        tvView.setText(views > 0 ? SpanUtils.formatCount(views) : "查看");
        // replys
        tvComment.setText(replys > 0 ? "" + replys : "回复");
        // likes
        tvLike.setText(likes > 0 ? SpanUtils.formatCount(likes) : "喜欢");
        // Like icon and colour follow the praised flag; updateLikeStatus applies the same pair
        // after a like request.
        int drawableResId = praised ? R.drawable.community_btn_like : R.drawable.community_btn_unlike;
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        String color = praised ? "#FF738A" : "#666666";
        tvLike.setTextColor(Color.parseColor(color));
    }

    public void setImages(@Nullable List<String> list) {
        if (list != null && !list.isEmpty()) {
            // Exactly one image uses the full-width view; two or more use the fixed slots in
            // llImgs.
            if (list.size() == 1) {
                llImgs.setVisibility(GONE);
                ivBig.setVisibility(VISIBLE);
                GlideApp.with(getContext()).load(getBigImgUrl(list.get(0))).placeholder(R.drawable.placeholder).into(ivBig);

                ivBig.setOnClickListener(v -> {
                    EventLogger.logClick("图片");
                    ImageBrowerActivity.launch(getContext(), list, list.get(0));
                });

            } else {
                ivBig.setVisibility(GONE);
                llImgs.setVisibility(VISIBLE);

                // The loop runs over the slots, not the list, so images beyond the slot count get
                // no slot, but the full list still goes to the image browser.
                for (int i = 0; i < llImgs.getChildCount(); i++) {
                    final ImageView iv = (ImageView) llImgs.getChildAt(i);
                    final String url = Tools.getOrNull(list, i);
                    if (!TextUtils.isEmpty(url)) {
                        iv.setVisibility(VISIBLE);
                        GlideApp.with(getContext()).load(getSmallImgUrl(url)).placeholder(R.drawable.placeholder).into(iv);
                        iv.setOnClickListener(v -> {
                            EventLogger.logClick("图片");
                            ImageBrowerActivity.launch(getContext(), list, url);
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the filled slots at their width and
                        // position.
                        iv.setVisibility(INVISIBLE);
                    }
                }
            }

        } else {
            // A null or empty list hides both image areas.
            llImgs.setVisibility(GONE);
            ivBig.setVisibility(GONE);
        }

    }

    private String getBigImgUrl(@NonNull String url) {
        // Appends a query that carries the big view's width and height twice, e.g. with 990 by 412
        // the suffix ends in 990x412r/gravity/Center/crop/990x412.
        return url + "?imageMogr2/thumbnail/!" + bigImageViewWidth + "x" + bigImageViewHeight + "r/gravity/Center/crop/"
                + bigImageViewWidth + "x" + bigImageViewHeight;
    }

    private String getSmallImgUrl(@NonNull String url) {
        // Only the width goes into the query, e.g. ?imageView2/1/w/322.
        return url + "?imageView2/1/w/" + smallImageViewSize;
    }

    public void setData(HomeFeedBean data) {
        // A null bean is ignored, and the previous item's content and mData stay in place.
        if (data == null) {
            return;
        }
        mData = data;
        setHeadInfo(mData.getAvatar(), mData.getAuthor(), data.getAuthorid(), null, mData.getDateline());
        setTitle(mData.getSubject());
        setContent(mData.getMessage());
        setImages(mData.getImg());
        setFooter(mData.getViews(), mData.getReplies(), mData.getLike(), mData.hasPraised());
    }

    @OnClick(R.id.tv_view) public void onTvViewClicked() {
        if (mData != null) {
            EventLogger.logClick("查看");
            // Unlike the whole-row tap, this path passes no feed source and logs no list index.
            PostDetailFragment.launch(mContext, mData.getTid(), false);
        }
    }

    @OnClick(R.id.tv_comment) public void onTvCommentClicked() {
        if (mData != null) {
            EventLogger.logClick("回复");
            // Starting both together puts the detail screen under the reply screen, so leaving the
            // reply lands on the post.
            Intent[] intents = {
                    PostDetailFragment.getLaunchIntent(mContext, mData.getTid(), true, mData.getSource()),
                    CommunityPostReplyActivity.getPostReplyIntent(mContext, mData.getTid())
            };
            mContext.startActivities(intents);
        }
    }

    @OnClick(R.id.tv_like) public void onTvLikeClicked() {
        EventLogger.logClick("喜欢");
        if (mData != null) {
            // Captured so that a response arriving after the row is rebound still updates the bean
            // it was sent for.
            final HomeFeedBean bean = mData;
            // On the user's own post the like button opens FavoriteListActivity for the post
            // instead of sending a like request.
            if (mData.getAuthorid() == SharedPrefsUtil.getInstance().getUid()) {
                FavoriteListActivity.launch(mContext, mData.getTid());
            } else {
                if (mData.hasPraised()) {
                    ApiRequests.cancelPraise(getContext(), mData.getTid(), 0, mData.getSource())
                            .subscribe(new ApiSubscriber<JsonElement>() {
                                @Override public void onNext(JsonElement response) {
                                    super.onNext(response);
                                    // If the same bean is still bound, the view and the bean are
                                    // refreshed together; otherwise only the bean is corrected,
                                    // e.g. a like count of 5 becomes 4 with my_like set to 0.
                                    if (bean == mData) {
                                        updateLikeStatus(bean.getLike() - 1, false);
                                    } else {
                                        bean.setMy_like(0);
                                        bean.setLike(bean.getLike() - 1);
                                    }
                                }
                            });
                } else {
                    ApiRequests.praise(getContext(), mData.getTid(), 0, mData.getSource())
                            .subscribe(new ApiSubscriber<JsonElement>() {
                                @Override public void onNext(JsonElement response) {
                                    super.onNext(response);
                                    // Same rule as the cancel case, raising the count by one and
                                    // setting my_like to 1.
                                    if (bean == mData) {
                                        updateLikeStatus(bean.getLike() + 1, true);
                                    } else {
                                        bean.setMy_like(1);
                                        bean.setLike(bean.getLike() + 1);
                                    }
                                }
                            });
                }
            }
        }
    }

    @OnClick(R.id.tv_category) public void doTvCategoryClicked() {
        ToastUtil.show("请升级新版本!");
    }

    private void updateLikeStatus(int count, boolean praised) {
        // Same text rule as the likes part of setFooter: a count of zero or less shows the label.
        tvLike.setText(count > 0 ? "" + SpanUtils.formatCount(count) : "喜欢");
        int drawableResId = praised ? R.drawable.community_btn_like : R.drawable.community_btn_unlike;
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        String color = praised ? "#FF738A" : "#666666";
        tvLike.setTextColor(Color.parseColor(color));

        // Writing the count and flag back into mData keeps a later setData in step with what is
        // shown; the two branches differ only in the my_like value.
        if (mData != null) {
            if (praised) {
                mData.setMy_like(1);
                mData.setLike(count);
            } else {
                mData.setMy_like(0);
                mData.setLike(count);
            }
        }
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
