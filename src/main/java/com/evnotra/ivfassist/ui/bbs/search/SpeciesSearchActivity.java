/*
 * Search results screen for either users or topics. The "search_type" extra fixes the kind once,
 * when initUI builds the matching adapter; the two static starters set that flag and the initial
 * keyword. Search button 3 on the search bar starts a fresh search, and the list's load-more event
 * requests the next page. Both go through doSearch to the matching server call and share the page
 * counter. Each response either replaces or extends the adapter's items and tells the list how
 * many arrived and whether more remain. Pull-to-refresh is disabled, so load-more and the search
 * button are the only triggers.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.entity.TopicBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.binding.TopBarListBinding;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

import app.media.GlideApp;

import app.util.StringUtils;

import java.util.List;

public class SpeciesSearchActivity extends ViewBindingToolBarActivity<TopBarListBinding> {

  private boolean isTopicSearch;
  /**
   * Next page to request. It starts at 1, is reset by a refreshing search, and goes up by one
   * after each response that reaches onNext.
   */
  private int page = 1;
  private SimpleRecyclerAdapter adapter;

  // bool 填false时搜索用户, bool为true时搜索话题 ,string填搜索内容
  public static void startTopicSearch(@NonNull Context context, String keyword) {
    start(context, true, keyword);
  }

  public static void startUserSearch(@NonNull Context context, String keyword) {
    start(context, false, keyword);
  }

  private static void start(@NonNull Context context, boolean isTopicSearch,
      String keyword) {
    Intent intent = new Intent(context, SpeciesSearchActivity.class);
    intent.putExtra("KEY_QUERY", keyword);
    intent.putExtra("search_type", isTopicSearch);
    // A context that is not an Activity can only start an activity with FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * A refresh goes back to page 1 and allows load-more again. The keyword is trimmed; when it is
   * empty, no request is made and the list is not told to stop loading.
   */
  private void searchUsers(boolean refresh) {
    if (refresh) {
      page = 1;
      binding.list.setNoMore(false);
    }
    String keyword = binding.searchBar.getSearchWord().trim();
    if (!TextUtils.isEmpty(keyword)) {
      TServerImpl.getUserSearchResult2(this, keyword, page)
          .compose(new LoadingTransformer(this, null, refresh))
          .subscribe(new ResponseObserver() {
            // Page is advanced even when data.data is null, but the list is updated only when it
            // is not. A first page of 15 users sets page to 2, calls refreshComplete(15) and keeps
            // load-more on; an empty page turns it off.
            public void handlePage(PagerAble data) {
              ++page;
              if (data.data != null) {
                adapter.addAll(data.data, refresh);
                binding.list.refreshComplete(data.data.size());
                binding.list.setNoMore(data.data.isEmpty());
              }
              super.onNext(data);
            }

            @Override
            public void onError(int code, String msg) {
              super.onError(code, msg);
              binding.list.refreshComplete(0);
            }

            // The raw response object is treated as a PagerAble holding the user list.
            @Override
            public void onNext(Object data) {
              handlePage((PagerAble) data);
            }
          });
    }
  }

  /**
   * Same flow as searchUsers, but it asks for 20 topics per page and the response is a plain List.
   */
  private void searchTopics(boolean refresh) {
    if (refresh) {
      page = 1;
      binding.list.setNoMore(false);
    }
    String keyword = binding.searchBar.getSearchWord().trim();
    if (!TextUtils.isEmpty(keyword)) {
      TServerImpl.getTopicSearchResult2(this, keyword, page, 20)
          .compose(new LoadingTransformer(this, null, refresh))
          .subscribe(new ResponseObserver() {

            @Override
            public void onNext(Object data) {
              // Casting to List selects the onNext(List) overload below instead of calling itself
              // again.
              onNext((List) data);
            }

            public void onNext(List data) {
              ++page;
              adapter.addAll(data, refresh);
              binding.list.refreshComplete(data.size());
              // Load-more stops only when a page comes back empty; a short but non-empty page
              // still allows one more request.
              binding.list.setNoMore(data.isEmpty());
              super.onNext(data);
            }

            @Override
            public void onError(int code, String msg) {
              // refreshComplete(0) ends the list's loading state without adding items.
              super.onError(code, msg);
              binding.list.refreshComplete(0);
            }
          });
    }
  }

  // 1: back button, 3: search button
  private void onToolbarButtonClick(int button) {
    if (button == 1) {
      finish();
    } else if (button == 3) {
      doSearch(true);
    }
  }

  private void loadMore() {
    doSearch(false);
  }

  private void doSearch(boolean refresh) {
    if (isTopicSearch) {
      searchTopics(refresh);
    } else {
      searchUsers(refresh);
    }
  }

  private void initUI() {
    binding.searchBar.setOnButtonClickListener(this::onToolbarButtonClick);
    // Stores the flag while choosing the adapter; doSearch later branches on the same flag. A
    // missing extra means user search.
    adapter = (isTopicSearch = getIntent().getBooleanExtra("search_type", false)) ?
        new TopicSearchAdapter(this) : new UserSearchAdapter(this);
    // The list gets the wrapper, while items are added and read through adapter.
    LRecyclerViewAdapter wrapper = new LRecyclerViewAdapter(adapter);

    binding.list.setAdapter(wrapper);
    binding.list.setOnLoadMoreListener(this::loadMore);
    binding.list.setPullRefreshEnabled(false);
    binding.list.setLoadMoreEnabled(true);
    binding.list.setLayoutManager(new LinearLayoutManager(this));
    DividerDecoration.Builder builder = new DividerDecoration.Builder(this);
    binding.list
        .addItemDecoration(builder.setColor(Color.parseColor("#DCDCDC")).setHeight(1.0F).build());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolBarHelper.hideToolbar();
    initUI();
    String keyword = getIntent().getStringExtra("KEY_QUERY");
    if (!TextUtils.isEmpty(keyword)) {
      binding.searchBar.setSearchWord(keyword);
      // Posted to the list so the first search runs after onCreate has finished and the list is
      // attached.
      binding.list.post(() -> doSearch(true));
    }
  }

  /**
   * Starts with no data. Each row highlights the search words inside the username in the primary
   * colour and shows the admin badge only for admins. It also shows follow and thread counts and
   * loads the avatar. Tapping a row opens that user's space by uid.
   */
  static class UserSearchAdapter extends SimpleRecyclerAdapter {

    UserSearchAdapter(Context context) {
      super(context, null);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
      SearchUser item = (SearchUser) getItem(position);
      ((TextView) holder.getView(R.id.name)).setText(
          StringUtils.highlightKeywords(item.username, item.words,
              ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary)));
      holder.getView(R.id.certification).setVisibility(item.isAdmin() ? View.VISIBLE : View.GONE);

      ((TextView) holder.getView(R.id.follow_topic_count)).setText(
          item.follow_count + " 关注 · " + item.thread_count + " 主题");
      GlideApp.with(holder.itemView).load(item.avatar).into((ImageView) holder.getView(R.id.head));
      holder.itemView.setOnClickListener(v -> openUser(item, v));
    }

    @Override
    public int getItemResource(int position) {
      return R.layout.item_user_search;
    }

    private static void openUser(SearchUser user, View v) {
      UserSpaceActivity.launch(v.getContext(), (int) user.uid);
    }
  }

  /**
   * Starts with no data. Each row shows the topic title with its search words highlighted in the
   * primary colour. Tapping a row opens the topic's detail screen by its id.
   */
  static class TopicSearchAdapter extends SimpleRecyclerAdapter {

    TopicSearchAdapter(Context context) {
      super(context, null);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
      TopicBean item = (TopicBean) getItem(position);
      TextView textView = (TextView) holder.getView(R.id.tv);
      textView.setText(
          StringUtils.highlightKeywords(item.getTitle(), item.getWords(),
              ContextCompat.getColor(textView.getContext(), R.color.colorPrimary)));
      holder.itemView.setOnClickListener(v -> openTopic(item, v));
    }

    @Override
    public int getItemResource(int position) {
      return R.layout.item_topic_search;
    }

    private static void openTopic(TopicBean topic, View v) {
      TopicDetailActivity.launch(v.getContext(), topic.getTopic_id());
    }
  }
}
