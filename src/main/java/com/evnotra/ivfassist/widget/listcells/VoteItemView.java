/*
 * A vertical list cell that shows one voting post from a feed bean: author header, title, clamped
 * body text, poll, optional wide image and view, reply and like counters. setData stores the bean
 * in mData and fans it out to the setX methods, which fill the views bound in init; the poll setup
 * reads mData, so the bean must be stored before it runs. Click handlers read the same mData to
 * log an event and open screens or send vote and praise requests. Like results are written back
 * into the bean, so a rebound cell shows the updated count.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.Poll;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReplyActivity;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.vote.VoteView;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.lib.utilandview.view.RatioImageView;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

/**
 * Description: 投票帖子视图
 */
public class VoteItemView extends LinearLayout {
    @BindView(R.id.cihv_1)
    CommonItemHeaderView cihv1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_big)
    RatioImageView ivBig;
    @BindView(R.id.vv_vote)
    VoteView vvVote;
    @BindView(R.id.tv_view)
    DrawableCenterTextView tvView;
    @BindView(R.id.tv_comment)
    DrawableCenterTextView tvComment;
    @BindView(R.id.tv_like)
    DrawableCenterTextView tvLike;
    @BindView(R.id.tv_view_all)
    TextView tvViewAll;

    /**
     * Kept so click handlers can launch screens after init; it is the context passed to the
     * constructor.
     */
    private Context mContext;
    /**
     * Target box for the big image, computed once in init from screen width and reused to build
     * the image request URL.
     */
    private int bigImageViewWidth = 0;
    private int bigImageViewHeight = 0;
    /**
     * Position of this cell in its list, set by setListIndex and only reported with the whole-item
     * click event.
     */
    private int listIndex;
    /**
     * Bean currently shown; null until setData, so every handler checks it before acting.
     */
    private HomeFeedBean mData;

    public VoteItemView(Context context) {
        super(context);
        init(context);
    }

    public VoteItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates the layout into this view itself, so binding must follow the inflate or the
        // lookups find nothing.
        inflate(context, R.layout.l_post_item_vote, this);
        ButterKnife.bind(this);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.bg_top_buttom_gray_border);

        // Width is the screen minus 15dp on each side, and height is about 5/12 of that: at
        // density 3 on a 1080px screen the padding is 45, giving 990 by 412.
        int padding = DensityUtils.dip2px(15.0F);
        bigImageViewWidth = DensityUtils.getScreenWidth() - padding * 2;
        bigImageViewHeight = (int) (bigImageViewWidth * 0.41666666f);
        // Tapping anywhere on the cell outside the child click handlers opens the post and logs
        // the list position.
        this.setOnClickListener(v -> {
            if (mData != null) {
                EventLogger.logPostClick(mData.getSource(), listIndex);
                ForumUtil.launchPost(mContext, mData.getTid());
            }
        });
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Line count is only known after layout, so the check runs in a posted task; text that
        // fills exactly the maximum lines also shows the view-all link.
        tvContent.post(() -> {
            // 内容显示满最大行数时，显示查看全文
            int lineCount = tvContent.getLineCount();
            tvViewAll.setVisibility(lineCount == tvContent.getMaxLines() ? View.VISIBLE : View.GONE);
        });
    }

    public void setHeadInfo(String avatar, String name, int uid, @Nullable List<CommonItemHeaderView.Tagable> tags, int dateline) {
        cihv1.setAvater(avatar);
        cihv1.setName(name);
        UserTagCache.getInstance().setStageText(cihv1.getTvStage(), uid);
        cihv1.setTags(tags);
        // A zero or negative timestamp leaves the time text empty instead of formatting it.
        String time = dateline > 0 ? DateUtil.formatTime(dateline) : "";
        cihv1.setRightTxt(time);
        cihv1.setOnAvaterClickListener(v -> {
            if (mData != null) {
                EventLogger.logEvent("用户头像名");
                UserInfoActivity.lanuch(mContext, mData.getAuthorid());
            }
        });
    }

    /**
     * 查看数、回复数、点赞数
     */
    public void setFooter(int views, int postCount, int likeCount, boolean isLiked) {
        // A count of zero or less shows the plain label text instead of a number; the like counter
        // follows the same rule in updateLikeStatus.
        tvView.setText(views > 0 ? SpanUtils.formatCount(views) : "查看");
        tvComment.setText(postCount > 0 ? postCount + "" : "回复");
        updateLikeStatus(likeCount, isLiked);
    }

    public void setVoteData(Poll poll) {
        vvVote.setVoteData(poll.getOption(), poll.getVoters(), poll.getVote_id());
        // Reads mData without a null check, so callers must store the bean first, as setData does.
        boolean isAuthor = mData.getAuthorid() == SharedPrefsUtil.getInstance().getUserId();
        // Type 2 is chosen only when the user has not voted, the poll has not expired and the user
        // is not the author; any one of those gives type 1.
        boolean isFinish = !(poll.hasVoted() || poll.isExpiration() || isAuthor);
        vvVote.setType(isFinish ? 2 : 1);
        vvVote.setVisibility(View.VISIBLE);
        vvVote.setOnVoteListener((v, option) -> {
            EventLogger.logEvent("投票");
            // Only the first selected option is sent, wrapped as a one-item list; the response is
            // ignored.
            VoteOption voteOption = (VoteOption) option.get(0);
            ApiRequests.vote(v.getContext(), poll.getTid(), Collections.singletonList(voteOption))
                    .subscribe(new ApiSubscriber<>());
        });
    }

    public void setImg(@Nullable String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            ivBig.setVisibility(View.GONE);
        } else {
            ivBig.setVisibility(View.VISIBLE);
            GlideApp.with(getContext())
                       .load(getBigImgUrl(imgUrl))
                       .placeholder(R.drawable.placeholder)
                       .into(ivBig);
            ivBig.setOnClickListener(v -> {
                EventLogger.logEvent("图片");
                // The browser gets the original URL, not the cropped thumbnail URL used for the
                // cell.
                ImageBrowerActivity.launch(getContext(), Collections.singletonList(imgUrl), imgUrl);
            });

        }
    }

    private String getBigImgUrl(@NonNull String imgUrl) {
        // Appends thumbnail and centered crop parameters sized to the computed box, e.g. 990x412
        // gives "?imageMogr2/thumbnail/!990x412r/gravity/Center/crop/990x412".
        return imgUrl + "?imageMogr2/thumbnail/!" +
                bigImageViewWidth + "x" + bigImageViewHeight +
                "r/gravity/Center/crop/" +
                bigImageViewWidth + "x" + bigImageViewHeight;
    }

    public void setData(HomeFeedBean data) {
        // A null bean is ignored and the cell keeps showing its previous data.
        if (data == null) return;
        mData = data;
        setHeadInfo(mData.getAvatar(), mData.getAuthor(), data.getAuthorid(), null, mData.getDateline());
        setTitle(mData.getSubject());
        setContent(mData.getMessage());
        setVoteData(mData.getPoll());
        // Index 0 of the image list is used; an empty or null result hides the image view in
        // setImg.
        setImg(Tools.getOrNull(mData.getImg(), 0));
        setFooter(mData.getViews(), mData.getReplies(), mData.getLike(), mData.hasPraised());
    }

    @OnClick(R.id.tv_view)
    public void onTvViewClicked() {
        if (mData != null) {
            EventLogger.logEvent("查看");
            PostDetailFragment.launch(mContext, mData.getTid(), false, mData.getSource());
        }
    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        //跳转到详情也到回复列表
        if (mData != null) {
            EventLogger.logEvent("回复");
            // Starting both intents together stacks the reply screen over the post detail, so
            // going back from the reply lands on the detail screen.
            Intent[] intents = {
                    PostDetailFragment.getLaunchIntent(mContext, mData.getTid(), true, mData.getSource()),
                    CommunityPostReplyActivity.getPostReplyIntent(mContext, mData.getTid())
            };
            mContext.startActivities(intents);
        }
    }

    @OnClick(R.id.tv_like)
    public void onTvLikeClicked() {
        EventLogger.logEvent("喜欢");
        if (mData == null) return;
        // The author cannot like their own post; the tap instead opens the list of users who liked
        // it.
        if (mData.getAuthorid() == SharedPrefsUtil.getInstance().getUserId()) {
            FavoriteListActivity.launch(mContext, mData.getTid());
        } else {
            if (mData.hasPraised()) {
                // The bean is captured because the cell may be rebound to another post before the
                // response arrives; then only that old bean's fields are changed and the views are
                // left alone.
                final HomeFeedBean data = mData;
                ApiRequests.cancelPraise(getContext(), data.getTid(), 0, data.getSource()).subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement element) {
                        super.onNext(element);
                        if (data == mData) {
                            // Example: 5 likes and liked, so a successful cancel shows 4 and the
                            // unliked icon.
                            updateLikeStatus(data.getLike() - 1, false);
                        } else {
                            data.setMy_like(0);
                            data.setLike(data.getLike() - 1);
                        }
                    }
                });
            } else {
                final HomeFeedBean data = mData;
                ApiRequests.praise(getContext(), data.getTid(), 0, data.getSource()).subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement element) {
                        super.onNext(element);
                        if (data == mData) {
                            updateLikeStatus(data.getLike() + 1, true);
                        } else {
                            data.setMy_like(1);
                            data.setLike(data.getLike() + 1);
                        }
                    }
                });
            }
        }
    }

    private void updateLikeStatus(int likeCount, boolean isLiked) {
        // Besides the label, icon and color, this also writes the flag and count back into mData
        // so a later rebind of the same bean shows the new state.
        tvLike.setText(likeCount > 0 ? "" + SpanUtils.formatCount(likeCount) : "喜欢");
        int likeBg = isLiked ? R.drawable.community_btn_like : R.drawable.community_btn_unlike;
        tvLike.setCompoundDrawablesWithIntrinsicBounds(likeBg, 0, 0, 0);
        String colorRed = isLiked ? "#FF738A" : "#666666";
        tvLike.setTextColor(Color.parseColor(colorRed));
        if (mData != null) {
            if (isLiked) {
                mData.setMy_like(1);
                mData.setLike(likeCount);
            } else {
                mData.setMy_like(0);
                mData.setLike(likeCount);
            }
        }
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
