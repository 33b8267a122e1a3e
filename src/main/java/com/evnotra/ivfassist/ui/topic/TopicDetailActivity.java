/*
 * Shows a single topic's posts as a paged list, requesting 10 items per call from the server. The
 * first successful response decides the layout: video topics get a two-column staggered grid, and
 * other topics get a divided linear list. A header holds the topic stats, a follow toggle and a
 * newest/hottest switch. Changing the order reloads from page 1, scrolling to the end loads the
 * next page, and a floating button opens the matching compose screen.
 */
package com.evnotra.ivfassist.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.binding.ButtonListBinding;
import app.binding.ToggleRadioBinding;
import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.DirectionOnScrollListener;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.TopicDetailBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.post.DiaryPostAdapter;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.ui.video.SendVLogActivity;
import com.evnotra.ivfassist.util.AnimationHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import com.google.gson.JsonElement;
import java.util.List;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

@SuppressWarnings("unchecked")
public class TopicDetailActivity extends ViewBindingToolBarActivity<ButtonListBinding> {
    /**
     * order is 0 for newest and 1 for hottest. topicId is 0 when the launching intent carried no
     * id.
     */
    private int topicId, order;
    private SimpleRecyclerAdapter adapter;
    /**
     * This is the next page to request. A successful response always advances it, even when that
     * response is empty.
     */
    private int page = 1;
    private boolean isVideoTopic = false;

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_simple;
    }

    public static void start(Context context, int topicId, int order) {
        context.startActivity(createIntent(context, topicId, order));
    }

    /**
     * Worked example: onCreate requests page 1 and success moves page to 2, then a load-more
     * requests page 2. A refresh, such as an order change, resets page to 1 before the request.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        TServerImpl.getTopicDetailForUi(getContext(), topicId, order, page, 10)
                .compose(new LoadingTransformer(this, null, adapter == null))
                .subscribe(new ResponseObserver<TopicDetailBean>() {
                    @Override
                    public void onError(int resultCode, String error) {
                        super.onError(resultCode, error);
                        getBinding().list.refreshComplete(0);
                    }

                    @Override
                    public void onNext(TopicDetailBean topicDetailBean) {
                        // The list is built lazily once the topic type is known
                        if (adapter == null) {
                            isVideoTopic = topicDetailBean.isVideoTopic();
                            buildList(topicDetailBean);
                        }
                        page++;
                        List<HomeFeedBean> list = topicDetailBean.getData();
                        if (list != null && list.size() > 0) {
                            UserTagCache.getInstance().loadUserInfos(list,
                                    (Tools.Jointor<HomeFeedBean>) o -> String.valueOf(o.getAuthorid()));
                            adapter.addAll(topicDetailBean.getData(), isRefresh);
                            getBinding().list.refreshComplete(list.size());
                        } else {
                            // On a refresh with no results, the old items are cleared so posts
                            // from the previous order do not stay on screen.
                            if (isRefresh) adapter.removeAll();
                            getBinding().list.refreshComplete(0);
                        }
                        super.onNext(topicDetailBean);
                    }
                });
    }

    public static Intent createIntent(Context context, int topicId, int order) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These extra keys must match the ones onCreate reads back.
        intent.putExtra("topic_order", order);
        intent.putExtra("topicId", topicId);
        return intent;
    }

    public static void launch(Context context, int topicId) {
        start(context, topicId, 0);
    }

    private View createHeader(TopicDetailBean topic) {
        ToggleRadioBinding child = ToggleRadioBinding.inflate(LayoutInflater.from(this), getBinding().list, false);
        child.thirdText.setText(topic.getTitle());
        // The stats line reads as participants and favourites, using the thread and follow counts
        // from the response.
        child.secondText.setText("参与 " + topic.getThread_count() + " | 收藏 " + topic.getFollow_count());
        child.toggleButton.setChecked(topic.isFollow());
        child.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // A topicId of 0 means no topic id was supplied, so no follow request is sent.
                if (topicId != 0) {
                    // The listener is captured here so the error path can detach it, revert the
                    // button, and then reattach the same instance.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    TServerImpl.setFollow2(getContext(), topicId, isChecked).subscribe(new ResponseObserver<JsonElement>() {

                        @Override
                        public void onError(int resultCode, String error) {
                            // Revert the toggle without triggering another request
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(listener);
                            super.onError(resultCode, error);
                        }
                    });
                }
            }
        });

        child.firstText.setText(topic.getIntro());

        // The initial check happens before the listener is attached, so restoring the saved order
        // does not fire onOrderChanged and a second load.
        child.radioGroup.check(order == 0 ? R.id.rb_new : R.id.rb_hot);
        child.radioGroup.setOnCheckedChangeListener(this::onOrderChanged);
        return child.getRoot();
    }

    /**
     * This runs only once, from the first successful response, and sets up the layout manager, the
     * adapter, the header, paging and the scroll behaviour.
     */
    private void buildList(TopicDetailBean topic) {
        RecyclerView.LayoutManager layoutManager;
        final DividerDecoration divider;
        if (topic.isVideoTopic()) {
            getBinding().list.setBackgroundColor(Color.parseColor("#F2F2F2"));
            divider = null;
            // The gap strategy is set to GAP_HANDLING_NONE, so the two columns are not rearranged
            // to fill gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            layoutManager = staggeredGridLayoutManager;
            adapter = new DiaryPostAdapter(this);
        } else {
            getBinding().list.setBackgroundColor(Color.WHITE);
            // The divider is 0.5dp high with 15dp of padding, both converted to pixels, in the
            // same grey that the video layout uses as its background.
            divider = new DividerDecoration.Builder(this)
                    .setColor(Color.parseColor("#F2F2F2"))
                    .setHeight(1.0f * DensityUtil.dip2px(0.5f))
                    .setPadding(1.0f * DensityUtil.dip2px(15.0f))
                    .build();
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            adapter = new CommonListAdapter(getContext(), 3);
        }

        // The header is inflated against the list, which needs its layout manager first.
        getBinding().list.setLayoutManager(layoutManager);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerViewAdapter.addHeaderView(createHeader(topic));
        if (divider != null) {
            getBinding().list.addItemDecoration(divider);
        }

        getBinding().list.setAdapter(lRecyclerViewAdapter);
        getBinding().list.setLoadMoreEnabled(true);
        // Only load-more paging is enabled here. The list is reset through order changes, not
        // through a pull-to-refresh gesture.
        getBinding().list.setPullRefreshEnabled(false);
        getBinding().list.setOnLoadMoreListener(this::loadMore);
        getBinding().list.addOnScrollListener(new DirectionOnScrollListener() {
            @Override
            public void onScrollDirectionChange(int direction) {
                // The post button is shown or hidden according to the scroll direction.
                AnimationHelper.setVisibilityWithAnimation(getBinding().button, direction);
            }
        });
    }

    private void onOrderChanged(RadioGroup radioGroup, int i) {
        // This maps the radio button back to order: rb_new gives 0, and any other button gives 1
        // (hot), which mirrors the check in createHeader.
        order = i == R.id.rb_new ? 0 : 1;
        loadData(true);
    }

    private void loadMore() {
        loadData(false);
    }

    protected void onPostClick(View view) {
        // isVideoTopic is only set by the first successful load. A click made earlier therefore
        // takes the normal post screen.
        if (isVideoTopic) {
            SendVLogActivity.Companion.startWithTopic(this, 0, topicId);
        } else {
            NewSendPostActivity.start(this, topicId, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().button.setOnClickListener(this::onPostClick);
        // Both extras default to 0 when absent, which means no topic id and the newest order.
        topicId = getIntent().getIntExtra("topicId", 0);
        order = getIntent().getIntExtra("topic_order", 0);
        loadData(true);

    }
}
