/*
 * Shows one forum reply and its child replies in a paged, pull-to-refresh list, with a bottom bar
 * for replying to it. onViewCreated first reads the thread, reply and bucket ids from the intent.
 * setupList then adds three header views (the reply itself, a link to its parent, a sort row) and
 * starts the first refresh. Every load goes through loadReplies. Its callback fills the headers
 * only for page 1, replaces or appends the child list, and advances the shared page counter. Edit
 * and quote actions from the header and from list items all go to the bottom bar, and the bar's
 * reply callback can trigger a reload.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.channel.ViewAttachKeyBoardChangeListener;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.SoftKeyboardUtil;
import com.evnotra.ivfassist.util.UserTagCache;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.ListContainerBinding;
import app.util.DensityUtil;
import app.util.StatusBarUtil;

public class PostReplyDetailFragment extends BaseViewBindingFragment<ListContainerBinding> {

  /**
   * Set first in onViewCreated; the status-bar calls and the bottom bar are built from it.
   */
  private FragmentActivity hostActivity;
  /**
   * Thread id from the "tid" extra, 0 when absent; passed to the adapter, the bottom bar and every
   * request.
   */
  int threadId;
  /**
   * Id of the reply shown, from the "pid" extra; every page request is keyed by it.
   */
  int postId;
  private int bucketId;
  /**
   * Next page to request. loadReplies resets it to 1 on reload and the success callback increments
   * it, so page 1 inside the callback means the first page.
   */
  int page = 1;
  private ReplyItemView replyItemView;
  private PostReplyBottomBar bottomBar;
  private View sortView;
  private PostReplyAdapter replyAdapter;
  private View viewAllView;
  /**
   * Sent with every request; the sort row flips it and reloads from page 1.
   */
  private boolean ascending = true; //默认是顺序
  private boolean fromPostDetail = false; //是否从帖子详情页进入，如果不是，点击主楼时跳转至帖子详情页
  private boolean fromVLog = false; //是否从VLog进入，如果是，点击主楼时直接返回至上一页

  /**
   * Extras are read before setupList because the adapter is built with threadId and bucketId, and
   * the refresh started at its end reaches loadReplies. The bottom bar is created last, so
   * handlers that reach it check for null.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hostActivity = requireActivity();
    StatusBarUtil.setStatusBarTransparent(hostActivity);
    // Adds the dark-icon flag after the bar is made transparent.
    setLightStatusBar(hostActivity);

    // Toolbar
    setupToolbar();

    //参数设置
    threadId = hostActivity.getIntent().getIntExtra("tid", 0);
    postId = hostActivity.getIntent().getIntExtra("pid", 0);
    bucketId = hostActivity.getIntent().getIntExtra("bucket_id", 0);
    fromPostDetail = hostActivity.getIntent().getBooleanExtra("isFromPostDetail", false);
    fromVLog = hostActivity.getIntent().getBooleanExtra("isFromVLog", false);

    setupList(view.getContext());

    //底部回复按钮
    setupBottomBar();
  }

  private void setupToolbar() {
    getBinding().toolbarBinding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));
  }

  private void setupList(Context context) {
    TextView title = getBinding().toolbarBinding.title;
    title.setText("帖子回复");

    getBinding().recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    replyAdapter = new PostReplyAdapter(context, threadId, bucketId, false);
    // List items' edit and quote actions go to the same bottom-bar setters as the header's.
    replyAdapter.setOnEditReplyListener(bean -> onItemEditReply(bean));
    replyAdapter.setOnReplyListener(bean -> onItemQuoteReply(bean));

    LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(replyAdapter);
    getBinding().recycler.setAdapter(adapter);
    getBinding().recycler.setLoadMoreEnabled(true);
    getBinding().recycler.setOnRefreshListener(this::onRefresh);
    getBinding().recycler.setOnLoadMoreListener(this::onLoadMore);

    // Header 1 is the reply itself, drawn as the main floor; tapping it runs
    // openPostDetailOrFinish.
    replyItemView = new ReplyItemView(context);
    replyItemView.setOnEditReplyListener(bean -> onEditReply(bean));
    replyItemView.setOnReplyListener(bean -> onQuoteReply(bean));
    replyItemView.setWeChatNotifyHelper(new WeChatNotifyHelper(this));
    replyItemView.setMainFloor(true, view -> openPostDetailOrFinish(view));
    adapter.addHeaderView(replyItemView);
    // Header 2 links to the parent reply; renderReply gives it 0 height when there is no parent.
    viewAllView = createViewAllView();
    adapter.addHeaderView(viewAllView);

    // Header 3 holds the reply count and sort toggle, and is hidden when the reply has no
    // children.
    sortView = LayoutInflater.from(getContext()).inflate(R.layout.item_reply_sort, getBinding().recycler, false);
    sortView.findViewById(R.id.tv_sort).setOnClickListener(view -> onSortClick(view));
    adapter.addHeaderView(sortView);

    // Starts the first load through the refresh listener, i.e. loadReplies(true).
    getBinding().recycler.refresh();
  }

  /**
   * Built in code at 40dp high; renderReply later sets the height to 0 or 40dp depending on
   * whether the reply has a parent.
   */
  private View createViewAllView() {
    TextView tv = new TextView(getContext());
    tv.setText("查看全部回复");
    tv.setTextSize(16);
    tv.setGravity(Gravity.CENTER);
    tv.setTextColor(ContextCompat.getColor(tv.getContext(), com.mobile.auth.R.color.colorPrimaryDark));
    tv.setBackgroundResource(R.drawable.bg_view_allreply);
    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40.0F)));
    return tv;
  }

  /**
   * The bar goes into leftContainer, and a soft-keyboard listener is attached to the same
   * container. The divider acts as a mask: the bar's show-mask callback toggles it, and tapping it
   * calls setEdit(false).
   */
  private void setupBottomBar() {
    bottomBar = new PostReplyBottomBar(hostActivity, threadId, bucketId);
    bottomBar.addObserver(this);
    bottomBar.setOnShowMaskListener(this::setMaskVisible);
    // The bar reports whether its reply needs the list reloaded; only true triggers a refresh.
    bottomBar.setOnReplyListener(this::refreshOnReply);
    getBinding().leftContainer.addView(bottomBar);

    ViewAttachKeyBoardChangeListener keyBoardChangeListener = new ViewAttachKeyBoardChangeListener(getBinding().leftContainer);
    new SoftKeyboardUtil().registerGlobalLayoutListener(true, requireActivity(), keyBoardChangeListener);
    getBinding().divider.setOnClickListener(view -> onEditClick(view));
  }

  /**
   * Targets CommonActivity, naming this fragment class in the "clas" extra and carrying the ids
   * and entry flags read back in onViewCreated. FLAG_ACTIVITY_NEW_TASK is added for non-Activity
   * contexts because Android requires it there.
   */
  public static Intent buildStartIntent(Context context, int threadId, int pid, int bucket, boolean isFromPostDetail, boolean isFromVLog) {
    Intent intent = new Intent(context, CommonActivity.class);
    intent.putExtra("clas", PostReplyDetailFragment.class);

    //参数设置
    intent.putExtra("tid", threadId);
    intent.putExtra("pid", pid);
    intent.putExtra("bucket_id", bucket);
    intent.putExtra("isFromPostDetail", isFromPostDetail);
    intent.putExtra("isFromVLog", isFromVLog);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    return intent;
  }

  /**
   * true shows the mask divider; false removes it from layout.
   */
  private void setMaskVisible(boolean show) {
    getBinding().divider.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  private void refreshOnReply(boolean reloadData) {

    if (reloadData) {
      getBinding().recycler.refresh();
    }
  }

  private void onEditClick(View view) {
    bottomBar.setEdit(false);
  }

  /**
   * Flips the order and updates the label, then reloads from page 1 so the two orders are not
   * mixed in one list.
   */
  private void toggleSortOrder(TextView tvSort) {
    ascending = !ascending;
    tvSort.setText(ascending ? "顺序排列" : "逆序排列");
    loadReplies(true);
  }

  private void onBackClick(View v) {
    requireActivity().finish();
  }

  /**
   * When entered from the post detail page or a VLog, finishing returns to that screen; otherwise
   * the post detail for threadId is opened.
   */
  private void openPostDetailOrFinish(View v) {
    if (fromPostDetail || fromVLog) {
      requireActivity().finish();
    } else {
      PostDetailFragment.start(v.getContext(), threadId);
    }
  }

  private void onSortClick(View v) {
    toggleSortOrder((TextView) v);
  }

  /**
   * Header actions hand the reply to the bottom bar; nothing happens while the bar is null.
   */
  private void onEditReply(PostReplyBean bean) {
    if (bottomBar != null) {
      bottomBar.setEditPostReply(bean);
    }
  }

  private void onQuoteReply(PostReplyBean bean) {
    if (bottomBar != null) {
      bottomBar.setQuoteReply(bean);
    }
  }

  private void onRefresh() {
    loadReplies(true);
  }

  private void onLoadMore() {
    loadReplies(false);
  }

  /**
   * Same routing as onEditReply and onQuoteReply, for items in the list.
   */
  private void onItemEditReply(PostReplyBean bean) {
    if (bottomBar != null) {
      bottomBar.setEditPostReply(bean);
    }
  }

  private void onItemQuoteReply(PostReplyBean bean) {
    if (bottomBar != null) {
      bottomBar.setQuoteReply(bean);
    }
  }

  /**
   * Shortcut that always passes isFromVLog as false.
   */
  public static void startDetail(Context context, int threadId, int pid, int bucketId, boolean isFromPostDetail) {
    startDetailFull(context, threadId, pid, bucketId, isFromPostDetail, false);
  }

  public static void startDetailFull(Context context, int threadId, int pid, int bucketId, boolean isFromPostDetail,
                                     boolean isFromVLog) {
    Intent intent = buildStartIntent(context, threadId, pid, bucketId, isFromPostDetail, isFromVLog);
    context.startActivity(intent);
  }

  /**
   * Key extractor for UserTagCache: the author id as a decimal string.
   */
  private static String authorIdString(PostReplyBean it) {
    return String.valueOf(it.getAuthorid());
  }

  /**
   * With reload true, page goes back to 1 and load more is re-enabled, since an earlier empty page
   * may have switched it off. With false, the current page is requested and appended.
   */
  private void loadReplies(boolean reload) {

    if (reload) {
      page = 1;
      getBinding().recycler.setLoadMoreEnabled(true);
    }

    TServerImpl.getPostReplyDetail2(context, threadId, postId, page, ascending)
        .subscribe(new ResponseObserver<PostReplyBean>() {
          @Override public void onNext(PostReplyBean value) {
            getBinding().errorView.setVisibility(View.GONE);
            renderReply(value);
          }

          // Stops the refresh or load-more indicator with 0 items and shows the error view; the
          // next success hides it again.
          @Override public void onError(int errorCode, String desc) {
            super.onError(errorCode, desc);
            getBinding().recycler.refreshComplete(0);
            getBinding().errorView.setVisibility(View.VISIBLE);
          }

          // Page 1 only: binds the header reply (main-floor flag true when parent_pid is 0), the
          // bar's pid and blocked state, the "回复 N" count, the adapter's thread author id and the
          // parent link. Every page: adds children, loads user info and reports the child count to
          // the list.
          public void renderReply(PostReplyBean replyBean) {

            if (page == 1) {
              replyItemView.setData(threadId, replyBean, replyBean.getThread_authorid(), bucketId, replyBean.getParent_pid() == 0);

              if (bottomBar != null) {
                bottomBar.setPid(replyBean.getPid());
              }

              TextView tvSort = sortView.findViewById(R.id.tv_reply_count);
              tvSort.setText("回复 " + replyBean.getCount());

              if (bottomBar != null) {
                bottomBar.setBlocked(replyBean.hasBlocked());
              }

              replyAdapter.setThreadAuthorId(replyBean.getThread_authorid());
              ViewGroup.LayoutParams lp = viewAllView.getLayoutParams();
              // Example: parent_pid 57 gives 40dp and a visible link; parent_pid 0 gives 0 height,
              // so the link stays attached but takes no space.
              lp.height = replyBean.getParent_pid() > 0 ? DensityUtil.dp2px(40.0F) : 0;
              viewAllView.setLayoutParams(lp);
              viewAllView.setOnClickListener(view -> openParentReply(replyBean, view));
              sortView.setVisibility(replyBean.getChildlist().isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Uses the reload flag captured from loadReplies: true replaces the list, false
            // appends.
            addReplies(reload, replyBean.getChildlist());
            showReplyPictures(replyBean);
            getBinding().recycler.refreshComplete(replyBean.getChildlist().size());
            // Incremented only on success, so a failed load-more requests the same page again.
            page++;
            super.onNext(replyBean);
          }

          private void openParentReply(PostReplyBean replyBean, View v) {
            // Opens a new detail screen for the parent reply, marked as not coming from post
            // detail.
            startDetail(v.getContext(), threadId, replyBean.getParent_pid(), bucketId, false);
          }
        });
  }

  /**
   * Collects the children plus the reply itself (10 children give 11 entries) and asks
   * UserTagCache to load user info by author id.
   */
  private void showReplyPictures(PostReplyBean replyBean) {
    ArrayList<PostReplyBean> aList = new ArrayList<>(replyBean.getChildlist());
    aList.add(replyBean);
    UserTagCache.getInstance().loadUserInfos(aList, PostReplyDetailFragment::authorIdString);
  }

  /**
   * 设置状态栏为深色字体
   */
  private void setLightStatusBar(Activity activity) {
    Window window = activity.getWindow();
    if (window != null) {
      View decorView = window.getDecorView();
      // ORs in the flag so flags already set on the decor view are kept.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  /**
   * clear true replaces the adapter contents; an empty first page therefore empties the list.
   */
  private void addReplies(boolean clear, List<PostReplyBean> data) {
    replyAdapter.addAll(data, clear);

    // An empty page ends paging: load more stays off until the next reload turns it back on.
    if (data.isEmpty()) {
      getBinding().recycler.setLoadMoreEnabled(false);
      return;
    }
  }
}
