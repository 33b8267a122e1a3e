/*
 * Shows a forum post's main floor and its paged replies in one list, with an optional video
 * player, a series-video strip and a bottom reply bar. The static launch helpers put tid, source,
 * bucket and series id into an Intent for AliyunVodPlayerBaseActivity. onViewCreated reads those
 * extras back, builds the list and bottom bar, and calls refresh; the refresh listener runs
 * loadMainFloor. On success, loadMainFloor fills the header and calls loadReplies(true) when the
 * post has replies. loadReplies and the load-more listener share pageNum and sortType, while the
 * menu, follow and delete actions send TServerImpl requests and react in observer callbacks.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Department;
import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.entity.PostVideoInfo;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReportActivity;
import com.evnotra.ivfassist.ui.channel.ViewAttachKeyBoardChangeListener;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.evnotra.ivfassist.util.BlockUserHelper;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.Constant;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.RecyclerScrollHelper;
import com.evnotra.ivfassist.util.SoftKeyboardUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

import app.binding.FloatListBinding;
import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

public class PostDetailFragment extends BaseViewBindingFragment<FloatListBinding> {

    /**
     * Set by loadMainFloor's success callback and null until then; onFollowClick and showMoreMenu
     * check for null before using it.
     */
    private PostMainFloorBean mainFloor;
    /**
     * Thread id read from the launching Intent in onViewCreated; it is 0 when the extra is
     * missing.
     */
    private int tid;
    /**
     * One-shot flag: cleared after the first successful reply page, when the list jumps to
     * position 2 without smooth scrolling.
     */
    private boolean scrollToReplyFloor;

    private PostReplyAdapter adapter;
    private View footerView;

    private MainPostView mainPostView;
    private SeriesVideoView seriesVideoView;
    private View errorOverlay;

    private PostDetailBottomBar bottomBar;
    /**
     * Next reply page to request. It is reset to 1 on refresh and incremented after every
     * successful page, including an empty one.
     */
    private int pageNum = 1;
    private int detailSource;  //详情进入来源
    private int bucketId;
    private int sortType = 0; //0最早回复;1最新回复;2只看楼主

    private AliyunVodPlayerView vodPlayerView;

    private RecyclerScrollHelper scrollHelper;

    /**
     * Nonzero only when the screen is opened from a series-video list; it keys the saved series
     * progress.
     */
    private int seriesVideoId = 0;
    /**
     * Copied from the main floor; the value 2 blocks editing in onMoreActionSelected.
     */
    private int postType = 1;
    private boolean imgHide = false;  //是否隐藏图片 默认不隐藏
    /**
     * Set from the account-book amount request and passed to the edit dialog.
     */
    private boolean hasSharedAccountBook = false;
    /**
     * Kept only when the main floor carries an entrance; the content click handler does nothing
     * while this is null.
     */
    private PostMainFloorBean.ServiceBookEntrance serviceBookEntrance;

    // 显示错误浮层
    private void showErrorOverlay(int code, boolean isNetWorkOrServerError) {
        // The overlay is built only when none exists. A second error while it is shown keeps the
        // first code and the first layout choice. hideErrorOverlay clears the field, so the next
        // error inflates a new overlay.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (errorOverlay == null) {
            errorOverlay =
                    LayoutInflater.from(getContext()).inflate(R.layout.view_overlay_channel_error, null, false);
            // Exactly one of the two error layouts is visible. Network or server errors show the
            // network layout, whose click retries; any other error shows the server layout, whose
            // click closes the screen.
            errorOverlay.findViewById(R.id.layout_server_error).setVisibility(isNetWorkOrServerError ? View.GONE : View.VISIBLE);
            errorOverlay.findViewById(R.id.layout_network_error).setVisibility(isNetWorkOrServerError ? View.VISIBLE : View.GONE);
            errorOverlay.setOnClickListener(v -> onOverlayClick(isNetWorkOrServerError, v));

            @SuppressWarnings("ConstantConditions") Toolbar toolbar = errorOverlay.findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(this::onBackClick);
            TextView statusCode = errorOverlay.findViewById(R.id.tv_status_code);
            statusCode.setText("Code: " + code);
            if (getActivity() != null) {
                // MATCH_PARENT in both directions, so the overlay covers the whole content, toolbar
                // included.
                getActivity().addContentView(errorOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * When playback completes on the last video of a series, the stored progress is set to 0,
     * replacing the tid saved at launch. Earlier videos keep their saved tid.
     */
    private void onSeriesVideoFinished() {
        boolean isLastVideo = seriesVideoView.isCurrentVideoAreLastVideo();
        if (seriesVideoId > 0 && isLastVideo) {
            PrefsUtil.saveSeriesVideoProgressAsync(seriesVideoId, 0);
        }
    }

    /**
     * Only the confirm button sends the delete request. The request shows a loading transformer,
     * and on success DeleteCallback closes the screen. The context is cast to both Activity and
     * FragmentActivity here.
     */
    private void showDeleteConfirm(Context context, int tid, int pid) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setMessage("确认删除此帖子?")
                .setCancelText("取消")
                .setConfirmText("删除")
                .setOnButtonClickListener((dialogFragment, isCancel) -> {
                    if (!isCancel) {
                        TServerImpl.deletePost2(context, "thread", tid, pid)
                                .compose(new LoadingTransformer((Activity) context))
                                .subscribe(new DeleteCallback(this, context));
                    }
                });

        Tools.showDialogFragment((FragmentActivity) context, dialog, "deletePost");
    }

    /**
     * @param scrollToReplyFloor 是否滚动到回复楼层
     */
    public static Intent createIntent(Context context, int tid, boolean scrollToReplyFloor, int detailSource,
                                      int bucketId) {
        // Delegates with seriesVideoId 0, so no series progress is saved.
        return createIntentWithSeries(context, tid, scrollToReplyFloor, detailSource, bucketId, 0);
    }

    /**
     * 创建从系列视频中启动的Intent
     */
    public static Intent createIntentWithSeries(Context context, int tid, boolean scrollToReplyFloor, int detailSource,
                                                int bucketId, int seriesVideoId) {
        Intent intent = new Intent(context, AliyunVodPlayerBaseActivity.class);
        // The fragment class travels as an extra to the generic player activity. The other keys
        // must match those read in onViewCreated.
        intent.putExtra("clas", PostDetailFragment.class);
        intent.putExtra("tid", tid);
        intent.putExtra("DetailSource", detailSource);
        intent.putExtra("bucket_id", bucketId);
        intent.putExtra("scrollToReplyFloor", scrollToReplyFloor);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("seriesVideoId", seriesVideoId);
        // 保存系列视频进度
        if (seriesVideoId > 0) {
            // Progress is saved when the Intent is built, before any activity is started.
            PrefsUtil.saveSeriesVideoProgressAsync(seriesVideoId, tid);
        }
        return intent;
    }

    /**
     * An empty page turns load-more off, and loadReplies(true) turns it back on. isRefresh is
     * passed through to the adapter together with the page.
     */
    private void appendReplies(boolean isRefresh, List<PostReplyBean> data) {
        if (data.isEmpty()) {
            getBinding().list.setLoadMoreEnabled(false);
        }
        adapter.addAll(data, isRefresh);
    }

    @SuppressWarnings("SetTextI18n")
    private void setupVodPlayer(AliyunVodPlayerView vodPlayerView) {
        // Hands the player to the host activity only when the host is an
        // AliyunVodPlayerBaseActivity.
        if (getActivity() instanceof AliyunVodPlayerBaseActivity) {
            ((AliyunVodPlayerBaseActivity) getActivity()).setAliyunVodPlayerView(vodPlayerView);
        }
        // 保持屏幕常亮
        vodPlayerView.setKeepScreenOn(true);
        // 缓存设置
        vodPlayerView.setPlayingCache(false, vodPlayerView.getContext().getExternalCacheDir() + "/ali_vodplayer_cache",
                60 * 60 /*时长, s */, 300 /*大小，MB*/);

        vodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // 更多按钮
        vodPlayerView.setOnShowMoreClickListener(() -> onShowMoreClick(vodPlayerView));
        // 自动播放
        vodPlayerView.setAutoPlay(true);
        // Playback errors only show a toast with the message. An expired auth shows the player's
        // own error tip instead, and completion updates the series progress.
        vodPlayerView.setOnErrorListener(PostDetailFragment::onPlayError);
        vodPlayerView.setOnTimeExpiredErrorListener(() -> onTimeExpired(vodPlayerView));
        vodPlayerView.setOnCompletionListener(this::onSeriesVideoFinished);

        vodPlayerView.requestAudioFocus();
    }

    /**
     * The bar is built with tid and bucketId, so this must run after onViewCreated has read them.
     * The mask overlay follows the bar's show-mask callback, and tapping the mask ends edit mode.
     */
    private void setupBottomBar() {
        bottomBar = new PostDetailBottomBar(requireActivity(), tid, bucketId);
        bottomBar.addObserver(this);
        bottomBar.setOnShowMaskListener(this::setMaskVisible);
        bottomBar.setOnReplyListener(this::onReplyClick);
        getBinding().leftFrame.addView(bottomBar);

        ViewAttachKeyBoardChangeListener changeListener = new ViewAttachKeyBoardChangeListener(getBinding().leftFrame);
        SoftKeyboardUtil keyboardHelper = new SoftKeyboardUtil();
        keyboardHelper.registerGlobalLayoutListener(true, requireActivity(), changeListener);

        getBinding().overlay.setOnClickListener(this::onMaskClick);
    }

    // 设置标题栏
    private void setupToolbar() {
        getBinding().header.toolbar.setNavigationOnClickListener(this::onToolbarBack);
    }

    /**
     * Wraps PostReplyAdapter in LRecyclerViewAdapter and adds three headers in order: the main
     * post, the series videos, then the reply header with the sort control. Replies are listed
     * below all three.
     */
    private void setupRecyclerView(Context context) {
        getBinding().header.avatar.setOnClickListener(this::onAvatarClick);
        getBinding().header.shareButton.setOnClickListener(this::onShareClick);

        getBinding().list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        scrollHelper = new RecyclerScrollHelper(getBinding().list);
        getBinding().list.addOnScrollListener(scrollHelper);

        adapter = new PostReplyAdapter(context, tid, bucketId, true);
        adapter.setWeChatNotifyHelper(new WeChatNotifyHelper(this));
        adapter.setOnEditReplyListener(this::onEditReply);
        adapter.setOnReplyListener(this::onQuoteReply);

        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        mainPostView = new MainPostView(context);
        mainPostView.setWeChatNotifyHelper(new WeChatNotifyHelper(this));
        mainPostView.setOnSendGiftClickListener(this::onSendGift);
        lRecyclerViewAdapter.addHeaderView(mainPostView);

        // Add series videos view
        seriesVideoView = new SeriesVideoView(context);
        // Layout params are set up front because loadMainFloor reads and edits the height to
        // collapse or expand this header.
        seriesVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lRecyclerViewAdapter.addHeaderView(seriesVideoView);

        footerView = LayoutInflater.from(context).inflate(R.layout.footer_post_reply, getBinding().list, false);
        footerView.findViewById(R.id.tv_post_detail_sort).setOnClickListener(this::onSortClick);
        // Added as the third header, above the replies. loadMainFloor updates its reply count and
        // switches it between the no-reply and reply views.
        lRecyclerViewAdapter.addHeaderView(footerView);

        getBinding().list.setAdapter(lRecyclerViewAdapter);
        getBinding().list.setLoadMoreEnabled(true);

        // Pull-to-refresh reloads the main floor, which in turn reloads page 1 of the replies.
        // Load-more fetches the next page with the current sort.
        getBinding().list.setOnRefreshListener(this::loadMainFloor);
        getBinding().list.setOnLoadMoreListener(this::onLoadMore);

        getBinding().header.followButton.setOnClickListener(this::onFollowClick);
        getBinding().content.setOnClickListener(this::onServiceBookClick);
    }

    /**
     * Network or server errors retry the main floor; any other error closes the screen.
     */
    private void onOverlayClick(boolean isNetWorkOrServerError, View v) {
        if (isNetWorkOrServerError) {
            loadMainFloor();
        } else {
            getActivity().finish();
        }
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * In full-screen mode the player shows its own more panel; otherwise the post's bottom action
     * menu opens.
     */
    private void onShowMoreClick(AliyunVodPlayerView vodView) {
        if (vodView.getScreenMode() == AliyunScreenMode.Full) {
            vodView.showMore1(getActivity());
        } else {
            showMoreMenu();
        }
    }

    private static void onPlayError(int errorType, int errorCode, String errorMsg) {
        ToastUtils.postLong(errorMsg);
    }

    private static void onTimeExpired(AliyunVodPlayerView player) {
        player.showErrorTipView(4002, 4002,
                "鉴权过期，请重新获取新的鉴权信息");
    }

    private void setMaskVisible(boolean visible) {
        getBinding().overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a newly created reply refreshes the list and opens the reply detail at the returned
     * floor; otherwise nothing happens.
     */
    private void onReplyClick(boolean newReplyCreated, int floor) {
        if (newReplyCreated) {
            getBinding().list.refresh();
            PostReplyDetailFragment.startDetail(requireContext(), tid, floor, bucketId, true);
        }
    }

    private void onMaskClick(View v) {
        bottomBar.setEdit(false);
    }

    private void onToolbarBack(View v) {
        requireActivity().finish();
    }

    private void onLoadMore() {
        loadReplies(false);
    }

    /**
     * The ToggleButton has already toggled when this runs, so checked sends a follow and unchecked
     * sends an unfollow. FollowCallback reverts the toggle on error.
     */
    private void onFollowClick(View view) {
        if (mainFloor == null) return;
        (((ToggleButton) view).isChecked() ?
                TServerImpl.addFollow2(view.getContext(), mainFloor.getAuthorid())
                : TServerImpl.delFollow2(view.getContext(), mainFloor.getAuthorid()))
                .compose(new LoadingTransformer(requireActivity()))
                .subscribe(new FollowCallback(this, view));
    }

    /**
     * The entrance link opens first. The click is then reported with a plain ResponseObserver, and
     * the result is not used.
     */
    private void onServiceBookClick(View view) {
        if (serviceBookEntrance != null) {
            CommonActivity.openLink(requireContext(), serviceBookEntrance.getUrl());
            TServerImpl.postServiceBookEntranceClick(serviceBookEntrance.getId())
                    .subscribe(new ResponseObserver<>());
        }
    }

    /**
     * Reuses the author-name click handler set in loadMainFloor, so the avatar leads to the same
     * place.
     */
    private void onAvatarClick(View view) {
        getBinding().header.authorName.performClick();
    }

    private void onShareClick(View view) {
        showMoreMenu();
        UmengHelper.trackPostDetailNavigateBar("ShareButton");
    }

    /**
     * This and onQuoteReply do nothing until setupBottomBar has created the bar.
     */
    private void onEditReply(PostReplyBean data) {
        if (bottomBar != null) {
            bottomBar.setEditPostReply(data);
        }
    }

    private void onQuoteReply(PostReplyBean data) {
        if (bottomBar != null) {
            bottomBar.setQuoteReply(data);
        }
    }

    private void onSendGift(PostGiftsInfo.GiftBean data) {
        SendGiftBottomDialog.show(getChildFragmentManager(), tid, data);
    }

    private void onSortClick(View view) {
        showSortMenu((TextView) view);
    }

    /**
     * Dispatches on the item's title text, so the titles must match exactly those that
     * BottomActionMenus produces; an unmatched title only dismisses the dialog. The cases read
     * mainFloor, which is filled once the main floor has loaded.
     */
    private void onMoreActionSelected(DialogFragment fragment, View subView, BBSBottomActionDialogFragment.ActionItem2 item) {
        switch (item.title) {
            case "编辑":
                // Vote posts (postType 2) get a toast instead of the edit dialog.
                if (postType == 2) {
                    ToastUtils.postShort("投票帖不能编辑，如有需要请联系管理员");
                } else {
                    PostDetailHelper.showEditDialog(context,
                            mainFloor.getSubject(),
                            mainFloor.getSortOptionList(),
                            mainFloor.getMessage(),
                            tid, mainFloor.getPid(),
                            bucketId,
                            postType,
                            imgHide,
                            hasSharedAccountBook);
                }
                break;
            case "删除":
                showDeleteConfirm(context, tid, mainFloor.getPid());
                break;
            case "拉黑该用户":
                BlockUserHelper.showBlockDialog(getChildFragmentManager(), mainFloor.getAuthor(), mainFloor.getAuthorid(), null);
                UmengHelper.trackPostDetailPage("Defriend");
                break;

            case "取消拉黑":
                BlockUserHelper.removeFromBlacklist(context, mainFloor.getAuthorid(), null);
                break;
            case "举报":
                CommunityPostReportActivity.start(context, tid, mainFloor.getFid(), mainFloor.getPid());
                break;
            // The share cases differ only in the platform name passed to shareDefaultFloor.
            case "微信好友":
                PostDetailHelper.shareDefaultFloor(context, tid, Wechat.NAME, mainFloor);
                break;
            case "朋友圈":
                PostDetailHelper.shareDefaultFloor(context, tid, WechatMoments.NAME, mainFloor);
                break;
            case "新浪微博":
                PostDetailHelper.shareDefaultFloor(context, tid, SinaWeibo.NAME, mainFloor);
                break;
            case "QQ好友":
                PostDetailHelper.shareDefaultFloor(context, tid, QQ.NAME, mainFloor);
                break;
            case "QQ空间":
                PostDetailHelper.shareDefaultFloor(context, tid, QZone.NAME, mainFloor);
                break;
            case "复制链接":
                PostDetailHelper.copyToClipboard(PostDetailHelper.getPostUrl(tid, mainFloor.getFid()));
                break;
        }
        // The menu dialog is dismissed after every selection, whether or not a case matched.
        fragment.dismiss();
    }

    /**
     * The three labels map to sortType 0, 1 and 2; any other title, including null, falls back to
     * 0. Replies reload from page 1 only when the type changes. For example, picking the current
     * label again only tracks the event and scrolls.
     */
    private void onSortSelected(TextView view, DialogFragment fragment, View subView, String title, int position) {
        // Scrolls smoothly to position 2 before the reply list changes.
        setAutoPlayEnabled(true);
        view.setText(title == null ? "" : title);
        int lastSortType = sortType;
        switch (title == null ? "" : title) {
            case "最早回复":
                sortType = 0;
                UmengHelper.trackPostDetailPage("SortOldReply");
                break;
            case "最新回复":
                sortType = 1;
                UmengHelper.trackPostDetailPage("SortNewReply");
                break;
            case "只看楼主":
                sortType = 2;
                UmengHelper.trackPostDetailPage("SortAuthor");
                break;
            default:
                sortType = 0;
                UmengHelper.trackPostDetailPage("SortOldReply");
        }
        if (sortType != lastSortType) loadReplies(true);
    }

    public static void start(Context context, int tid) {
        startWithSource(context, tid, false, 0, 0);
    }

    /**
     * Each launch overload forwards to start or startWithSource, with 0 for any unset source and
     * bucket.
     */
    public static void launch(Context context, int tid) {
        start(context, tid);
    }

    public static void launch(Context context, int tid, boolean scrollToReplyFloor) {
        startWithSource(context, tid, scrollToReplyFloor, 0, 0);
    }

    public static void launch(Context context, int tid, boolean scrollToReplyFloor, int detailSource) {
        startWithSource(context, tid, scrollToReplyFloor, detailSource, 0);
    }

    /**
     * Returns the Intent without starting it, using bucket 0.
     */
    public static Intent getLaunchIntent(Context context, int tid, boolean scrollToReplyFloor, int detailSource) {
        return createIntent(context, tid, scrollToReplyFloor, detailSource, 0);
    }

    /**
     * 从系列视频列表启动帖子详情
     *
     * @param context       上下文
     * @param tid           帖子ID
     * @param seriesVideoId 系列视频ID
     */
    public static void startWithSeries(Context context, int tid, int seriesVideoId) {
        context.startActivity(createIntentWithSeries(context, tid, false, 0, 0, seriesVideoId));
    }

    public static void startWithSource(Context context,
                                       int tid,
                                       boolean scrollToReplyFloor,
                                       int detailSource,
                                       int bucket) {
        context.startActivity(createIntent(context, tid, scrollToReplyFloor, detailSource, bucket));
    }

    /**
     * A refresh resets to page 1 and re-enables load-more, which an empty page may have turned
     * off. The request uses pageNum and sortType as they are at call time, and success advances
     * pageNum. For example, after pages 1 and 2 load, the next load-more asks for page 3.
     */
    private void loadReplies(final boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            getBinding().list.setLoadMoreEnabled(true);
        }
        TServerImpl.getThreadReplies2(getActivity(), tid, pageNum, sortType)
                .subscribe(new ResponseObserver<List<PostReplyBean>>() {
                    @Override
                    public void onNext(List<PostReplyBean> data) {
                        // Prefetches user info for every reply author, keyed by the author id as a
                        // string.
                        UserTagCache.getInstance().loadUserInfos(data, (Tools.Jointor<PostReplyBean>) input ->
                                String.valueOf(input.getAuthorid()));
                        appendReplies(isRefresh, data);
                        // The launch request to jump to the replies is honored only once, after
                        // the first page arrives, using the non-smooth scroll.
                        if (scrollToReplyFloor) {
                            scrollToReplyFloor = false;
                            setAutoPlayEnabled(false);
                        }
                        // The page size is passed so the list can end its refresh or load-more
                        // state; the error path passes 0.
                        getBinding().list.refreshComplete(data.size());
                        pageNum++;
                        super.onNext(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getBinding().list.refreshComplete(0);
                        super.onError(code, msg);
                    }

                });
    }

    /**
     * Fetches the post header. On success it either redirects or fills the header views, video,
     * series strip and reply header, then loads replies, gifts and the account amount as needed.
     * On failure it ends the refresh and shows the error overlay.
     */
    private void loadMainFloor() {
        TServerImpl.getThreadMainFloor2(getActivity(), tid, detailSource, bucketId).subscribe(new ResponseObserver<PostMainFloorBean>() {
            @Override
            public void onNext(PostMainFloorBean data) {
                mainFloor = data;
                // A jump post opens its link, and a video-thread post opens the vlog screen. Both
                // finish this activity and skip the rest of the setup.
                if (mainFloor.isJump()) {
                    CommonActivity.openLink(getContext(), data.getJump_link());
                    requireActivity().finish();
                    return;
                } else if (mainFloor.is_app_thread_video()) {
                    VLogDetailActivity.launch(context, tid, false, 0);
                    requireActivity().finish();
                    return;
                }
                getBinding().header.authorName.setText(data.getAuthor());
                getBinding().header.authorName.setOnClickListener(v -> {
                    UserSpaceActivity.launch(v.getContext(), data.getAuthorid());
                    UmengHelper.trackPostDetailNavigateBar("UserInfo");
                });
                Glide.with(getBinding().header.avatar).load(data.getAvatar()).into(getBinding().header.avatar);

                //科室信息
                Department department = data.getDepartment();
                // The department icon is shown only when a non-empty icon URL is present;
                // otherwise it is removed from layout.
                if (department != null && department.getIconImg() != null && !department.getIconImg().isEmpty()) {
                    GlideApp.with(getBinding().header.departmentIcon)
                            .load(department.getIconImg())
                            .into(getBinding().header.departmentIcon);
                    getBinding().header.departmentIcon.setVisibility(View.VISIBLE);
                } else {
                    getBinding().header.departmentIcon.setVisibility(View.GONE);
                }
                // Both values are stored for the edit action in the more menu.
                imgHide = data.isImgHide();
                postType = data.getPostType();
                setupVideoPost(data);
                mainPostView.setData(data);
                adapter.setHighlightPosition(data.getAuthorid()); //高亮显示楼主回复
                bottomBar.setupLikeBtn(data, detailSource);
                UserTagCache.getInstance().loadUserTags(data.getAuthorid());

                //系列视频
                if (data.getSeries_video() != null && !data.getSeries_video().getList().isEmpty()) {
                    // The strip is shown only when the series has at least one video. When it is
                    // hidden, its height is also set to 0 so the header takes no space;
                    // WRAP_CONTENT restores the height when the strip is shown again.
                    seriesVideoView.setData(data.getTid(), data.getSeries_video(), seriesVideoId);
                    seriesVideoView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = seriesVideoView.getLayoutParams();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        seriesVideoView.setLayoutParams(lp);
                    }
                } else {
                    seriesVideoView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = seriesVideoView.getLayoutParams();
                    if (lp != null) {
                        lp.height = 0;
                        seriesVideoView.setLayoutParams(lp);
                    }
                }
                // With zero replies, the no-reply text replaces the reply header.
                if (data.getReplies() == 0) {
                    footerView.findViewById(R.id.tv_post_detail_no_reply).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_post_detail_reply).setVisibility(View.GONE);
                } else {
                    footerView.findViewById(R.id.tv_post_detail_no_reply).setVisibility(View.GONE);
                    footerView.findViewById(R.id.ll_post_detail_reply).setVisibility(View.VISIBLE);
                }
                ((TextView) footerView.findViewById(R.id.tv_post_detail_reply)).setText("回复" + (sortType == 2 ? "" : " " + data.getReplies()));
                // The overlay is dropped before the replies load. The reply label set just above
                // omits the count when sortType is 2.
                hideErrorOverlay();
                // With no replies, refreshComplete(1) ends the refresh without requesting a page.
                if (data.getReplies() > 0) {
                    loadReplies(true);
                } else {
                    getBinding().list.refreshComplete(1);
                }

                // Gift info and the account-book amount are fetched only when the post has sort
                // options.
                if (!data.getSortOptionList().isEmpty()) {
                    loadGiftInfo();
                    loadAccountAmount();
                }

                if (data.yanjiusheng != null && data.yanjiusheng.medals != null && !data.yanjiusheng.medals.isEmpty()) {
                    PostDetailHelper.showMedals(data.yanjiusheng.medals, getBinding().header.medalLayout, requireActivity());
                }
                // The entrance bar is shown only when the main floor carries an entrance. Its
                // title width is capped in a posted task, after layout, when the content width is
                // known.
                if (data.getService_book_entrance() != null) {
                    serviceBookEntrance = data.getService_book_entrance();
                    getBinding().titleText.setText(data.getService_book_entrance().getContent());
                    getBinding().content.post(this::adjustHeaderWidth);
                    getBinding().content.setVisibility(View.VISIBLE);
                } else {
                    getBinding().content.setVisibility(View.GONE);
                }
                super.onNext(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Stops the refresh indicator, then shows the overlay chosen by the error kind.
                getBinding().list.refreshComplete(0);
                boolean isNetWorkOrServerError = BaseObserver.isNetWorkOrServerError(code);
                showErrorOverlay(code, isNetWorkOrServerError);
            }

            @SuppressWarnings("ConstantConditions")
            private void adjustHeaderWidth() {
                // Caps the title at a fixed fraction of the bar's measured width.
                float width = getBinding().content.getWidth() * 0.46133333f;
                getBinding().titleText.setMaxWidth((int) width);
            }

        });
    }

    // 隐藏错误浮层
    private void hideErrorOverlay() {
        // Hides the current overlay and clears the field, so showErrorOverlay inflates and adds a
        // fresh one next time.
        if (errorOverlay != null) {
            errorOverlay.setVisibility(View.GONE);
            errorOverlay = null;
        }
    }

    /**
     * Gift info is applied to the main post and the bottom bar only when the gift list is
     * non-empty.
     */
    private void loadGiftInfo() {
        TServerImpl.getPostGiftsInfo2(getContext(), tid)
                .subscribe(new BaseObserver<PostGiftsInfo>() {
                    @Override
                    public void onNext(PostGiftsInfo data) {
                        if (!data.getGift_list().isEmpty()) {
                            mainPostView.setGiftInfo(data);
                            bottomBar.setTvGiftInfo(true, data);
                        }
                        super.onNext(data);
                    }
                });
    }

    private void loadAccountAmount() {
        TServerImpl.getSharedAccountBookAmount2(getContext(), tid)
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long data) {
                        // An amount of 0 or more marks the post as having a shared account book; a
                        // negative amount leaves the flag false.
                        hasSharedAccountBook = data >= 0;
                        mainPostView.setSharedAccountBookAmount(data);
                        super.onNext(data);
                    }
                });
    }

    /**
     * Both paths target position 2: enabled scrolls smoothly right away, disabled uses the
     * deferred scroll.
     */
    private void setAutoPlayEnabled(boolean enabled) {
        if (enabled) {
            scrollHelper.scrollToPositionSmooth(2);
        } else {
            scrollHelper.scrollToPositionDeferred(2);
        }
    }

    private void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // ORs in the light-status-bar flag so the existing system UI flags are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    private void bindVideoSource(AliyunVodPlayerView vodPlayerView, PostVideoInfo video) {
        // A video id takes priority and is played through STS with credentials from Constant and
        // the post's play auth token. A play URL is used only when there is no id, and the cover
        // is set in either case.
        if (!TextUtils.isEmpty(video.getVideo_id())) {
            //直接加载视频Id
            AliyunVidSts sts = new AliyunVidSts();
            sts.setAcId(Constant.ossAccessKeyId);
            sts.setAkSceret(Constant.ossAccessKeySecret);
            sts.setVid(video.getVideo_id());
            sts.setSecurityToken(video.getPlay_auth());
            sts.setQuality("FD"); //视频清晰度
            sts.setTitle(video.getTitle());
            vodPlayerView.setVidSts(sts);
        } else if (video.hasPlayUrl()) {
            AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
            builder.setSource(video.getPlay_url());
            builder.setTitle(video.getTitle());
            vodPlayerView.setLocalSource(builder.build());
        }
        vodPlayerView.setCoverUri(video.getCover_url());
    }

    private void setupVideoPost(PostMainFloorBean data) {
        // The player is created once and reused across reloads, and only its source is rebound.
        // When a post is no longer a video, the player at index 0 of rightFrame is paused,
        // destroyed and removed.
        if (data.isVideoPost()) {
            if (vodPlayerView == null) {
                vodPlayerView = new AliyunVodPlayerView(getActivity());
                // 播放器高度按屏幕宽度 16:9 计算
                float height = DensityUtil.getScreenWidth() * 9 / 16f;
                // The height comes from the screen width at 16:9. For example, a 1080-pixel-wide
                // screen gives 1080*9/16 = 607.5, which is truncated to 607 pixels.
                getBinding().rightFrame.setVisibility(View.VISIBLE);
                getBinding().rightFrame.addView(vodPlayerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
                setupVodPlayer(vodPlayerView);
                vodPlayerView.onResume();
            }
            bindVideoSource(vodPlayerView, data.getVideo());
        } else {
            View child = getBinding().rightFrame.getChildAt(0);
            if (child instanceof AliyunVodPlayerView) {
                AliyunVodPlayerView vodPlayerView = (AliyunVodPlayerView) child;
                vodPlayerView.pause();
                vodPlayerView.onDestroy();
                getBinding().rightFrame.removeView(child);
                this.vodPlayerView = null;
            }
        }
    }

    /**
     * These labels must match the cases in onSortSelected; the button's current text is passed as
     * the selected value.
     */
    private void showSortMenu(TextView view) {
        String[] labels = {"最早回复", "最新回复", "只看楼主"};
        BottomListDialogFragment.showListChecked(getChildFragmentManager(),
                "",
                Arrays.asList(labels),
                view.getText().toString(),
                1,
                (fragment, subView, title, position) -> onSortSelected(view, fragment, subView, title, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 126 or 114 resets the sort to 0 and reloads the whole post.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 126
                || requestCode == 114)) {
            sortType = 0;
            loadMainFloor();
        }
    }

    /**
     * The launch extras are read before the list is built, because the adapter and the bottom bar
     * take tid and bucketId. refresh() is called after setupRecyclerView has attached the refresh
     * listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setTransparentStatusBar(requireActivity());
        setLightStatusBar(requireActivity());

        setupToolbar();
        Intent intent = requireActivity().getIntent();
        tid = intent.getIntExtra("tid", 0);
        scrollToReplyFloor = intent.getBooleanExtra("scrollToReplyFloor", false);
        detailSource = intent.getIntExtra("DetailSource", 0);
        bucketId = intent.getIntExtra("bucket_id", 0);
        seriesVideoId = intent.getIntExtra("seriesVideoId", 0);

        setupRecyclerView(view.getContext());
        getBinding().list.refresh();
        setupBottomBar();
    }

    public void showMoreMenu() {
        // The menu's contents depend on whether the current user wrote the post and whether the
        // author is blocked; both flags are false before the main floor loads.
        boolean isOwnBlog = mainFloor != null && mainFloor.getAuthorid() == PrefsUtil.getUid();
        boolean isInBlacklist = mainFloor != null && PrefsUtil.isUserBlocked(mainFloor.getAuthorid());
        BottomActionMenus.showPostMenu(getChildFragmentManager(), isOwnBlog, isInBlacklist, this::onMoreActionSelected);
    }

}
