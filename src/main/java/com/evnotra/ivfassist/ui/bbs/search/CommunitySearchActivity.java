/*
 * Runs a community search screen that switches between three panels: saved search history, keyword
 * suggestions filtered from a locally cached comma-separated list, and a paged result list. A
 * search can start from the search widget, a history row, a suggestion row or a tag chip. Each of
 * these goes through doSearch, which records the query in history and hands it to
 * requestSearchResult. The response then fills a lazily inflated header of capped sections and
 * appends thread rows. The page counter and the single header view are shared across successive
 * requests. initUI must run before any step that touches the adapters, including the asynchronous
 * callbacks.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.vodplayer.R;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.ArticleBean;
import com.evnotra.ivfassist.entity.CommunitySearchTag;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.Keyword;
import com.evnotra.ivfassist.entity.SearchThreadResult;
import com.evnotra.ivfassist.entity.TopicBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.channel.LiveActivity;
import com.evnotra.ivfassist.ui.channel.LiveListActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.bznettools.BaseObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.LRecyclerListBinding;
import app.input.BaseTextWatcher;
import app.media.GlideApp;
import app.util.ChannelUtil;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.NetworkUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * Hosts the search UI on a view-bound layout. It also receives delete callbacks from history rows,
 * and its item click handler routes a search thread by its type.
 */
public class CommunitySearchActivity extends ViewBindingToolBarActivity<LRecyclerListBinding> implements AdapterView.OnItemClickListener, CommunitySearchHistoryAdapter.OnDeleteHistoryListener {

  private static final String TAG = "CommunitySearchActivity";
  private static final String KEY_QUERY = "query";
  private static final String KEY_FIRST_TAG = "first_tag";
  /**
   * Number of threads asked for per request; it is sent to the server together with page.
   */
  private static final int PAGE_LIMIT = 20;

  private CommunitySearchHistoryAdapter searchHistoryAdapter;
  private CommunitySearchKeywordAdapter keywordAdapter;
  private CommunityTagAdapter tagAdapter;
  private SearchThreadAdapter searchListAdapter;
  private LRecyclerViewAdapter wrapAdapter;
  /**
   * Next page number to request. A fresh search resets it to 1, and only a successful response
   * advances it.
   */
  private int page = 1;
  /**
   * Inflated on the first page-1 response and reused afterwards, so later searches rebind its
   * sections instead of adding a second header.
   */
  private View searchResultHeaderView;
  /**
   * Set by setupKefu. showSearchResult reads it to decide whether the second layout appears with
   * the results.
   */
  private Boolean isShowKefu = false;

