/*
 * Shows a paged, pull-to-refresh list of posts for one tag that arrives in the launching intent,
 * with an optional auto-scrolling ad banner as a list header. onCreate reads the tag and builds
 * the toolbar, divider and adapters, then starts a refresh and requests the banner.
 * Pull-to-refresh and load-more both go through loadPosts. loadPosts shares pageNo, filterType,
 * filterValue and loadedOnce with the filter dialog callback. applyFilter stores a new sort and
 * filter choice and reloads from the top only when it differs from the current one.
 */
package com.evnotra.ivfassist.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerListBinding;
import app.util.DensityUtil;

import com.evnotra.ivfassist.entity.ADBanner;
import com.evnotra.ivfassist.entity.BBSMoreTabTag;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.evnotra.ivfassist.widget.DividerItemDecoration2;
import com.evnotra.lib.bznettools.BaseObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mobile.auth.R;

import java.util.List;
import java.util.Objects;

public class HomeMorePostActivity extends ViewBindingToolBarActivity<RecyclerListBinding> {

    LRecyclerView recyclerView;

    private BBSMoreTabTag.ListBean tagBean;
    private CommonListAdapter adapter;
    private DividerItemDecoration2 decoration;
    /**
     * The next page to request; it is reset to 1 on refresh and advanced only after a page loads,
     * so a failed request retries the same page.
     */
    private int pageNo = 1;

    private int filterType = 0;
    private String filterValue = "";
    /**
     * True until the first page arrives, then false for every later request; the value is passed
     * as it stands to getPostList2.
     */
    private boolean loadedOnce = true;;

    public static void start(Context context, BBSMoreTabTag.ListBean tagBean) {

        Intent intent = new Intent(context, HomeMorePostActivity.class);
        // The cast throws if the ListBean passed in is not Parcelable.
        intent.putExtra("BBSMoreTabTag", (Parcelable) tagBean);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadBanner(LRecyclerViewAdapter adapter) {
        //请求广告头图
        TServerImpl.getADBanner2(this, ADBanner.TYPE_TAG_POST_LIST, tagBean == null ? 0 : tagBean.getId())
                .subscribe(new BaseObserver() {
                    public void showBanner(ADBanner banner) {
                        // With no normal ad, no header is added and the divider keeps the edge
                        // setting from onCreate.
                        if (banner.getNormal() != null) {
                            AutoScrollADDisplayer adDisplayer = new AutoScrollADDisplayer(HomeMorePostActivity.this.getContext());
                            adDisplayer.setAdvertise(banner.getNormal());
                            adDisplayer.setRatio(4.25f);
                            adapter.addHeaderView(adDisplayer);
                            //解决分割线问题
                            decoration.setSkipEdges(true, true);
                            adapter.notifyDataSetChanged();
                        }
                        super.onNext(banner);
                    }

                    @Override
                    public void onNext(Object o) {
                        showBanner((ADBanner) o);
                    }
                });
    }

    private void loadPosts(boolean isRefresh) {
        // Without a tag there is no id to query, so neither refresh nor load-more requests
        // anything.
        if (tagBean == null) {
            return;
        }

        if (isRefresh) {
            pageNo = 1;
            //重置数据
            recyclerView.setNoMore(false);
        }

        TServerImpl.getPostList2(getContext(), 2, tagBean.getId(), pageNo, 20, filterType, filterValue,
                        loadedOnce)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Completing with 0 items ends the refresh or load-more state while
                        // leaving pageNo unchanged.
                        recyclerView.refreshComplete(0);
                    }

                    @Override
                    public void onNext(Object o) {
                        onNext((List) o);
                    }

                    public void onNext(List list) {
                        loadedOnce = false;
                        adapter.addAll(list, isRefresh);

                        // Requests user info for each post's author, keyed by the author id
                        // converted to a string.
                        UserTagCache.getInstance()
                                .loadUserInfos(list,
                                        (Tools.Jointor<HomeFeedBean>) homeFeedBean -> {
                                            return String.valueOf(homeFeedBean.getAuthorid());
                                        });
                        // Reports the count received, for example 20 for a full page, to the list
                        // before pageNo advances.
                        recyclerView.refreshComplete(list.size());
                        pageNo++;
                        super.onNext(list);
                    }
                });
    }

    private void setupToolBar(String tagName) {
        setTopBarTitle(tagName);
        toolBarHelper.findViewById(2131297077).setVisibility(View.INVISIBLE);
        toolBarHelper.findViewById(2131298592).setBackgroundColor(Color.parseColor("#DDDDDD"));

        ImageView ivFilter = ((ImageView) toolBarHelper.findViewById(2131297069));

        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.icon_filter));
        DrawableCompat.setTint(drawable, getColor(R.color.colorPrimaryDark));

        ivFilter.setPadding(100,0 ,0,0);
        ivFilter.setImageDrawable(drawable);
        // The view's tag holds a fixed label string, and a click opens the sort and filter dialog.
        ivFilter.setTag("\u6700\u65b0\u53d1\u8868");
        ivFilter.setOnClickListener(view -> {
            showFilterDialog(view);
        });
    }

    private void showFilterDialog(View view) {
        // The dialog opens on the current type and value, and its callback passes the chosen pair
        // to applyFilter.
        OrderAndFilterDialogFragment.show(getSupportFragmentManager(),
                filterType,
                filterValue, false,
                (type, filter) -> {
                    applyFilter(type, filter);
                    return null;
                });
    }

    /**
     * Both fields are updated even when nothing changed. For example, going from (0, "") to (0,
     * "") leaves unchanged true and nothing reloads, while going to (1, "") fails the type check
     * and triggers a refresh. Before onCreate assigns recyclerView, only the fields are stored,
     * and the next load uses them.
     */
    public void applyFilter(int type, String filter) {

        boolean unchanged = filterType == type;

        filterType = type;

        unchanged = filterValue.equals(filter) && unchanged;

        filterValue = filter;

        if (Objects.nonNull(recyclerView)) {
            if (unchanged) return;
            recyclerView.refresh();
            // Posted so the scroll runs after the refresh call, putting the list back at its first
            // row.
            recyclerView.post(this::scrollToTop);
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public int getToolBarId() {
        return R.layout.recycler_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = getBinding().recyclerView;

        tagBean = getIntent().getParcelableExtra("BBSMoreTabTag");
        setupToolBar(tagBean != null ? tagBean.getTag_name() : "");
        // Created before loadBanner because the banner callback changes its edge skipping.
        decoration = DividerItemDecoration2.createFromColor(getContext(), 0, DensityUtil.dpToPx(15f), 1);
        decoration.setSkipEdges(false, true);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CommonListAdapter(getContext(), 2);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(true);
        // Listeners are registered before refresh(), so the refresh path that calls
        // loadPosts(true) is in place when the first refresh starts.
        recyclerView.setOnRefreshListener(() -> loadPosts(true));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(()-> loadMore());
        recyclerView.refresh();

        // The banner is fetched separately from the posts, so it may arrive before or after the
        // first page. It is inserted as a header of the wrapping adapter, not of
        // CommonListAdapter.
        loadBanner(lRecyclerViewAdapter);
    }

    private void loadMore() {
        loadPosts(false);
    }
}
