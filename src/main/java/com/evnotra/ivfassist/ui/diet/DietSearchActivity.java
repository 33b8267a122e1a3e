/*
 * Runs diet search in one of two modes, with an idle state showing saved keyword history and
 * popular searches, and a result state showing a paged list of matches. A search can come from the
 * bar, a history row, a popular item or a keyword in the launching intent. It trims the bar text,
 * stores it in history and requests page 1. Scrolling to the end requests the next page for the
 * last keyword and appends it. searchState decides which state's views are visible, and a footer
 * below the results opens a web search for the current keyword.
 */
package com.evnotra.ivfassist.ui.diet;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.HtmlTextBinding;
import app.binding.TopBarSearchBinding;
import app.util.StatusBarUtil;

import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItemModel;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.bznettools.BaseObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

/**
 * 搜索能不能吃
 */
public class DietSearchActivity extends
        BaseViewBindingActivity<TopBarSearchBinding> implements
        DietSearchItemAdapter.OnDeleteKeywordListener {
    /**
     * Read from the intent in onCreate before initUI and initList run, since the adapters, history
     * storage and requests all take it.
     */
    private boolean isPregnantVersion = false;

    private DietSearchItemAdapter historyAdapter;
    private PopularDietSearchAdapter popularAdapter;
    private DietListAdapter resultAdapter;

    /**
     * The last keyword sent to the server, set before the reply returns. Load-more and the web
     * footer use this rather than the bar text.
     */
    private String searchKeyword = "";
    /**
     * The next page to request. It is reset to 1 for a new search and advanced only after a
     * successful reply, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * 0 shows history and popular searches, and 1 shows results. It becomes 1 only when a reply
     * arrives.
     */
    private int searchState = 0;

    /**
     * Returns to the idle state and reloads history, which may now include the last keyword.
     */
    private void resetSearch() {
        binding.searchBar.setSearchWord("");
        searchState = 0;
        loadHistory();
        updateVisibility();
    }

    // 点击后用网页搜索当前关键词的布局
    private View createFooterView() {
        // Inflated against the recycler view with attach set to false, so it gets list layout
        // params without being added twice; the wrapper adapter adds it as a footer.
        HtmlTextBinding binding = HtmlTextBinding.inflate(LayoutInflater.from(this), this.binding.recyclerView, false);
        binding.text.setOnClickListener(this::onSearchWebClick);
        return binding.getRoot();
    }

    private void initList() {
        // 历史啊
        historyAdapter = new DietSearchItemAdapter(this);
        historyAdapter.setOnDeleteKeywordListener(this);
        binding.listView.setAdapter(historyAdapter);
        binding.listView.setOnItemClickListener(this::onHistoryItemClick);
        // 搜索结果
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration.Builder(this).setColorResource(R.color.lin_dividers_gray).setHeight(1.0F).build());
        // Starts with no data. The LRecyclerViewAdapter wrapper adds the footer and load-more
        // around it, while results are written to resultAdapter directly.
        resultAdapter = new DietListAdapter(this, isPregnantVersion, null);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(resultAdapter);
        adapter.addFooterView(createFooterView());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadMoreEnabled(true);
        binding.recyclerView.setOnLoadMoreListener(this::onLoadMore);
        // 初次加载
        loadHistory();
        // 热门搜索
        loadPopularSearches();
    }

    private void onSearchWebClick(View v) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            String tabName = isPregnantVersion ? "孕妇" : "试管";
            // The mode word, fixed phrase and keyword are joined and then encoded together, so
            // spaces and Chinese characters survive in the query.
            String url = "https://www.sogou.com/web?query=" + Uri.encode(tabName + "能不能吃" + searchKeyword);
            CommonActivity.openLink(getContext(), url);
        }
    }

    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        String keyword = (String) parent.getItemAtPosition(position);
        if (!TextUtils.isEmpty(keyword)) {
            binding.searchBar.setSearchWord(keyword);
            search();
        }
    }

    private void onLoadMore() {
        // Load-more continues the last searched keyword and appends the next page.
        boolean append = true;
        // With no earlier search there is nothing to continue, so the load-more indicator is ended
        // with zero new items.
        if (TextUtils.isEmpty(searchKeyword)) {
            binding.recyclerView.refreshComplete(0);
            return;
        }
        // Unlike doSearch, this neither reads the bar nor touches history, so editing the bar
        // without searching doesn't change what loads next.
        searchDiets(searchKeyword, append);
    }

    /**
     * 搜索框按钮回调
     *
     * @param type   1 返回 2 清除 3 搜索
     */
    private void onSearchBarButton(int type) {
        switch (type) {
            case 1:
                this.onBackPressed();
                break;
            case 2:
                resetSearch();
                break;
            case 3:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the current mode's history. loadHistory then hides the history section because
     * it is now empty.
     */
    private void onClearHistoryClick(View v) {
        PrefsUtil.clearDietSearchHistory(isPregnantVersion);
        loadHistory();
    }

    private void onPopularItemClick(DietItem item) {
        binding.searchBar.setSearchWord(item.title);
        search();
    }

    public static void start(Context context, boolean isPregnantVersion, String keyword) {
        Intent intent = new Intent(context, DietSearchActivity.class);
        intent.putExtra("KEY_SEARCH", keyword);
        intent.putExtra("IS_PREGNANT_VERSION", isPregnantVersion);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 切换搜索结果显示状态
     */
    private void updateVisibility() {
        if (searchState == 1) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layout3.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.VISIBLE);
        }
    }

    private void search() {
        // 新的搜索，从第一页开始
        doSearch(false);
    }

    /**
     * 搜索功能
     */
    private void doSearch(boolean append) {
        // Trimmed so blank input does nothing and padded input matches the plain keyword. History
        // is saved before the request, so a keyword is kept even if the request fails.
        String keyword = binding.searchBar.getSearchWord().trim();
        if (!TextUtils.isEmpty(keyword)) {
            PrefsUtil.addDietSearchHistory(isPregnantVersion, keyword);
            searchDiets(keyword, append);
        }
    }

    private void loadHistory() {
        List<String> history = PrefsUtil.getDietSearchHistory(isPregnantVersion);
        // An empty history hides the whole section instead of showing an empty list.
        if (history.isEmpty()) {
            binding.layout1.setVisibility(View.GONE);
        } else {
            binding.layout1.setVisibility(View.VISIBLE);
            historyAdapter.addAll(history, true);
        }
    }

    private void loadPopularSearches() {
        // Hidden until a reply brings at least one item, so an empty reply shows no empty section.
        binding.layout2.setVisibility(View.GONE);
        TServerImpl.getPopularDietSearch(this, isPregnantVersion).subscribe(new BaseObserver<List<DietItem>>() {
            @Override
            public void onNext(List<DietItem> list) {
                if (!list.isEmpty()) {
                    binding.layout2.setVisibility(View.VISIBLE);
                    popularAdapter.addAll(list, true);
                }
                super.onNext(list);
            }
        });
    }

    public void searchDiets(String keyword, boolean append) {
        // A new search restarts at page 1, while an append keeps the page left by the previous
        // reply. For example, a search loads page 1 and sets page to 2, then each load-more asks
        // for 2, 3 and so on.
        if (!append) page = 1;
        searchKeyword = keyword;
        // Asks for 20 items per page for the keyword in the current mode; the 1 and 0 arguments
        // are passed through unchanged.
        TServerImpl.getDietList(this, isPregnantVersion, 1, keyword, 0, page, 20)
                .compose(new LoadingTransformer<>(this, "数据加载中"))
                .subscribe(new ResponseObserver<DietItemModel>() {
                    @Override
                    public void onNext(DietItemModel model) {
                        // 请求成功后切换为结果显示状态
                        searchState = 1;
                        updateVisibility();
                        page++;
                        // The flag is true for a new search and false for load-more.
                        resultAdapter.addAll(model.getList(), !append);
                        // refreshComplete receives the number of items just loaded and ends the
                        // list's loading indicator. An empty page sets no-more, so further pages
                        // stop being offered.
                        binding.recyclerView.refreshComplete(model.getList().size());
                        binding.recyclerView.setNoMore(model.getList().isEmpty());
                        super.onNext(model);
                    }

                    @Override
                    public void onError(int errorCode, String errorStr) {
                        super.onError(errorCode, errorStr);
                        // Ends the loading indicator on failure too, so load-more can fire again.
                        // page stays unchanged.
                        binding.recyclerView.refreshComplete(0);
                    }
                });
    }

    public void initUI() {
        StatusBarUtil.setStatusBar(this, Color.WHITE, Color.BLACK, true);
        binding.searchBar.setOnButtonClickListener(this::onSearchBarButton);
        binding.textView.setOnClickListener(this::onClearHistoryClick);
        // 热门搜索
        popularAdapter = new PopularDietSearchAdapter(this);
        binding.gridView.setAdapter(popularAdapter);
        popularAdapter.setOnItemClickListener(this::onPopularItemClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPregnantVersion = getIntent().getBooleanExtra("IS_PREGNANT_VERSION", false);

        initUI();
        initList();
        // Applied here so the screen starts idle, with searchState 0, before any intent keyword is
        // searched.
        updateVisibility();

        // A keyword passed to start runs a search straight away, just as if it had been typed in
        // the bar.
        String keyword = getIntent().getStringExtra("KEY_SEARCH");
        if (!TextUtils.isEmpty(keyword)) {
            binding.searchBar.setSearchWord(keyword);
            search();
        }
    }

    @Override
    public void onKeywordDelete(String keyword) {
        // Removes the keyword from the current mode's history and reloads the list. A null keyword
        // is ignored.
        if (keyword != null) {
            PrefsUtil.removeDietSearchHistory(isPregnantVersion, keyword);
            loadHistory();
        }
    }
}
