/*
 * Shows the signed-in user's own forum threads or own replies in one pull-to-refresh list, picked
 * by the boolean "isPost" extra that onCreate reads. initVers derives the title and the empty-list
 * text from that flag. initUI wires up the list, the empty view and the pull-down listener, and
 * both the refresh and load-more callbacks go to loadData. loadData requests one page of 20 for
 * the current pageIndex, and its subscriber parses the JSON into postList or replyList, which the
 * adapter from getAdapterByType reads directly. pageIndex and isLoadCompeleted carry over between
 * calls and decide whether another page is requested.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MyPost;
import com.evnotra.ivfassist.entity.MyReply;
import com.evnotra.ivfassist.entity.SubjectListParams;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.OvulationPullDownView;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.JsonUtil;
import com.evnotra.lib.utilandview.utils.StringUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子/回复
 */
public class MyPostOrReplyActivity extends SimpleToolBarActivity implements
    View.OnClickListener {

  private ListView lvPost;
  private OvulationPullDownView ovulationPullDownView;
  private BaseAdapter adapter;
  /**
   * Only one of these two lists is filled, depending on isPostActivity. The adapter holds this
   * same list object, so rows are cleared and added in place and the list is never swapped for a
   * new one.
   */
  private ArrayList<MyPost> postList = new ArrayList<>();
  private ArrayList<MyReply> replyList = new ArrayList<>();
  /**
   * The next page to request, counted from 1. It is reset to 1 on refresh and incremented after
   * every successful page.
   */
  private int pageIndex = 1;
  /**
   * Set when a page returns a count other than DEFAULT_PAGESIZE. While it is true, load-more sends
   * no request until a refresh resets it.
   */
  private boolean isLoadCompeleted = false;
  private static final int DEFAULT_PAGESIZE = 20;
  private String title;
  private String notify;
  private String loadUrl;
  private RelativeLayout rlNoNetwork;
  private boolean isPostActivity;
  private TextView tvNotify;

  /**
   * Starts the screen in post mode when isPost is true and in reply mode otherwise.
   * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts because Android requires it to start
   * an activity from outside an activity task.
   */
  public static void launch(Context context, boolean isPost) {
    Intent intent = new Intent(context, MyPostOrReplyActivity.class);
    intent.putExtra("isPost", isPost);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResouce() {
    return R.layout.a_mypost;
  }

  /**
   * The toolbar helper is initialised only after the layout is set, so the views it works on
   * already exist.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    toolBarHelper.init();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to post mode when the extra is missing. It must be read before initVers and
    // initUI, because both branch on it.
    isPostActivity = getIntent().getBooleanExtra("isPost", true);
    initVers();
    initUI();

    // Requested after initUI, so the pull-down listener is already registered when the first
    // refresh is asked for.
    ovulationPullDownView.refreshView();
  }

  private void initVers() {
    title = isPostActivity ? "我的主题" : "我的回复";
    notify = isPostActivity ? "您暂时还没发帖哟\n赶快去播种网社区逛逛吧" : "您暂时还没回复他人的帖子哟\n赶快去播种网社区逛逛吧";
    loadUrl = isPostActivity ? ApiUrls.MY_POSTS : ApiUrls.MY_REPLIES;
  }

  public void initUI() {

    setTopBarTitle(title);

    ViewUtil.setOnClick(this, R.id.btn_back, this);
    rlNoNetwork = findViewById(R.id.ll_no_network);
    rlNoNetwork.setOnClickListener(this);
    ovulationPullDownView = ViewUtil.findView(this, R.id.lvPost);
    lvPost = ovulationPullDownView.getListView();
    lvPost.setClipToPadding(false);
    lvPost.setPadding(0, DensityUtils.dip2px(10), 0, 0);

    lvPost.setDivider(
        ResourcesCompat.getDrawable(getResources(), R.drawable.lin_dividers_gray, getTheme()));

    // The empty view starts hidden and is added to fl_content because setEmptyView only toggles
    // its visibility. The ListView shows it whenever the adapter has no rows, and loadData later
    // switches its text between the notify message and a retry message.
    RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(this)
        .inflate(R.layout.l_item_upgradepaper_empty, lvPost, false);
    emptyView.setVisibility(View.GONE);
    ((ViewGroup) ViewUtil.findView(this, R.id.fl_content)).addView(emptyView);
    lvPost.setEmptyView(emptyView);
    tvNotify = ViewUtil.findViewIn(emptyView, R.id.tvNotify);
    Button btnBBS = emptyView.findViewById(R.id.btnBBS);
    btnBBS.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity.launch(getContext(), 1);
      }
    });
    tvNotify.setText(notify);

    adapter = getAdapterByType();
    lvPost.setAdapter(adapter);
    lvPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isPostActivity) {
          doClick((MyPost) Tools.getOrNull(postList, position - 1));//减去头部
        } else {
          doClick((MyReply) Tools.getOrNull(replyList, position - 1));//减去头部
        }
      }
    });

    // A refresh reloads from page 1 and discards the loaded rows, while load-more appends the next
    // page. Both go through loadData and differ only in the fresh flag.
    ovulationPullDownView.setAutoLoadAtButtom(true);
    ovulationPullDownView.setOnPullDownListener(
        new OvulationPullDownView.OnPullDownListener() {

          @Override
          public void onRefresh() {
            loadData(true);
          }

          @Override
          public void onMore() {
            loadData(false);
          }
        });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        finish();
        break;
      // Tapping the no-network area retries with fresh=false. This requests the page after the
      // last successful one and keeps the rows already shown.
      case R.id.ll_no_network:
        loadData(false);
        break;

      default:
        break;
    }
  }

  /**
   * Swaps the list for the no-network layout or back. bringToFront keeps the no-network layout
   * above the list and the empty view in the shared container.
   */
  private void refreshUI(boolean isOk) {
    lvPost.setVisibility(isOk ? View.VISIBLE : View.GONE);
    rlNoNetwork.setVisibility(isOk ? View.GONE : View.VISIBLE);
    rlNoNetwork.bringToFront();
  }

  private void doClick(MyPost myPost) {
    if (myPost != null) {
      PostDetailFragment.start(this, myPost.tid);
    }
  }

  private void doClick(MyReply myReply) {
    if (myReply != null) {
      PostReplyDetailFragment.startDetail(this, myReply.tid, myReply.pid, 0, false);
    }
  }

  private BaseAdapter getAdapterByType() {
    return isPostActivity ? new MyPostAdapter(this, postList) : new MyReplyAdapter(this, replyList);
  }

  /**
   * Example: the first load returns 20 items, so pageIndex becomes 2. A load-more then returns 7,
   * so pageIndex becomes 3 and isLoadCompeleted is set. The next load-more only ends the
   * pull-down's loading state and sends no request.
   */
  private void loadData(final boolean fresh) {
    if (fresh) {
      isLoadCompeleted = false;
      pageIndex = 1;
    }

    // notifyDidMore is still called so the pull-down view leaves its loading-more state even
    // though nothing is requested.
    if (isLoadCompeleted) {
      ovulationPullDownView.notifyDidMore();
      return;
    }

    SubjectListParams params = new SubjectListParams(spfUtil.getUserId());
    params.setLimit(DEFAULT_PAGESIZE);
    params.setPage(pageIndex);

    // The third argument asks for replies when the screen is not in post mode.
    ApiRequests.getMyPostsOrReplies(this, params, !isPostActivity)
        .subscribe(
            new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                handleResult((JsonElement) o);
              }

              @Override
              public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                tvNotify.setText("加载失败,点击重试");
                refreshUI(false);
              }

              public void handleResult(JsonElement jsonElement) {
                super.onNext(jsonElement);
                String jsonString = jsonElement.toString();
                // The lists are cleared only once the response arrives, so the old rows stay
                // visible while a refresh is in flight.
                if (fresh) {
                  postList.clear();
                  replyList.clear();
                }

                int loadedCount;
                if (isPostActivity) {
                  ArrayList<MyPost> list = getPostListFromJson(jsonString);
                  postList.addAll(list);
                  loadedCount = list.size();
                } else {
                  ArrayList<MyReply> list = getReplyListFromJson(jsonString);
                  replyList.addAll(list);
                  loadedCount = list.size();
                }
                pageIndex++;
                // A short page marks the end of the data, and so does an empty one from JSON that
                // could not be parsed. A page of exactly 20 leaves the list open for another
                // request.
                if (loadedCount != DEFAULT_PAGESIZE) {
                  isLoadCompeleted = true;
                }
                // Puts back the empty-list message in case an earlier failure replaced it with the
                // retry text.
                tvNotify.setText(notify);
                adapter.notifyDataSetChanged();
                refreshUI(true);
              }

              @Override
              public void onComplete() {
                // Ends whichever pull-down state started this load: the refresh state for fresh
                // loads, the loading-more state otherwise.
                super.onComplete();

                if (fresh) {
                  ovulationPullDownView.refreshComplete();
                } else {
                  ovulationPullDownView.notifyDidMore();
                }
              }
            });
  }

  /**
   * Passes the string through StringUtil.filter, then parses it as a JSON array of posts. A null
   * parse result gives an empty list, so the caller treats it as the last page.
   */
  protected ArrayList<MyPost> getPostListFromJson(String jsonString) {
    ArrayList<MyPost> list = new ArrayList<>();
    jsonString = StringUtil.filter(jsonString);
    List<MyPost> posts = JsonUtil.fromJson(jsonString,
        new TypeToken<List<MyPost>>() {
        }.getType());
    if (posts != null) {
      list.addAll(posts);
    }
    return list;
  }

  /**
   * Works like getPostListFromJson but parses an array of MyReply.
   */
  private ArrayList<MyReply> getReplyListFromJson(String jsonString) {
    ArrayList<MyReply> list = new ArrayList<>();

    jsonString = StringUtil.filter(jsonString);
    List<MyReply> replies = JsonUtil.fromJson(jsonString,
        new TypeToken<List<MyReply>>() {
        }.getType());
    if (replies != null) {
      list.addAll(replies);
    }
    return list;
  }
}