  /**
   * Stores the optional query and first tag as extras. onCreate searches at once when the cleaned
   * query is non-empty and puts the tag ahead of the server tags.
   */
  public static void launch(@NonNull Context context, @Nullable CommunitySearchTag firstTag, @Nullable String query) {
    Intent intent = new Intent(context, CommunitySearchActivity.class);
    intent.putExtra(KEY_QUERY, query);
    intent.putExtra(KEY_FIRST_TAG, firstTag);
    // 从非Activity的Context启动时需要FLAG_ACTIVITY_NEW_TASK
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * Clears stored history and rebinds the list. The adapter is now empty, so refreshHistoryData
   * also hides the header row that holds this clear action.
   */
  protected void doClearHistory(View view) {
    PrefsUtil.clearHistoryStrs();
    refreshHistoryData();
  }

  /**
   * Wires every view and adapter. onCreate calls this before reading extras, because later steps
   * and the network callbacks use the adapters created here.
   */
  public void initUI() {
    getBinding().headerText.setOnClickListener(this::doClearHistory);
    setupKefu();
    setupTopSearchBar();
    setupTagGrid();
    setupHistoryList();
    setupKeyWordList();
    setupPullDownView();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The inherited toolbar is hidden; the search widget supplies the back action through its
    // button type 1.
    toolBarHelper.hideToolbar();

    initUI();

    String initKeyword = StringUtils.removePunctuation(getIntent().getStringExtra(KEY_QUERY));
    if (!TextUtils.isEmpty(initKeyword)) {
      getBinding().searchWidget.setSearchWord(initKeyword);
      // The search is posted to the list view instead of running inline, so it runs after onCreate
      // has finished setting up the panels and adapters.
      getBinding().lRecyclerView.post(() -> doSearch(false));
    } else {
      // 如果没有初始关键字，显示历史搜索
      showSearchHistory();
    }
    // If the intent carried a first tag, it is placed before the server tags once they arrive.
    getTags((CommunitySearchTag) getIntent().getSerializableExtra(KEY_FIRST_TAG));
    getKeywords();
    getBinding().searchWidget.toEditMode();  // 确保文本框在编辑状态
  }

  /**
   * Replaces the history items with the stored list. The header row is hidden when nothing is
   * stored, so the clear action only shows when there are entries.
   */
  private void refreshHistoryData() {
    searchHistoryAdapter.addAll(PrefsUtil.getHistoryStrs(), true);
    getBinding().headerLayout.setVisibility(searchHistoryAdapter.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Filters the cached keywords by substring match. With a stored "a,ab,b,abc" and query "a", the
   * suggestions are a, ab and abc. The size check after each add stops the loop once ten matches
   * are collected, so the order in the cached string decides which ten appear.
   */
  private void refreshKeywordList(final @NonNull String query) {
    // 根据输入的关键字过滤，最多取10个
    String[] lines = PrefsUtil.getCommunitySearchKeywords().split(",");
    List<String> keywords = new ArrayList<>();
    for (String k : lines) {
      if (k.contains(query)) {
        keywords.add(k);
      }
      if (keywords.size() == 10) {
        break;
      }
    }
    // 初始化adapter数据源
    keywordAdapter.setKeyword(query);
    keywordAdapter.addAll(keywords, true);
  }

  /**
   * A null page leaves the list untouched. A refresh replaces the rows and then scrolls to the
   * top; the scroll is posted so it runs after the adapter change has been applied.
   */
  private void refreshSearchResult(@Nullable List<SearchThreadResult.SearchThread> result, boolean isRefresh) {
    if (result != null) {
      searchListAdapter.addAll(result, isRefresh);
    }

    if (isRefresh) {
      getBinding().lRecyclerView.post(() -> getBinding().lRecyclerView.scrollToPosition(0));
    }
  }

  /**
   * A fresh search restarts at page 1, and the loading transformer gets true only in that case. A
   * load-more call keeps the current page.
   */
  private void requestSearchResult(@NonNull String query, boolean loadMore) {
    if (!loadMore) {
      page = 1;
    }
    TServerImpl.getBbsSearchResult(this, query, false, page, PAGE_LIMIT)
        .compose(new LoadingTransformer(this, null, !loadMore))
        .subscribe(new ResponseObserver<SearchThreadResult>() {
          @Override
          public void onError(int code, String msg) {
            super.onError(code, msg);

            // Ends the load-more indicator with zero items. page is not advanced here, so the next
            // load-more asks for the same page again.
            getBinding().lRecyclerView.refreshComplete(0);
          }

          @Override
          public void onNext(SearchThreadResult data) {
            // Only the first page fills the header sections; later pages only append threads.
            if (page == 1) {
              if (searchResultHeaderView == null) {
                searchResultHeaderView = LayoutInflater.from(CommunitySearchActivity.this.getContext()).inflate(R.layout.l_search_thread_header, getBinding().lRecyclerView, false);
                wrapAdapter.addHeaderView(searchResultHeaderView);
              }
              // 生成Header
              setupUserHeaderView(
                  searchResultHeaderView,
                  data.live_stream,
                  data.ivf_article,
                  data.wiki,
                  data.user_data,
                  data.ask_reply,
                  data.thread_topic);
            }

            // 生成帖子列表
            page++;
            // After the increment, page names the next page to fetch. A fresh search fetches page
            // 1 and leaves page at 2, and the next load-more asks for page 2.
            refreshSearchResult(data.data, !loadMore);
            // Tells the list how many rows arrived, which ends its loading state; null data counts
            // as zero.
            int dataCount = data.data != null ? data.data.size() : 0;
            getBinding().lRecyclerView.refreshComplete(dataCount);
            super.onNext(data);
          }
        });
  }

  /**
   * 将“百科”结果生成出来
   */
  private void setUpWikiResult(@NonNull View rootView, @Nullable List<SearchThreadResult.WikiEntry> wiki) {
    // Each header section follows the same pattern. A header control opens the full listing, the
    // container is emptied before refilling so repeated searches do not stack items, and the
    // section is hidden when there are no entries.
    rootView.findViewById(2131296543).setOnClickListener(v -> IVFWikiMainActivity.launch(v.getContext()));

    ViewGroup container = (LinearLayout) rootView.findViewById(2131297316);
    container.removeAllViews();
    if (Tools.isNotEmptyList(wiki)) {
      for (int i = 0, len = wiki.size(); i < len; i++) {
        SearchThreadResult.WikiEntry wikiData = wiki.get(i);
        View wikiItem = LayoutInflater.from(this).inflate(R.layout.l_search_thread_wiki, container, false);
        ImageView ivIcon = wikiItem.findViewById(2131296620);
        GlideApp.with(ivIcon).load(wikiData.icon).into(ivIcon);
        TextView tvTitle = wikiItem.findViewById(R.id.tv_title);
        tvTitle.setText(wikiData.title);
        TextView tvContent = wikiItem.findViewById(2131298268);
        // The words the server returned for this entry are colored inside the content text using
        // the major_click_txt color.
        tvContent.setText(StringUtils.highlightKeywords(wikiData.content, wikiData.words, ContextCompat.getColor(this, R.color.major_click_txt)));
        wikiItem.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), wikiData.url));
        container.addView(wikiItem);
      }
    }
    // A null list never reaches this method from setupUserHeaderView, which substitutes an empty
    // list, so an empty result is what hides the section.
    rootView.findViewById(2131297315).setVisibility(!Tools.isNotEmptyList(wiki) ? View.GONE : View.VISIBLE);
  }

