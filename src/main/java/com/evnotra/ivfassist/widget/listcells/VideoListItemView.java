/*
 * Binds one feed item into a list cell and implements ListVideoPlayerControl.ControlAble so the
 * list can play or pause its inline player. setData stores the item in mData and then fills the
 * header, badge, title, category, vote, video, content and footer in that order. Click handlers,
 * network callbacks and the player hooks all read mData at the moment they run, so they follow
 * whichever item is bound at that time. For source 4 posts, reply and like counts are stored in a
 * local database. setFooter compares against those stored counts to show increases, and updateDB
 * overwrites them after the user interacts.
 */
package com.evnotra.ivfassist.widget.listcells;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.PublishPost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.Department;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.Poll;
import com.evnotra.ivfassist.entity.PostVideoInfo;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.BlockUserHelper;
import com.evnotra.ivfassist.util.Constant;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.util.ListVideoPlayerControl;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.VideoListItemBinding;
import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.ToastUtils;

public class VideoListItemView extends ConstraintLayout implements ListVideoPlayerControl.ControlAble {

    /**
     * Selectors for updateDB that say which counts to store. Any count not selected is written as
     * 0.
     */
    private static final int TYPE_UPDATE_DB_LIKE = 0;
    private static final int TYPE_UPDATE_DB_COMMENT = 1;
    private static final int TYPE_UPDATE_DB_ALL = 2;
    /**
     * The item currently bound, replaced on each setData. Most methods expect it to be set before
     * they run; needPlay, onItemClick and the comment and like handlers are the ones that tolerate
     * null.
     */
    private HomeFeedBean mData;
    /**
     * May be null. Each hide or block path in doClickRight checks it before calling it.
     */
    private OnADCloseComfirmedListener onADCloseComfirmedListener;
    private VideoListItemBinding binding;
    /**
     * Sent to UmengHelper.trackByType as listIndex + 1.
     */
    private int listIndex;

