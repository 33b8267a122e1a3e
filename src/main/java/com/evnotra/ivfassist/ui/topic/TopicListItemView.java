/*
 * Shows one tab of topics, chosen by type (general or collection) and by order, in a RecyclerView
 * that loads five items per request. The view supports pull-to-refresh and load-more. Its
 * loadTopic method drives three mutually exclusive states that showView switches between: the
 * list, an empty-message text, and a network-error panel that reloads when tapped.
 */
package com.evnotra.ivfassist.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.binding.FloatAppBarBinding;

public class TopicListItemView extends FrameLayout {
    /**
     * Page size sent with each request.
     */
    private static final int limit = 5;
    private final FloatAppBarBinding binding;
    public static final int TYPE_GENERAL = 0;
    public static final int TYPE_COLLECTION = 1;
    public static final int ORDER_NEW = 0;
    public static final int ORDER_HOT = 1;

    private int order, type;
    private final TopicListAdapter adapter;
    /**
     * The next page to request. A refresh resets it to 1, and each successful response advances it
     * by one.
     */
    private int page = 1;

    public TopicListItemView(@NonNull Context context) {
        this(context, 0, 0);
    }

    public int getType() {
        return type;
    }

    public void noNetWork() {
        loadTopic(true);
    }

    public void refresh() {
        binding.recyclerView.refresh();
    }

    /**
     * A null pool is ignored and the list keeps its own pool. A pool passed in can be shared
     * across tabs so item views are reused between them.
     */
    public void setRecycledViewPool(@Nullable RecyclerView.RecycledViewPool recycledViewPool) {
        if (recycledViewPool != null) {
            binding.recyclerView.setRecycledViewPool(recycledViewPool);
        }
    }

    public TopicListItemView(@NonNull Context context, int type, int order) {
        super(context);
        this.type = type;
        this.order = order;
        binding = FloatAppBarBinding.inflateInto(LayoutInflater.from(context), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapter = new TopicListAdapter(context);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        binding.recyclerView.setAdapter(lRecyclerViewAdapter);
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadMoreEnabled(true);
        // Refresh and load-more share one method, which differs only in the isRefresh flag.
        binding.recyclerView.setOnRefreshListener(() -> loadTopic(true));
        binding.recyclerView.setOnLoadMoreListener(() -> loadTopic(false));
        // refresh() is called only after the listeners are registered, so the very first load goes
        // through the refresh path.
        binding.recyclerView.refresh();
        binding.includedBinding.getRoot().setOnClickListener(v -> noNetWork());
    }

    private void loadTopic(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // A refresh clears the no-more flag so load-more works again after the list previously
            // reached its end.
            binding.recyclerView.setNoMore(false);
        }
        TServerImpl.getTopicList2(getContext(), type, order, page, limit).subscribe(new ResponseObserver<List>() {
            @Override
            public void onError(int resultCode, String error) {
                super.onError(resultCode, error);
                binding.recyclerView.refreshComplete(0);
                // The error panel appears only when nothing has been loaded yet. Otherwise the
                // existing items stay visible.
                if (adapter.getItemCount() == 0) {
                    showView(binding.includedBinding.getRoot());
                }
            }

            @Override
            public void onNext(List topicBeans) {
                super.onNext(topicBeans);
                adapter.addAll(topicBeans, isRefresh);
                page++;
                // An empty page marks the end of the list. For example, if page 2 returns 0 items,
                // no-more is set and page has already moved to 3.
                if (topicBeans.size() == 0) {
                    binding.recyclerView.setNoMore(true);
                }
                if (adapter.getItemCount() == 0) {
                    showView(binding.titleView);
                } else {
                    showView(binding.recyclerView);
                }
                binding.recyclerView.refreshComplete(topicBeans.size());
                super.onNext(topicBeans);
            }
        });
    }

    /**
     * Every call hides all three state views first, so exactly one of them is visible afterwards.
     */
    private void showView(@NonNull View view) {
        binding.recyclerView.setVisibility(GONE);
        binding.titleView.setVisibility(GONE);
        binding.includedBinding.getRoot().setVisibility(GONE);
        view.setVisibility(VISIBLE);
        // The collection tab swaps in its own empty message, while other types keep whatever text
        // the layout provides.
        if (type == TYPE_COLLECTION) {
            binding.titleView.setText("还没有收藏话题哦");
        }
    }
}