  /**
   * 将“文章”结果生成出来
   */
  private void setupArticles(@NonNull View rootView, @NonNull List<ArticleBean> articles) {
    rootView.findViewById(2131296500).setOnClickListener(v -> {
      ArticleListActivity.launch(v.getContext());
    });

    ViewGroup container = (LinearLayout) rootView.findViewById(2131297237);
    container.removeAllViews();

    // articles is never null here, because the caller replaces null with an empty list.
    if (!articles.isEmpty()) {
      for (int i = 0, len = articles.size(); i < len; i++) {
        ArticleBean article = articles.get(i);
        View articleItem = LayoutInflater.from(this).inflate(R.layout.l_search_thread_article, container, false);
        TextView tvTitle = articleItem.findViewById(2131298193);
        tvTitle.setText(StringUtils.highlightKeywords(article.getTitle(), article.getWords(), ContextCompat.getColor(this, R.color.major_click_txt)));
        TextView tvReadCount = articleItem.findViewById(2131298184);
        tvReadCount.setText(article.getSubTitle());
        articleItem.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), article.jump_link));
        container.addView(articleItem);
      }
    }
    rootView.findViewById(2131297236).setVisibility(articles.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * 将“问专家内容”的信息UI结果生成出来
   */
  @SuppressLint("SetTextI18n")
  private void setupAskRelies(@NonNull View rootView, @Nullable List<SearchThreadResult.AskReply> askReplies) {
    rootView.findViewById(2131296502).setOnClickListener(v -> {
      String query;
      try {
        // The current search word is URL-encoded so spaces and non-ASCII characters survive in the
        // query parameter. Every Java platform must support UTF-8, so the catch branch, which
        // falls back to an empty keyword, is not expected to run.
        query = URLEncoder.encode(getBinding().searchWidget.getSearchWord(), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        query = "";
      }
      CommonActivity.openLink(getContext(), "https://m.site.example/zhuanjia/search.html?keyword=" + query);
    });

    ViewGroup container = (LinearLayout) rootView.findViewById(2131297240);
    container.removeAllViews();
    if (Tools.isNotEmptyList(askReplies)) {
      for (SearchThreadResult.AskReply askReply : askReplies) {
        View askReplyItem = LayoutInflater.from(this).inflate(R.layout.l_search_thread_ask_reply, container, false);
        ImageView avatarView = askReplyItem.findViewById(2131297117);
        GlideApp.with(avatarView).load(askReply.avatar).into(avatarView);
        TextView tvTitle = askReplyItem.findViewById(2131298238);
        // The doctor and clinic names are joined with a space; this concatenation is why the
        // SetTextI18n lint check is suppressed.
        tvTitle.setText(askReply.doctor_name + " " + askReply.clinic_name);
        TextView tvContent = askReplyItem.findViewById(2131298268);
        tvContent.setText(StringUtils.highlightKeywords(askReply.content, askReply.words, ContextCompat.getColor(this, R.color.major_click_txt)));
        TextView replyView = askReplyItem.findViewById(2131298445);
        replyView.setText(askReply.reply);
        askReplyItem.setOnClickListener(v -> CommonActivity.openLink(getContext(), askReply.url));
        container.addView(askReplyItem);
      }
    }
    rootView.findViewById(2131297239).setVisibility(!Tools.isNotEmptyList(askReplies) ? View.GONE : View.VISIBLE);
  }

  private void setupHistoryList() {
    searchHistoryAdapter = new CommunitySearchHistoryAdapter(this);
    searchHistoryAdapter.setOnDeleteHistoryListener(this);
    getBinding().listView.setAdapter(searchHistoryAdapter);
    // A history tap switches to the results panel, loads the tapped text into the widget, and then
    // searches for it.
    getBinding().listView.setOnItemClickListener((adapterView, view, i, l) -> {
      showSearchResult();
      getBinding().searchWidget.setSearchWord((String) adapterView.getItemAtPosition(i));
      doSearch(false);
    });
  }

  private void setupKefu() {
    Config config = IvfApplication.getInstance().getConfig();
    // With no config or an empty link, the second layout is hidden. Because isShowKefu is false,
    // it also stays hidden when results are shown.
    if (config == null || config.getPregnancyConsultantLink().isEmpty()) {
      isShowKefu = false;
      getBinding().layoutSecond.setVisibility(View.GONE);
      return;
    }

    isShowKefu = true;
    final String CONTENT = "如未找到满意内容，请咨询备孕顾问";
    SpannableString spannableString = new SpannableString(CONTENT);
    // The 16-character text gets a colored, bold, tappable span over its last four characters:
    // start 12 is inclusive and end 16 is exclusive, so indices 12 to 15.
    final int start = 12;
    final int end = 16;
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#647DF7")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ClickableSpan() {
                              @Override
                              public void onClick(@NonNull View widget) {
                                CommonActivity.openLink(widget.getContext(), config.getPregnancyConsultantLink());
                              }

                              // An empty updateDrawState stops ClickableSpan from applying its
                              // default link color and underline. That leaves the color and bold
                              // spans above in control of how the text looks.
                              @Override
                              public void updateDrawState(TextPaint ds) {
                              }
                            },
        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    getBinding().roundTextView.setText(spannableString);
    // A zero highlight color is fully transparent, so tapping the span draws no highlight box. The
    // LinkMovementMethod is what lets the span receive taps.
    getBinding().roundTextView.setHighlightColor(0);
    getBinding().roundTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void setupKeyWordList() {
    keywordAdapter = new CommunitySearchKeywordAdapter(this);
    getBinding().secondListView.setAdapter(keywordAdapter);
    // A suggestion tap fills the widget and searches; doSearch switches to the results panel
    // itself.
    getBinding().secondListView.setOnItemClickListener((adapterView, view, i, l) -> {
      String keyword = (String) adapterView.getItemAtPosition(i);
      getBinding().searchWidget.setSearchWord(keyword);
      doSearch(false);
    });
  }

  /**
   * 将“直播”结果生成出来
   */
  private void setupLiveStreams(@NonNull View rootView, @NonNull List<SearchThreadResult.LiveStream> liveStreams) {
    rootView.findViewById(2131296549).setOnClickListener(v -> {
      LiveListActivity.launch(v.getContext());
    });

    ViewGroup container = (LinearLayout) rootView.findViewById(2131297318);
    container.removeAllViews();

    if (!liveStreams.isEmpty()) {
      for (int i = 0, len = liveStreams.size(); i < len; i++) {
        SearchThreadResult.LiveStream liveStream = liveStreams.get(i);
        View liveStreamItem = LayoutInflater.from(this).inflate(R.layout.l_search_thread_zhibo, container, false);

        ImageView thumb = liveStreamItem.findViewById(2131297015);
        GlideApp.with(thumb).load(liveStream.detail_image).into(thumb);

        TextView tvTitle = liveStreamItem.findViewById(2131298193);
        tvTitle.setText(StringUtils.highlightKeywords(liveStream.getTitle(), liveStream.getWords(), ContextCompat.getColor(this, R.color.major_click_txt)));

        TextView tvAnchorName = liveStreamItem.findViewById(2131298009);
        tvAnchorName.setText(liveStream.getAnchorName());
        liveStreamItem.setOnClickListener(v -> {
          // Type 3 streams open the live screen with their stream info. Other types open
          // click_link only when status is 101 or 102 or a replay video is present; otherwise a
          // short toast is shown.
          if (liveStream.type == 3) {
            LiveActivity.startLiveWithInfo(v.getContext(), liveStream.id, liveStream.toLiveInfoBean());
          } else {
            if (liveStream.status == 101 || liveStream.status == 102 || !TextUtils.isEmpty(liveStream.replay_video)) {
              CommonActivity.openLink(v.getContext(), liveStream.click_link);
            } else {
              ToastUtils.postShort("直播回放生成中");
            }
          }
        });
        container.addView(liveStreamItem);
      }
    }
    rootView.findViewById(2131297317).setVisibility(liveStreams.isEmpty() ? View.GONE : View.VISIBLE);
  }

  private void setupPullDownView() {
    // The thread adapter is wrapped in LRecyclerViewAdapter so a header view can sit above the
    // rows. Pull-to-refresh is off, and reaching the end calls doSearch(true), which reads the
    // widget text again.
    getBinding().lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    getBinding().lRecyclerView.addItemDecoration(Tools.createDivider(this, ContextCompat.getColor(this, R.color.lin_dividers_gray), DensityUtil.dip2px(1.0F), 1));
    searchListAdapter = new SearchThreadAdapter(this);
    wrapAdapter = new LRecyclerViewAdapter(searchListAdapter);
    getBinding().lRecyclerView.setAdapter(wrapAdapter);
    getBinding().lRecyclerView.setPullRefreshEnabled(false);
    getBinding().lRecyclerView.setOnLoadMoreListener(() -> doSearch(true));
  }

  private void setupTagGrid() {
    // Tags flow horizontally as chips with 10 dp of spacing in both directions.
    getBinding().recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
    int spaceSize = DensityUtil.dip2px(10.0F);
    getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(spaceSize, spaceSize));
    tagAdapter = new CommunityTagAdapter(this);
    tagAdapter.setOnButtonClickListener(tag -> {
      if (tag != null) {
        // A tag whose link starts with "http" opens that link. Any other tag puts its own text
        // into the widget and searches it. A null tag is ignored.
        if (!TextUtils.isEmpty(tag.link) && tag.link.startsWith("http")) {
          CommonActivity.openLink(this, tag.link);
        } else {
          getBinding().searchWidget.setSearchWord(tag.tag);
          doSearch(false);
        }
      }
    });
    getBinding().recyclerView.setAdapter(tagAdapter);
  }

  /**
   * 将“话题”结果生成出来
   */
  private void setupThreadTopic(@NonNull View rootView, @Nullable List<TopicBean> threadTopics, boolean isMore) {
    // 配置更多
    rootView.findViewById(2131296539).setVisibility(isMore ? View.VISIBLE : View.INVISIBLE);
    // The more control opens a topic search for the widget's current word. When isMore is false it
    // is made INVISIBLE rather than GONE, so it keeps its space in the header row.
    rootView.findViewById(2131296539).setOnClickListener(v -> {
      SpeciesSearchActivity.startTopicSearch(v.getContext(), getBinding().searchWidget.getSearchWord());
    });
    ViewGroup container = (LinearLayout) rootView.findViewById(2131297304);
    container.removeAllViews();
    if (Tools.isNotEmptyList(threadTopics)) {
      for (int i = 0, len = threadTopics.size(); i < len; i++) {
        TopicBean topic = threadTopics.get(i);
        View topicView = LayoutInflater.from(this).inflate(R.layout.l_search_thread_topic, container, false);
        TextView tvTitle = topicView.findViewById(2131298211);
        tvTitle.setText(topic.getTitle());
        // The title is shown with the topic's words highlighted, and tapping it opens the topic
        // detail by its id.
        tvTitle.setText(StringUtils.highlightKeywords(topic.getTitle(), topic.getWords(), ContextCompat.getColor(this, R.color.major_click_txt)));
        tvTitle.setOnClickListener(v -> {
          TopicDetailActivity.launch(v.getContext(), topic.getTopic_id());
        });
        container.addView(topicView);
      }
    }
    rootView.findViewById(2131297303).setVisibility(!Tools.isNotEmptyList(threadTopics) ? View.GONE : View.VISIBLE);
  }

  private void setupTopSearchBar() {
    getBinding().searchWidget.setOnButtonClickListener(buttonType -> {
      // Button type 1 closes the screen and type 3 runs a fresh search; other button types are
      // ignored.
      if (buttonType == 1) {
        finish();
      } else if (buttonType == 3) {
        doSearch(false);
      }
    });

    getBinding().searchWidget.addTextChangedListener(new BaseTextWatcher() {
      @Override
      public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
        // Non-empty text shows suggestions filtered by the new text. Clearing the text returns to
        // history and empties the suggestion adapter, so old suggestions do not reappear when
        // typing starts again.
        if (!TextUtils.isEmpty(s.toString())) {
          showSearchKeywords();
          refreshKeywordList(s.toString());
        } else {
          showSearchHistory();
          keywordAdapter.addAll(new ArrayList<>(), true);
        }
      }
    });
  }

  /**
   * 生成搜索结果的Header
   */
  private void setupUserHeaderView(@NonNull View rootView,
                                   List<SearchThreadResult.LiveStream> liveStreams,
                                   List<ArticleBean> articles,
                                   @Nullable List<SearchThreadResult.WikiEntry> wiki,
                                   @Nullable List<SearchThreadResult.SimpleSearchUser> searchUsers,
                                   @Nullable List<SearchThreadResult.AskReply> askReplies,
                                   @Nullable List<TopicBean> threadTopics) {
    // Each section is capped: two live streams, articles, wiki entries and ask replies, four users
    // and five topics. A null list becomes an empty list so its section hides. subList returns a
    // view backed by the server list.
    setupLiveStreams(rootView, liveStreams != null ? liveStreams.subList(0, Math.min(liveStreams.size(), 2)) : Collections.emptyList());

    setupArticles(rootView, articles != null ? articles.subList(0, Math.min(articles.size(), 2)) : Collections.emptyList());

    setUpWikiResult(rootView, wiki != null ? wiki.subList(0, Math.min(wiki.size(), 2)) : Collections.emptyList());

    setupUserResult(rootView, searchUsers != null ? searchUsers.subList(0, Math.min(searchUsers.size(), 4)) : Collections.emptyList());

    setupAskRelies(rootView, askReplies != null ? askReplies.subList(0, Math.min(askReplies.size(), 2)) : Collections.emptyList());

    // isMore is checked against the uncut list. Seven topics show five and reveal the more
    // control; exactly five topics show all five and keep it invisible.
    boolean isMore = threadTopics != null && threadTopics.size() > 5;
    setupThreadTopic(rootView, threadTopics != null ? threadTopics.subList(0, Math.min(threadTopics.size(), 5)) : Collections.emptyList(), isMore);
  }

  /**
   * 将“用户”结果生成出来
   */
  private void setupUserResult(@NonNull View rootView, @Nullable List<SearchThreadResult.SimpleSearchUser> searchUsers) {
    rootView.findViewById(2131296541).setOnClickListener(v -> {
      SpeciesSearchActivity.startUserSearch(getContext(), getBinding().searchWidget.getSearchWord());
    });

    ViewGroup container = (LinearLayout) rootView.findViewById(2131297310);
    container.removeAllViews();
    if (Tools.isNotEmptyList(searchUsers)) {
      for (SearchThreadResult.SimpleSearchUser simpleSearchUser : searchUsers) {
        View userView = LayoutInflater.from(this).inflate(R.layout.l_search_thread_user, container, false);
        ImageView avatarView = userView.findViewById(2131297117);
        GlideApp.with(avatarView).load(simpleSearchUser.avatar).into(avatarView);
        TextView tvTitle = userView.findViewById(2131298398);
        tvTitle.setText(StringUtils.highlightKeywords(simpleSearchUser.username, simpleSearchUser.words, ContextCompat.getColor(this, R.color.major_click_txt)));
        // A zero width with weight 1 splits the row equally among the users, so three users each
        // take a third.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F);
        userView.setOnClickListener(v -> {
          // The user id is narrowed to int for UserSpaceActivity.
          UserSpaceActivity.launch(getContext(), (int) simpleSearchUser.uid);
        });
        container.addView(userView, lp);
      }
    }
    rootView.findViewById(2131297309).setVisibility(!Tools.isNotEmptyList(searchUsers) ? View.GONE : View.VISIBLE);
  }

  /**
   * Each show method sets all four panels, so only one of history, suggestions and results is
   * visible at a time. This one also reloads the stored history.
   */
  private void showSearchHistory() {
    getBinding().layoutThird.setVisibility(View.VISIBLE);
    getBinding().secondListView.setVisibility(View.GONE);
    getBinding().lRecyclerView.setVisibility(View.GONE);
    getBinding().layoutSecond.setVisibility(View.GONE);
    refreshHistoryData();
  }

  private void showSearchKeywords() {
    getBinding().layoutThird.setVisibility(View.GONE);
    getBinding().secondListView.setVisibility(View.VISIBLE);
    getBinding().lRecyclerView.setVisibility(View.GONE);
    getBinding().layoutSecond.setVisibility(View.GONE);
  }

  private void showSearchResult() {
    getBinding().layoutThird.setVisibility(View.GONE);
    getBinding().secondListView.setVisibility(View.GONE);
    getBinding().lRecyclerView.setVisibility(View.VISIBLE);
    // The second layout appears only with results, and only when setupKefu found a link.
    getBinding().layoutSecond.setVisibility(isShowKefu ? View.VISIBLE : View.GONE);
  }

  private void doSearch(boolean loadMore) {
    // The widget text is cleaned by removePunctuation. If the result is empty or only whitespace,
    // a toast is shown and nothing else happens.
    String query = StringUtils.removePunctuation(getBinding().searchWidget.getSearchWord());
    if (!TextUtils.isEmpty(query) && !query.trim().isEmpty()) {
      ChannelUtil.hideSoftKeyboard(this);
      // The query is saved to history before the request is sent, so it is recorded even if the
      // request fails.
      PrefsUtil.addHistoryStr(query);
      showSearchResult();
      requestSearchResult(query, loadMore);
    } else {
      ToastUtils.postShort("请输入关键词～(特殊字符是不能检索的哦～)");
    }
  }

  private void getTags(@Nullable CommunitySearchTag firstTag) {
    // firstTag is inserted at index 0 so it leads the chips. If the combined list is empty, the
    // first layout is hidden.
    TServerImpl.getSearchTags2(getContext(), false).subscribe(new BaseObserver<List<CommunitySearchTag>>() {
      @Override
      public void onNext(List<CommunitySearchTag> data) {
        if (firstTag != null) {
          data.add(0, firstTag);
        }

        if (!data.isEmpty()) {
          tagAdapter.addAll(data, true);
          getBinding().layoutFirst.setVisibility(View.VISIBLE);
        } else {
          getBinding().layoutFirst.setVisibility(View.GONE);
        }
        super.onNext(data);
      }
    });
  }

  /**
   * Refreshes the cached keyword list. It always runs when the cache is empty. Otherwise it runs
   * only when more than 604800 seconds (7 × 86400) have passed since the stored timestamp and the
   * network is connected. For example, a download made eight days ago gives 691200 > 604800, so it
   * runs.
   */
  private void getKeywords() {
    String localKeywords = PrefsUtil.getCommunitySearchKeywords();
    long currentTime = DateUtil.currentSeconds();
    long lastDownloadKeywordsTime;
    lastDownloadKeywordsTime = PrefsUtil.getDownloadCommunityKeywordsTimestamp();
    long duration = currentTime - lastDownloadKeywordsTime;
    // 本地没有关键词，或者距上次下载超过7天且有网络时，执行同步
    boolean isDownload = duration > 604800L;
    if (TextUtils.isEmpty(localKeywords) || (isDownload && NetworkUtil.isConnected(this))) {
      TServerImpl.getAllKeyWords2(this).subscribe(new BaseObserver<Keyword>() {
        private void saveKeywords(Keyword keyword) {
          // The keywords and timestamp are saved only for a non-empty keyword string. An empty
          // response keeps the old timestamp, so the next launch tries again.
          if (!TextUtils.isEmpty(keyword.keywords)) {
            PrefsUtil.setCommunitySearchKeywords(keyword.keywords);
            PrefsUtil.setDownloadCommunityKeywordsTimestamp(DateUtil.currentSeconds());
          }
        }

        @Override
        public void onNext(Keyword data) {
          saveKeywords(data);
          super.onNext(data);
        }
      });
    }
  }

  /**
   * Removes the entry and rebinds the list, which hides the header row when the last entry goes.
   */
  @Override
  public void onDelete(@Nullable String historyStr) {
    PrefsUtil.removeHistoryStr(historyStr);
    refreshHistoryData();
  }

  /**
   * Routes a tapped search thread. Type 0 opens the post detail by its id narrowed to int. Type 1
   * opens its url when that is non-empty. A null item or any other type does nothing.
   */
  @Override
  public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
    SearchThreadResult.SearchThread data = (SearchThreadResult.SearchThread) parent.getItemAtPosition(position);
    if (data == null) {
      return;
    }
    switch (data.type) {
      case 0:
        PostDetailFragment.start(this, (int) data.tid);
        break;
      case 1:
        if (!TextUtils.isEmpty(data.url)) {
          CommonActivity.openLink(getContext(), data.url);
        }
        break;
    }
  }
}
