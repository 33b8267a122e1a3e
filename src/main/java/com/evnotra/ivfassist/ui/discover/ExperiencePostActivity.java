/*
 * Shows a paged list of experience posts for one id passed in the launch intent, with
 * pull-to-refresh and load-more. A refresh resets the page counter to 1 and replaces the list,
 * while load-more appends the next page. Each successful response advances page, retitles the
 * screen from the response and asks the user tag cache for the authors' info. The first page is
 * requested by the refresh() call at the end of onCreate.
 */
package com.evnotra.ivfassist.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ExperiencePostBean;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.binding.RecyclerWithHeaderBinding;
import app.util.DensityUtil;

public class ExperiencePostActivity extends ViewBindingToolBarActivity<RecyclerWithHeaderBinding> {

    /**
     * Id sent with every request; it is 0 when the intent has no extra.
     */
    private int adapterId = 0;
    private CommonListAdapter adapter;
    /**
     * Next page to request; it starts at 1 and grows by one after each success.
     */
    private int page = 1;

    public static void launch(Context context, int adapterId) {
        Intent intent = new Intent(context, ExperiencePostActivity.class);
        // Starting an activity from a context that is not an activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("adapter_id", adapterId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterId = getIntent().getIntExtra("adapter_id", 0);
        setTopBarTitle("成功经验");

        getBinding().recyclerView.setBackgroundColor(getColor(R.color.colorBackground));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration divider = Tools.createDivider(getBinding().recyclerView.getContext(), 0, DensityUtil.dp2px(15), 1);
        getBinding().recyclerView.addItemDecoration(divider);

        adapter = new CommonListAdapter(this, 0);
        getBinding().recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        getBinding().recyclerView.setPullRefreshEnabled(true);
        getBinding().recyclerView.setOnRefreshListener(() -> loadPosts(true));

        getBinding().recyclerView.setLoadMoreEnabled(true);
        getBinding().recyclerView.setOnLoadMoreListener(this::loadMore);
        // Fires the refresh listener, so the first loadPosts(true) runs here.
        getBinding().recyclerView.refresh();
    }

    private void loadMore() {
        loadPosts(false);
    }

    private void loadPosts(boolean refresh) {
        if (refresh) {
            page = 1;
            // Clears the no-more state left by an earlier empty page, so load-more works again
            // after a refresh.
            getBinding().recyclerView.setNoMore(false);
        }
        // Pages hold 10 posts; e.g. after two successful loads page is 3, and a refresh sets it
        // back to 1.
        TServerImpl.getExperiencePostList2(this, adapterId, page, 10).subscribe(new ResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((ExperiencePostBean) o);
            }

            public void handleResult(ExperiencePostBean bean) {
                setTopBarTitle(bean.name + "成功经验");
                List<HomeFeedBean> list = bean.getList();
                adapter.addAll(list, refresh);
                UserTagCache.getInstance().loadUserInfos(list,
                        (Tools.Jointor<HomeFeedBean>) feed -> String.valueOf(feed.getAuthorid()));
                getBinding().recyclerView.refreshComplete(list.size());
                // Only an empty page ends load-more; a short but non-empty page does not.
                getBinding().recyclerView.setNoMore(list.isEmpty());
                page++;
                super.onNext(bean);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Stops the refresh or load-more indicator; page is left unchanged, so a retry
                // asks for the same page.
                getBinding().recyclerView.refreshComplete(0);
            }
        });
    }
}
