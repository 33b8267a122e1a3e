/*
 * Hosts the home feed list with its header views, a cost and elapsed-time strip, and a top bar
 * that offers refresh and go-to-top once the list is scrolled down. Pull refresh and load more
 * both go through loadThreadList, which uses isLoading to allow one request at a time. It prepends
 * or appends each batch through homeFeedAdapter, caches it, and falls back to stored feeds when
 * nothing comes back. On resume and on becoming visible, the fragment tells its visibility
 * observers, recomputes the cost and day totals on an I/O thread, and posts them to the main
 * thread. It may also lay a one-time guide overlay over the activity.
 */
package com.evnotra.ivfassist.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.statistics.StatisticsDetailActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.widget.SwipeLayout;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import hirondelle.date4j.DateTime;

import io.reactivex.Completable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends SimpleBaseFragment implements FragmentVisibleOwner {
  @BindView(R.id.ll_top_bar_left) LinearLayout llTopBarLeft;
  @BindView(R.id.sl_top_bar) SwipeLayout slTopBar;

  @BindView(R.id.lrv1) LRecyclerView lrv1;

  @BindView(R.id.ll_money_time) LinearLayout llMoneyTime;
  @BindView(R.id.iv_left) ImageView mIvLeft;
  @BindView(R.id.tv_cost) TextView mTvCost;
  @BindView(R.id.iv_right) ImageView mIvRight;
  @BindView(R.id.tv_time) TextView mTvTime;

  /**
   * Set true when a request starts and cleared on each outcome (items, no items, error), so a
   * refresh or load more that arrives meanwhile is dropped.
   */
  boolean isLoading;
  HomeFeedAdapter homeFeedAdapter;
  /**
   * Bound to the main looper so loadMoneyTime, which runs on an I/O thread, can hand its results
   * to the views.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  private final List<FragmentVisibleObserver> visibleObservers = new ArrayList<>();

  @Override protected int getLayoutResource() {
    return R.layout.f_home_fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter must be in place before refresh is called below, since the first load fills it.
    setupList();

    lrv1.setPullRefreshEnabled(true);
    lrv1.setLoadMoreEnabled(true);
    lrv1.setOnRefreshListener(this::onPullRefresh);
    lrv1.setOnLoadMoreListener(this::onLoadMore);
    // Called after both listeners are set, so the refresh it starts reaches onPullRefresh.
    lrv1.refresh();
    lrv1.setFooterViewHint("", " ", "");
  }

  final void onPullRefresh() {
    EventLogger.logRefresh("下拉刷新");
    loadThreadList(true);
  }

  final void onLoadMore() {
    loadThreadList(false);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupList() {
    lrv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    homeFeedAdapter = new HomeFeedAdapter(this, lrv1);

    LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(homeFeedAdapter);

    // Both header views go into the LRecyclerViewAdapter wrapper, so positions and counts taken
    // from lrv1's adapter include them, unlike homeFeedAdapter's.
    StageSlideshowView stageSlideshowView = new StageSlideshowView(getContext(), this);
    LRecyclerView.LayoutParams layoutParams =
        new LRecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    stageSlideshowView.setLayoutParams(layoutParams);
    lRecyclerViewAdapter.addHeaderView(stageSlideshowView);

    EntryHeaderView entryHeaderView = new EntryHeaderView(getContext());
    entryHeaderView.setFragmentActivity(getActivity());
    lRecyclerViewAdapter.addHeaderView(entryHeaderView);

    lrv1.setAdapter(lRecyclerViewAdapter);

    lrv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition  = layoutManager.findFirstVisibleItemPosition();
        //滑动过3个item就显示回到顶部view
        if (firstItemPosition >= 3) {
          setRefreshAndGoTop(true);
        } else {
          setRefreshAndGoTop(false);
        }
        // 未滑到底部时重置 noMore 状态
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // With 20 rows and the last visible at 17, the gap is 3, so noMore is cleared and load
        // more can fire again. With the last visible at 19 the gap is 1, and the flag is left
        // alone.
        if (itemCount - lastItemPosition > 1) lrv1.setNoMore(false);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  private void loadThreadList(boolean refresh) {
    if (isLoading) return;
    isLoading = true;
    // refresh selects prepend (pull refresh) or append (load more). Each path below ends the
    // refresh animation with refreshComplete.
    ApiRequests.getHomeFeeds(getContext()).subscribe(new ApiSubscriber() {
      @Override public void onNext(Object data) {
        onFeedsLoaded((List<HomeFeedBean>) data);
      }

      public void onFeedsLoaded(List<HomeFeedBean> items) {
        super.onNext(items);

        if (items != null && items.size() > 0) {
          // Loads user data for each item's author, keyed by the author id as a string.
          UserTagCache.getInstance().loadUserInfos(items, item -> String.valueOf(item.getAuthorid()));

          if (refresh) {
            homeFeedAdapter.addAllAtFirst(items);
          } else {
            homeFeedAdapter.addAllAtLast(items);
          }

          lrv1.refreshComplete(items.size());

          isLoading = false;

          // 缓存
          SharedPrefsUtil.cacheHomeFeeds(items);
        } else {
          lrv1.refreshComplete(0);
          // 如果是非首次获取数据时无更多数据
          // 如果是第一次获取数据
          if (lrv1.getAdapter().getItemCount() > 3) {
            ToastUtil.show("您已刷了很多帖子啦，请休息下稍后再来~");
            lrv1.setNoMore(true);
          } else {
            // 首页 Feed 为空时显示 Fallback Feeds
            SharedPrefsUtil.loadFallbackFeeds().subscribe(new NetSubscriber() {
              @Override public void onNext(Object data) {
                onFallbackFeedsLoaded((List<HomeFeedBean>) data);
              }

              public void onFallbackFeedsLoaded(List<HomeFeedBean> data) {
                super.onNext(data);
                homeFeedAdapter.addAllAtLast(data);
              }
            });
          }
          isLoading = false;
        }
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        lrv1.refreshComplete(0);
        // Unlike the empty-reply case, this checks homeFeedAdapter's own count, so fallback feeds
        // are added only when no feed item is shown at all.
        if (homeFeedAdapter.getItemCount() == 0) {
          SharedPrefsUtil.loadFallbackFeeds().subscribe(new NetSubscriber() {
            @Override public void onNext(Object data) {
              onCachedFeedsLoaded((List<HomeFeedBean>) data);
            }

            public void onCachedFeedsLoaded(List<HomeFeedBean> data) {
              super.onNext(data);
              homeFeedAdapter.addAllAtLast(data);
            }
          });
        }
        isLoading = false;
      }
    });
  }

  /**
   * The host activity must be a MainActivity, or these casts throw.
   */
  @Override public void onResume() {
    super.onResume();
    notifyFragmentVisible(true);
    setupMoneyTime();
    // The guide is checked on resume only while MainActivity shows the home tab.
    if (((MainActivity) getActivity()).getCurrentTab() == MainActivity.TAB_HOME) {
      showGuide();
    }
  }

  /**
   * Becoming hidden closes the top bar. Showing again reapplies the same threshold of 3 as the
   * scroll listener, so the bar matches the current position.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    notifyFragmentVisible(!hidden);
    if (!hidden) {
      // hidden -> visible
      setupMoneyTime();
      showGuide();
      //判断当前刷新框刷新
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lrv1.getLayoutManager();
      int firstItemPosition   = linearLayoutManager.findFirstVisibleItemPosition();
      if (firstItemPosition >= 3) {
        setRefreshAndGoTop(true);
      } else {
        setRefreshAndGoTop(false);
      }

    } else {
      // visible -> gone
      lrv1.stopScroll();
      setRefreshAndGoTop(false);
    }
  }

  /**
   * The header views registered here (the stage cards) reload when the fragment is shown again.
   */
  @Override public void addObserver(FragmentVisibleObserver observer) {
    // Null is ignored. The same observer added twice is notified twice.
    if (observer != null) visibleObservers.add(observer);
  }

  private void notifyFragmentVisible(boolean visible) {
    for (FragmentVisibleObserver observer : visibleObservers) {
      observer.onFragmentVisible(visible);
    }
  }

  private void showGuide() {
    // The guide shows only with the list at the top. The out-of-period text is shown when the user
    // has no stage (stage 0 or no user info), the period text when there is one. Each is marked
    // shown at once, so it appears only once, and a call shows at most one.
    if (SharedPrefsUtil.isGuideEnabled() && lrv1.isOnTop()) {
      UserInfo userInfo = SharedPrefsUtil.getUserInfo();
      boolean hasStage = userInfo != null && userInfo.getStage() != 0;
      if (!hasStage && !SharedPrefsUtil.isOutPeriodGuideShown()) {
        showGuideView(R.string.guide_txt_out_period);
        SharedPrefsUtil.setOutPeriodGuideShown(true);
      } else if (hasStage && !SharedPrefsUtil.isPeriodGuideShown()) {
        showGuideView(R.string.guide_txt_period);
        SharedPrefsUtil.setPeriodGuideShown(true);
      }
    }
  }

  private void showGuideView(int txtRes) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.l_first_in_guide, null);
    TextView tv1 = view.findViewById(R.id.tv_1);
    tv1.setText(txtRes);
    view.setOnClickListener(HomeFragment::onGuideClick);
    // The overlay fills the activity content. A tap only sets it GONE, so it stays in the view
    // tree.
    getActivity().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  static void onGuideClick(View view) {
    view.setVisibility(View.GONE);
  }

  // region 计算消费、时间
  private void setupMoneyTime() {
    // The work runs on the I/O scheduler, and results come back through uiHandler rather than the
    // Completable.
    Completable.fromAction(this::loadMoneyTime)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe();
  }

  /**
   * Sums the real amounts of the current cycle's costs and truncates: 1200.5 plus 99.9 gives 1300.
   * Days are whole days from the first item time's start to now. The current time is in
   * milliseconds and start_time is divided by 86400 as seconds: day 19000 minus day 18990 gives
   * 10. With exactly 6 item times and the sixth ending before today, the count stops at that end
   * day instead: 19020 minus 18990 gives 30.
   */
  final void loadMoneyTime() throws Exception {
    int timeDays = 0;
    int costRealAmount = 0;
    final UserInfo userInfo = SharedPrefsUtil.getUserInfo();
    boolean hasStage = userInfo != null && userInfo.getStage() != 0;
    // Computed here on the I/O thread and only applied to the view after posting.
    int llMoneyTimeV = hasStage ? View.VISIBLE : View.GONE;
    if (hasStage) {
      List<Cost> costs = DbUtils.getInstance().queryCosts(userInfo.getShow_cycle());
      float amount = 0;
      if (!costs.isEmpty()) {
        for (int i = 0; i < costs.size(); i++) {   //计算消费金额，实际消费
          float amountReal = costs.get(i).getAmountReal();
          amount += amountReal;
        }
        costRealAmount = (int) amount;
      }

      List<ItemTime> itemTimes = DbUtils.getInstance().queryItemTimes();
      if (!itemTimes.isEmpty()) {
        timeDays = (int) ((new Date().getTime() / 86400000) - itemTimes.get(0).getStart_time() / 86400);   //记时
        if (itemTimes.size() == 6) {
          DateTime today = DateUtil.now();
          ItemTime endTime = itemTimes.get(5);
          DateTime endDate = DateUtil.fromTimestamp(endTime.getEnd_time());
          if (endDate.lt(today)) {
            timeDays = endTime.getEnd_time() / 86400 - itemTimes.get(0).getStart_time() / 86400;
          }
        }
      }
    }

    final int finalTimeDays = timeDays;
    final int finalCostRealAmount = costRealAmount;
    uiHandler.post(() -> postMoneyTime(llMoneyTimeV, finalTimeDays, finalCostRealAmount));
  }

  final void postMoneyTime(int llMoneyTimeV, int timeDays, int costRealAmount) {
    // The user may have left while the query ran: the views are unbound then, and there is nothing to update.
    if (getView() == null) return;
    setupTimeAndMoney(llMoneyTimeV, timeDays, costRealAmount);
  }

  private void setupTimeAndMoney(int llMoneyTimeV, int time, int cost) {
    llMoneyTime.setVisibility(llMoneyTimeV);
    // With cost 1300 the text reads "¥1,300 | " in black and the left icon is hidden. With cost 0
    // a green placeholder text and the left icon show instead. The right icon shows only when
    // there is a cost but the day count is 0.
    DecimalFormat myformat = new DecimalFormat("###,###");
    if (llMoneyTimeV == View.VISIBLE) {
      mIvLeft.setVisibility(cost > 0 ? View.GONE : View.VISIBLE);
      mTvCost.setText(cost > 0 ? ("¥" + myformat.format(cost) + " | ") : "消费/");
      mTvCost.setTextColor(ContextCompat.getColor(getActivity(), cost > 0 ? R.color.black : R.color.bg_green_normal));
      mIvRight.setVisibility(time != 0 || cost <= 0 ? View.GONE : View.VISIBLE);
      mTvTime.setText(time > 0 ? (time + "天") : "时间");
      mTvTime.setTextColor(ContextCompat.getColor(getActivity(), time > 0 ? R.color.black : R.color.bg_green_normal));
    }
  }
  // endregion

  // region onClick
  public void onTvSearchBoxClicked() {
    EventLogger.logClick("搜索栏");
    CommunitySearchActivity.launch(getContext(), null, "");
  }

  /**
   * HomeFragment_ViewBinding wires each of these ids to this method with a debouncing listener.
   */
  @OnClick({
      R.id.tv_search_box,
      R.id.ll_go_top,
      R.id.tv_time,
      R.id.iv_right,
      R.id.tv_cost,
      R.id.iv_left
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_search_box:
        onTvSearchBoxClicked();
        break;
      case R.id.ll_go_top:
        EventLogger.logClick("返回工具");
        lrv1.scrollToPosition(0);
        setRefreshAndGoTop(false);
        break;
      case R.id.tv_cost:
      case R.id.iv_left:
        EventLogger.logClick("消费统计");
        // 1 opens the cost statistics and 0 the time statistics.
        StatisticsDetailActivity.launch(getActivity(), 1);
        break;
      case R.id.tv_time:
      case R.id.iv_right:
        EventLogger.logClick("时间统计");
        StatisticsDetailActivity.launch(getActivity(), 0);
        break;
    }
  }
  // endregion

  // region Refresh AND GoTop
  //控制刷新框显示与隐藏
  public void setRefreshAndGoTop(boolean isShow) {
    if (isShow) {
      slTopBar.smoothOpen();
      llTopBarLeft.setVisibility(View.GONE);
      ((MainActivity) getActivity()).showRefresh(this::onTopBarRefresh);
    } else {
      slTopBar.smoothClose();
      llTopBarLeft.setVisibility(View.VISIBLE);
      ((MainActivity) getActivity()).hideRefresh();
    }
  }

  /**
   * Scrolls to the top before refreshing, and closes the bar directly instead of going through
   * setRefreshAndGoTop.
   */
  final void onTopBarRefresh(View view) {
    EventLogger.logTopBarRefresh("刷新");
    lrv1.scrollToPosition(0);
    slTopBar.smoothClose();
    ((MainActivity) getActivity()).hideRefresh();
    lrv1.refresh();
  }
  // endregion
}