    /**
     * Constructor used for layout inflation. It has no hide listener.
     */
    public VideoListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, null);
    }

    public VideoListItemView(@NonNull Context context, @Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
        this(context, null, onADCloseComfirmedListener);
    }

    /**
     * init must run before anything else, because every other method goes through binding.
     */
    public VideoListItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                             @Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
        super(context, attrs);
        init(context);
        setOnADCloseComfirmedListener(onADCloseComfirmedListener);
    }

    /**
     * Persists the read mark by tid and also sets the flag on the bean, so a later rebind through
     * setTitle or setContent keeps the grey colour.
     */
    private void applyReaded() {
        PrefsUtil.markPostRead(String.valueOf(mData.getTid()));
        mData.setHasReaded(true);
        // 主标题和正文变灰
        binding.tvContent.setTextColor(Color.parseColor("#999999"));
        binding.tvTitle.setTextColor(Color.parseColor("#999999"));
    }

    private void init(@NonNull Context context) {
        // Inflating with this as the parent attaches the layout's views directly to this
        // ConstraintLayout.
        binding = VideoListItemBinding.inflate(LayoutInflater.from(context), this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.tvCategory.setOnClickListener(this::doTvCategoryClicked);
        binding.likeLayout.setOnClickListener(this::onTvLikeClicked);
        binding.commentLayout.setOnClickListener(this::onTvCommentClicked);
        binding.tvViews.setOnClickListener(this::onTvViewClicked);
        binding.tvRight.setOnClickListener(this::doClickRight);
        // Splits the screen width, minus 8dp and 60dp, into three square cells. For example, a
        // 1080px screen where dip2px gives 24 and 180 yields (1080 - 24 - 180) / 3 = 292px per
        // side.
        int avatarWidth = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(8) - DensityUtil.dip2px(60)) / 3;
        ViewGroup.LayoutParams parms = binding.imageLayout.getLayoutParams();
        parms.height = avatarWidth;
        parms.width = avatarWidth;
        binding.imageLayout.setLayoutParams(parms);
        setOnClickListener(this::onItemClick);
        initAliyunPlayerView(binding.playerView);
    }

    /**
     * Sets up the player for inline list use: no title or control bars, no autoplay so only play()
     * starts it, looping on, and no audio focus request.
     */
    private void initAliyunPlayerView(@NonNull AliyunVodPlayerView playerView) {
        playerView.setTitleBarCanShow(false);
        playerView.setControlBarCanShow(false);
        playerView.setKeepScreenOn(true);
        // Passing false as the first argument leaves playing cache off.
        playerView.setPlayingCache(false, playerView.getContext().getExternalCacheDir()
                + "/ali_vodplayer_cache", 60 * 60, 300);
        playerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        playerView.setAutoPlay(false);
        playerView.setOnErrorListener((errorCode, errorEvent, errorMsg) -> ToastUtils.postLong(errorMsg));
        // When auth expires, the error tip is shown with code 4002 in both code slots, together
        // with a message asking for new auth info.
        playerView.setOnTimeExpiredErrorListener(() -> playerView.showErrorTipView(
                4002, // 错误码
                4002, // 错误码
                "鉴权过期，请重新获取新的鉴权信息"
        ));
        playerView.setCirclePlay(true);
        playerView.setLockPortraitMode(portrait -> {
        });
        // Cover images for the player are loaded through Glide into the player's own ImageView.
        playerView.setImageLoader((imageView, s) ->
                GlideApp.with(imageView).load(s).into(imageView));
        playerView.setNeedRequestAudioFocus(false);
    }

    @Override
    public boolean existsVideo() {
        // Needs mData to be bound, since it is dereferenced without a check.
        return mData.isVideo();
    }

    @Override
    public boolean isPlayerViewCompleteVisible() {
        // The playerView null check guards the visibility test. Full visibility is decided by
        // ListVideoPlayerControl.isFullyVisible.
        return binding.playerView != null && ListVideoPlayerControl.isFullyVisible(binding.playerView);
    }

    /**
     * Ads open their jump link and are not marked read. Posts are marked read, open the detail
     * screen with their source and bucket id, and store both counts for source 4. Tracking runs in
     * both cases, and nothing happens while mData is null.
     */
    private void onItemClick(View v) {
        if (mData != null) {
            if (mData.isAD()) {
                CommonActivity.openLink(v.getContext(), mData.getJump_link());
            } else {
                applyReaded();
                PostDetailFragment.startWithSource(v.getContext(), mData.getTid(), false, mData.getSource(), mData.getBucket_id());
                updateDB(mData, TYPE_UPDATE_DB_ALL);
            }
            // 友盟统计帖子点击
            UmengHelper.trackByType(mData.getSource(), listIndex + 1);
        }
    }

    public void doTvCategoryClicked(@NonNull View categoryTextView) {
        // No null check is needed here. The category view is only visible when the topic title is
        // non-empty, and setData passes "" whenever getTopic() is null.
        TopicDetailActivity.launch(categoryTextView.getContext(), mData.getTopic().getTopic_id());
        updateDB(mData, TYPE_UPDATE_DB_ALL);
    }

    public void onTvCommentClicked(@NonNull View commentTextView) {
        if (mData != null) {
            applyReaded();
            if (mData.getReplies() == 0) {
                mData.getSource();
            }
            // The true flag and the final 0 distinguish this from the plain item click, which
            // opens the same screen with false.
            Intent intent = PostDetailFragment.createIntentWithSeries(commentTextView.getContext(), mData.getTid(), true, mData.getSource(), mData.getBucket_id(), 0);
            commentTextView.getContext().startActivity(intent);
            // Only the reply count is stored here; updateDB writes 0 for likes with this type.
            updateDB(mData, TYPE_UPDATE_DB_COMMENT);
        }
    }

    public void onTvLikeClicked(@NonNull View likeTextView) {
        if (mData != null) {
            applyReaded();
            // Captures the bean at click time. When a response arrives after the view has been
            // rebound, data != mData, and only the captured bean is updated, not the visible
            // views.
            final HomeFeedBean data = mData;
            // The author's own post is never liked or unliked. Tapping it opens
            // FavoriteListActivity for the tid instead.
            if (mData.getAuthorid() == PrefsUtil.getUid()) {
                FavoriteListActivity.launch(likeTextView.getContext(), mData.getTid());
            } else if (mData.hasPraised()) { //取消赞
                TServerImpl.cancelPraisePost2(getContext(), mData.getTid(), 0, mData.getSource())
                        .subscribe(new ResponseObserver<JsonElement>() {
                            @Override
                            public void onNext(JsonElement element) {
                                if (data == mData) {
                                    // Same bean still bound: updateLikeStatus refreshes the icon
                                    // and count and also writes them to mData. For example, a like
                                    // count of 5 shows 4 and my_like becomes 0.
                                    updateLikeStatus(data.getLike() - 1, false);
                                } else {
                                    // The view has moved on to another item, so only the captured
                                    // bean is corrected. It then shows the right state if it is
                                    // bound again.
                                    data.setMy_like(0);
                                    data.setLike(data.getLike() - 1);
                                }
                                super.onNext(element);
                            }
                        });
            } else { //点赞
                TServerImpl.postPraisePost(getContext(), mData.getTid(), 0, mData.getSource(), mData.getBucket_id())
                        .subscribe(new ResponseObserver<JsonElement>() {
                            @Override
                            public void onNext(JsonElement element) {
                                UmengHelper.trackDataPost("点赞");
                                if (data == mData) {
                                    updateLikeStatus(data.getLike() + 1, true);
                                } else {
                                    data.setMy_like(1);
                                    data.setLike(data.getLike() + 1);
                                }
                                super.onNext(element);
                            }
                        });
            }
            // Runs as soon as the request is sent, not from the callbacks.
            updateDB(mData, TYPE_UPDATE_DB_LIKE);
        }
    }

    public void onTvViewClicked(@NonNull View viewView) {
        // Tapping the view count behaves exactly like tapping the item.
        onItemClick(viewView);
    }

    @Override
    public void pause() {
        // Items that needPlay rejects never started playing, so they are left untouched.
        if (binding.playerView != null && needPlay()) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.playerView.pause();
            // Clearing the prepared listener stops a prepare that is still pending from calling
            // start() after the pause.
            binding.playerView.setOnPreparedListener(null);
        }
    }

    @Override
    public void play() {
        if (binding.playerView != null && needPlay()) {
            binding.ivPlay.setVisibility(View.GONE);
            // The tag holds the PostVideoInfo last loaded into the player. setVideo clears it on
            // every bind, so the first play() after a rebind always loads the new source, and
            // later calls skip reloading while equals matches.
            if (mData.isVideo() && !mData.getVideo().equals(binding.playerView.getTag())) {
                setPlaySource(binding.playerView, mData.getVideo());
                binding.playerView.setTag(mData.getVideo());
            }
            // A player in the Error state is retried instead of started.
            if (binding.playerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Error) {
                binding.playerView.reTry();
            } else {
                // start() is called now and again once prepared, whichever takes effect first;
                // each path also turns mute on.
                binding.playerView.setOnPreparedListener(() -> {
                    binding.playerView.start();
                    binding.playerView.setMuteMode(true);
                });
                binding.playerView.start();
            }
            binding.playerView.setMuteMode(true);
        }
    }

    /**
     * For example, source 4 gives false, source 1 with the no-autoplay flag gives false, and any
     * other source gives true. A null mData counts as source 0 and so gives true.
     */
    private boolean needPlay() {
        // 来源为 4 的帖子，以及设置了不自动播放的来源为 1 的视频贴不自动播放
        int source = mData != null ? mData.getSource() : 0;
        return !(source == 4
                || (source == 1 && mData.isHomeFeedVideoNotAutoPlay()));
    }

    public void setCategory(int source, @Nullable String category) {
        // The text is set even when the view is hidden, because setVoteData reads it afterwards to
        // pick the top margin.
        boolean gone = source == 3 || TextUtils.isEmpty(category);
        binding.tvCategory.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.tvCategory.setText(category);
    }

    /**
     * A null item is ignored, and the view keeps its previous binding.
     */
    public void setData(@Nullable HomeFeedBean data) {
        if (data == null) return;
        this.mData = data;
        int source = mData.getSource();
        // Date text is chosen as follows: ads get "", pinned posts get the pinned label, source 1
        // gets "", a positive dateline gets relative time, and anything else gets "".
        setHeadInfo(source,
                mData.getAvatar(),
                mData.getAuthor(),
                data.getAuthorid(), mData.isAD() ? "" : (mData.isTop() ? "置顶" : source == 1 ? "" : mData.getDateline() > 0 ? TimeFormatter.formatRelativeTime(mData.getDateline()) : ""),
                mData.getDepartment()
        );
        setTvEssence(source, mData.isEssence());
        setTitle(mData.getSubject());
        // Must run before setVoteData, which reads the category text that this call writes.
        setCategory(source, mData.getTopic() != null ? mData.getTopic().getTitle() : "");
        setVoteData(mData.getPoll());
        setVideo(mData.getVideo());
        setContent(mData.getMessage());
        if (mData.isAD()) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
            setFooter(mData.getTid(), source,
                    mData.getViews(), mData.getReplies(), mData.getLike(),
                    mData.hasPraised()
            );
        }
    }

    /**
     * For source 4, increases are shown as the current counts minus the counts stored locally. For
     * example, stored 3 replies and 5 now shows +2. The first time a tid is seen, its counts are
     * stored and no increase is shown.
     */
    public void setFooter(int tid, int source, int views, int replies, int like, boolean hasPraised) {
        String views_text = "查看";
        if (source == 4) {
            int comment_inc = 0;
            int like_inc = 0;
            PublishPost publishPost = DbUtils.getInstance().queryPublishPost(tid);
            if (publishPost != null) {
                comment_inc = replies - publishPost.getComment_count();
                like_inc = like - publishPost.getLike_count();
            } else {
                DbUtils.getInstance().setPublishPost(tid, replies, like);
            }
            // For source 4, a zero view count shows "0" instead of the default label.
            views_text = "0";
            setCommentIncreaseCount(comment_inc);
            setLikeIncreaseCount(like_inc);
        }

        // Views and likes go through SpanUtils.formatCount, while replies are shown as the raw
        // number. Any zero count leaves its text empty, except views, which fall back to
        // views_text.
        binding.tvViews.setText(views > 0 ? SpanUtils.formatCount(views) : views_text);
        binding.tvComment.setText(replies > 0 ? "" + replies : "");
        binding.tvLike.setText(like > 0 ? SpanUtils.formatCount(like) : "");
        int resId = hasPraised ? R.drawable.bg_posts_detail_thumbup_selected : R.drawable.bg_posts_detail_thumbup_normal;
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        String colour = hasPraised ? "#FF738A" : "#666666";
        binding.tvLike.setTextColor(Color.parseColor(colour));
    }

    /**
     * @param source        来源
     * @param avatar        头像
     * @param author        作者
     * @param authorId      作者ID
     * @param dateline      时间文案
     * @param departmentDto 科室
     */
    public void setHeadInfo(int source, @Nullable String avatar, @Nullable String author, int authorId,
                            @Nullable String dateline, @Nullable Department departmentDto) {
        // Avatars are circle-cropped and show default_avatar until loaded.
        GlideApp.with(binding.ivAvatar)
                .load(avatar).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.default_avatar).into(binding.ivAvatar);
        binding.tvAuthor.setText(author);
        UserTagCache.getInstance().setUserTags(binding.userTagLayout, authorId);
        binding.tvDate.setText(dateline);

        // Reads mData, so mData must be set before this is called. The right-hand button shows for
        // ads, with the ad label, and for source 1, with no text.
        binding.tvRight.setVisibility(mData.isAD() || source == 1 ? View.VISIBLE : View.GONE);
        binding.tvRight.setText(mData.isAD() ? "广告" : "");

        // The department icon is shown only when its URL is non-null and non-empty; otherwise it
        // is hidden.
        if (departmentDto != null && departmentDto.getIconImg() != null &&
                !departmentDto.getIconImg().isEmpty()) {
            GlideApp.with(binding.ivDepartment).load(departmentDto.getIconImg()).into(binding.ivDepartment);
            binding.ivDepartment.setVisibility(View.VISIBLE);
        } else {
            binding.ivDepartment.setVisibility(View.GONE);
        }
        if (source != 4) {
            // The click reads mData at tap time, so it opens the space of whichever author is
            // bound then.
            binding.tvAuthor.setOnClickListener(v -> {
                if (mData != null) {
                    UserSpaceActivity.launch(v.getContext(), mData.getAuthorid());
                }
            });
        }
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setOnADCloseComfirmedListener(@Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
        this.onADCloseComfirmedListener = onADCloseComfirmedListener;
    }

    public void setTitle(@Nullable String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // The colour follows the read flag, because a recycled view may still carry the grey
            // set by applyReaded for a different item.
            String colour = mData.isHasReaded() ? "#999999" : "#000000";
            binding.tvTitle.setTextColor(Color.parseColor(colour));
            binding.tvTitle.setText(title);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
    }

    public void setVoteData(@Nullable Poll poll) {
        // When isVote is true, poll is expected to be non-null, since it is dereferenced without a
        // check.
        if (mData.isVote()) {
            binding.voteView.setVoteData(poll.getOption(), poll.getVoters(), poll.getVote_id());
            boolean isAuthor = mData.getAuthorid() == PrefsUtil.getUid();
            boolean voted = poll.hasVoted() || poll.isExpiration() || isAuthor; // 已投票、已过期或自己是作者时不能再投票
            // Type 2 allows voting, while type 1 is used once the user has voted, the poll has
            // expired, or the user is the author.
            binding.voteView.setType(!voted ? 2 : 1);
            binding.voteView.setVisibility(View.VISIBLE);
            binding.voteView.setOnVoteListener((view, option) -> {
                // Only the first selected option is submitted.
                VoteOption voteOption = (VoteOption) option.get(0);
                TServerImpl.postVote2(view.getContext(), poll.getTid(), Collections.singletonList(voteOption))
                        .subscribe(new ResponseObserver<JsonElement>() {
                            @Override
                            public void onNext(JsonElement data) {
                                // Marks the poll as voted locally and writes it back into mData,
                                // so a rebind shows the voted state without a reload.
                                poll.setIs_vote(1);
                                mData.setPoll(poll);
                                super.onNext(data);
                            }
                        });
            });
        } else {
            binding.voteView.setVisibility(View.GONE);
        }

        // 投票帖且无分类时不留上边距，否则上边距 10dp
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        // Checks the category text rather than its visibility, so a category hidden for source 3
        // still keeps the 10dp margin.
        if (mData.isVote() && TextUtils.isEmpty(binding.tvCategory.getText().toString())) {
            params.topMargin = DensityUtil.dip2px(0);
        } else {
            params.topMargin = DensityUtil.dip2px(10);
        }
        binding.contentLayout.setLayoutParams(params);
    }

    private void setCommentIncreaseCount(int count) {
        // Zero or negative differences hide the badge.
        if (count > 0) {
            binding.tvCommentIncrease.setVisibility(View.VISIBLE);
            binding.tvCommentIncrease.setText(String.valueOf(count));
        } else {
            binding.tvCommentIncrease.setVisibility(View.GONE);
        }
    }

    public void setContent(@Nullable String content) {
        if (mData.isAD()) {
            binding.tvContent.setVisibility(View.GONE);
            binding.tvReadMore.setVisibility(View.GONE);
        } else {
            binding.tvContent.setVisibility(View.VISIBLE);
            String colour = mData.isHasReaded() ? "#999999" : "#000000";
            binding.tvContent.setTextColor(Color.parseColor(colour));
            binding.tvContent.setText(content);
            // Tags the view with the tid so the deferred check below can tell whether the view was
            // rebound in the meantime.
            binding.tvContent.setTag(String.valueOf(mData.getTid()));
            // Posted so that it runs after layout, when the line count and ellipsis data exist.
            // The read-more label shows only if the last line is ellipsized and the tag still
            // matches mData's tid.
            binding.tvContent.post(() -> {
                int lines = binding.tvContent.getLineCount();
                Layout layout = binding.tvContent.getLayout();
                boolean isEllipsized = layout != null && layout.getEllipsisCount(lines - 1) > 0; // 判断 TextView 是否被截断
                boolean isTag = String.valueOf(mData.getTid()).equals(binding.tvContent.getTag());
                binding.tvReadMore.setVisibility((!isEllipsized || !isTag) ? View.GONE : View.VISIBLE);
            });
        }
    }

    private void setLikeIncreaseCount(int count) {
        // Same rule as the comment badge: only positive differences show.
        if (count > 0) {
            binding.tvLikeIncrease.setVisibility(View.VISIBLE);
            binding.tvLikeIncrease.setText(String.valueOf(count));
        } else {
            binding.tvLikeIncrease.setVisibility(View.GONE);
        }
    }

    private void setPlaySource(@NonNull AliyunVodPlayerView player, @NonNull PostVideoInfo videoInfo) {
        // A non-empty video_id selects an STS source built from the Constant key fields, with the
        // post's play_auth as the token and quality "FD". Failing that, a play URL is used as a
        // local source. With neither, only the cover is set.
        if (!TextUtils.isEmpty(videoInfo.getVideo_id())) {
            AliyunVidSts aliyunVidSts = new AliyunVidSts();
            aliyunVidSts.setAcId(Constant.ossAccessKeyId);
            aliyunVidSts.setAkSceret(Constant.ossAccessKeySecret);
            aliyunVidSts.setVid(videoInfo.getVideo_id());
            aliyunVidSts.setSecurityToken(videoInfo.getPlay_auth());
            aliyunVidSts.setQuality("FD");
            aliyunVidSts.setTitle(videoInfo.getTitle());
            player.setVidSts(aliyunVidSts);
        } else if (videoInfo.hasPlayUrl()) {
            AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            sourceBuilder.setSource(videoInfo.getPlay_url());
            sourceBuilder.setTitle(videoInfo.getTitle());
            player.setLocalSource(sourceBuilder.build());
        }
        player.setCoverUri(videoInfo.getCover_url());
    }

    private void setTvEssence(int source, boolean isEssence) {
        // Source 1 uses the home badge and every other source uses the standard badge, so at most
        // one of the two is visible.
        if (source == 1) {
            binding.essenceHomeView.setVisibility(isEssence ? View.VISIBLE : View.GONE);
            binding.essenceView.setVisibility(View.GONE);
        } else {
            binding.essenceHomeView.setVisibility(View.GONE);
            binding.essenceView.setVisibility(isEssence ? View.VISIBLE : View.GONE);
        }
    }

    private void setVideo(@Nullable PostVideoInfo video) {
        // The player is reset on every bind, so a recycled cell does not keep playing the previous
        // item's video. When isVideo is true, video is expected to be non-null.
        if (mData.isVideo()) {
            binding.playerView.reset();
            // Clearing the tag makes the next play() reload the source.
            binding.playerView.setTag(null);
            binding.playerView.setVisibility(View.VISIBLE);
            binding.playerView.setCoverUri(video.getCover_url());
            binding.playerView.setOnVideoClickListener(view -> PostDetailFragment.start(view.getContext(), mData.getTid()));
        } else {
            binding.playerView.reset();
            binding.playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes only for source 4. For example, TYPE_UPDATE_DB_LIKE with 12 likes stores (tid, 0,
     * 12), while TYPE_UPDATE_DB_ALL stores both current counts.
     */
    private void updateDB(@NonNull HomeFeedBean data, int type) {
        if (data.getSource() == 4) {
            int comment_count = 0;
            int like_count = 0;
            switch (type) {
                case TYPE_UPDATE_DB_LIKE:
                    like_count = data.getLike();
                    break;
                case TYPE_UPDATE_DB_COMMENT:
                    comment_count = data.getReplies();
                    break;
                case TYPE_UPDATE_DB_ALL:
                    comment_count = data.getReplies();
                    like_count = data.getLike();
                    break;
            }
            DbUtils.getInstance().setPublishPost(data.getTid(), comment_count, like_count);
        }
    }

    /**
     * Uses the same formatting and colours as setFooter for the like area, and also keeps mData in
     * step, so a later rebind of that bean shows the new state.
     */
    private void updateLikeStatus(int like, boolean hasPraised) {
        binding.tvLike.setText(like > 0 ? "" + SpanUtils.formatCount(like) : "");
        int resId = hasPraised ? R.drawable.bg_posts_detail_thumbup_selected : R.drawable.bg_posts_detail_thumbup_normal;
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        String colour = hasPraised ? "#FF738A" : "#666666";
        binding.tvLike.setTextColor(Color.parseColor(colour));

        if (mData != null) {
            mData.setMy_like(hasPraised ? 1 : 0);
            mData.setLike(like);
        }
    }

    /**
     * Builds one of three menus: fixed ads, other ads, or posts. The view's context must be a
     * FragmentActivity, since it is cast to one to get the fragment manager.
     */
    protected void doClickRight(View view) {
        final List<String> strList;
        if (mData.isFixedAD()) {
            strList = Collections.singletonList("屏蔽该广告");
            BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    null, strList, (dialog, itemView, item, position) -> {
                        ToastUtils.postShort("已为您屏蔽该内容");
                        // Fixed ads are recorded with addClosedTid, the same call used for hidden
                        // posts, while other ads use addClosedAd.
                        PrefsUtil.addClosedTid(mData.getTid());
                        if (onADCloseComfirmedListener != null) {
                            onADCloseComfirmedListener.onADCloseComfirmed(mData);
                        }
                    });
        } else if (mData.isAD()) {
            strList = Collections.singletonList("屏蔽该广告");
            BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    null, strList, (dialog, itemView, item, position) -> {
                        Toast.makeText(getContext(), "该广告72小时内不会再出现\n感谢您的反馈", Toast.LENGTH_SHORT).show();
                        PrefsUtil.addClosedAd(mData.getTid());
                        if (onADCloseComfirmedListener != null) {
                            onADCloseComfirmedListener.onADCloseComfirmed(mData);
                        }
                    });
        } else {
            // Authors only get the hide-topic option for their own posts. Other users also get
            // "not interested" and "block user".
            if (mData.getAuthorid() == PrefsUtil.getUid()) {
                strList = Collections.singletonList("屏蔽该主题");
            } else {
                strList = Arrays.asList("不感兴趣", "屏蔽该主题", "拉黑该用户");
            }
            BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    null, strList, (dialog, itemView, itemName, position) -> {
                        // Actions are chosen by matching the tapped label text, so these strings
                        // must stay identical to the ones in strList.
                        if ("拉黑该用户".equals(itemName)) {
                            BlockUserHelper.showBlockDialog(((FragmentActivity) getContext()).getSupportFragmentManager(),
                                    mData.getAuthor(),
                                    mData.getAuthorid(), () -> {
                                        // For blocking, the listener is called only from the
                                        // dialog's callback, not when the menu item is tapped.
                                        if (onADCloseComfirmedListener != null) {
                                            onADCloseComfirmedListener.onADCloseComfirmed(mData);
                                        }
                                    });
                        } else if ("屏蔽该主题".equals(itemName)) {
                            ToastUtils.postShort("已为您屏蔽该主题");
                            PrefsUtil.addClosedTid(mData.getTid());
                            if (onADCloseComfirmedListener != null) {
                                onADCloseComfirmedListener.onADCloseComfirmed(mData);
                            }
                        } else if ("不感兴趣".equals(itemName)) {
                            ToastUtils.postShort("将减少类似内容的推荐");
                            // The bucket id is sent only for source 1; other sources send 0.
                            int bucket_id = mData.getSource() == 1 ? mData.getBucket_id() : 0;
                            TServerImpl.submitNoInterested2(getContext(), mData.getTid(), bucket_id)
                                    .subscribe(new BaseObserver());
                            if (onADCloseComfirmedListener != null) {
                                onADCloseComfirmedListener.onADCloseComfirmed(mData);
                            }
                        }
                    });
        }
    }

    /**
     * Receives the bound bean after the user has chosen to hide or block it.
     */
    public interface OnADCloseComfirmedListener {
        void onADCloseComfirmed(HomeFeedBean bean);
    }
}
