/*
 * Shows one hospital ranking as a paged list with a header image, a footer note and a title bar
 * that fades in while scrolling. The ranking id comes from the launch intent and can be switched
 * through a picker. The picker's list of rankings is fetched once and then kept in rankItems.
 * Refresh and load-more both go through requestRanks, which fills the header from the first page
 * and turns pull-to-refresh off after each successful load. Picking a different ranking turns it
 * back on and refreshes.
 */
package com.evnotra.ivfassist.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HospitalRankDetailBean;
import com.evnotra.ivfassist.entity.RankListBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.SinglePickerDialogFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.binding.ListPageBinding2;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import app.media.GlideApp;
import com.orhanobut.logger.Logger;
import io.reactivex.Observable;
import app.util.DensityUtil;
import app.util.ToastUtils;

public class HospitalRankListActivity extends ViewBindingToolBarActivity<ListPageBinding2> {
    /**
     * Title colour used once the header has mostly scrolled away.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#5E7EFF");

    private int rankId;
    private HospitalRankListAdapter adapter;
    ImageView headerImage;
    TextView headerName;
    /**
     * Picture of the current ranking, set from each first page and used for sharing; it is null
     * before the first load.
     */
    private String rankPic;
    /**
     * Cached rankings for the picker; filled only while empty, so repeated fetches never duplicate
     * entries.
     */
    private final ArrayList rankItems = new ArrayList<>();
    private int page = 1;

    public static void launch(Context context, int rankListId) {
        Intent intent = new Intent(context, HospitalRankListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("rank_list_id", rankListId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankId = getIntent().getIntExtra("rank_list_id", 0);

        // The default toolbar is hidden; the layout's own title text and back button act in its
        // place over the transparent status bar.
        toolBarHelper.hideToolbar();
        Tools.setTransparentStatusBar(this);

        getBinding().titleText.setOnClickListener(this::shareRankList);
        getBinding().imageButton.setOnClickListener(v->finish());
        getBinding().subtitleText.setOnClickListener(this::onSubtitleClicked);
        getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration decoration = new DividerDecoration.Builder(this)
                .setColorResource(R.color.color_eeeeee)
                .setHeight(1f)
                .setLeftPadding(DensityUtil.dp2px(65) * 1f)
                .build();
        getBinding().listView.addItemDecoration(decoration);
        adapter = new HospitalRankListAdapter(this, false);
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(adapter);
        // The header carries the ranking image and name; the footer is a fixed tips layout after
        // the items.
        lAdapter.addHeaderView(createHeaderView());
        lAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.bottom_tips_hospital_rank_list, getBinding().listView, false));
        getBinding().listView.setAdapter(lAdapter);
        getBinding().listView.setPullRefreshEnabled(true);
        getBinding().listView.setOnRefreshListener(this::refreshData);

        getBinding().listView.setLoadMoreEnabled(true);
        getBinding().listView.setOnLoadMoreListener(this::loadMoreData);

        getBinding().listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy since the listener was added, so it tracks the list's vertical
            // scroll offset.
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy + dy;
                // Reduces to totalDy / height; e.g. with a 300px header and 150px scrolled, alpha
                // is 0.5, and beyond 300px it clamps to 1.
                float alpha = 1 - (headerImage.getHeight() - totalDy) / (headerImage.getHeight() * 1F);
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                // Rounds to tenths, e.g. 0.33 becomes 0.3, so alpha changes in at most 10 steps
                // and setAlpha below runs only when a step changes.
                alpha = Math.round(alpha * 10) / 10F; // 截取 0~1 之间的10段
                Logger.d("alpha: " + alpha);
                if (getBinding().contentLayout.getAlpha() != alpha) {
                    getBinding().contentLayout.setAlpha(alpha);
                    getBinding().dividerBottom.setAlpha(alpha);
                }
                // Above 0.6 the bar is mostly opaque, so the non-white back arrow and the
                // highlight title colour replace the white ones.
                getBinding().imageButton.setImageResource(alpha > 0.6 ? R.drawable.ic_arrow_back_24dp : R.drawable.ic_arrow_back_white_24px);
                getBinding().titleText.setTextColor(alpha > 0.6 ? HIGHLIGHT_COLOR : Color.WHITE); // #5E7EFF
            }
        });
        // Runs refreshData through the refresh listener, loading the first page.
        getBinding().listView.refresh();
        tvTitle.setText("sjlwejfow");
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_hospital_rank_list, getBinding().listView, false);
        headerImage = headerView.findViewById(R.id.image_view);
        headerName = headerView.findViewById(R.id.name);
        headerName.setOnClickListener(this::onHeaderClicked);
        return headerView;
    }

    /**
     * Tapping the header name opens the ranking picker, the same as tapping the subtitle.
     */
    private void onHeaderClicked(View view) {
        fetchRankList();
    }

    /**
     * Emits the cached rankings when the flag is false, and otherwise requests them from the
     * server; fetchRankList passes rankItems.isEmpty() as the flag.
     */
    private ObservableSource loadRankItems(Boolean needFetch) {
        if (needFetch) {
            return TServerImpl.getHospitalRankList2(getContext());
        } else {
            return Observable.just(rankItems);
        }
    }

    private void onSubtitleClicked(View view) {
        fetchRankList();
    }

    private void refreshData() {
        requestRanks(false);
    }

    private void loadMoreData() {
        requestRanks(true);
    }

    private static String getRankName(@NonNull RankListBean bean) {
        return bean.rank_name;
    }

    /**
     * The picked bean is stored as the subtitle's tag so the picker preselects it next time.
     * Picking the current ranking stops here. Any other ranking re-enables pull-to-refresh, which
     * requestRanks turned off, before refreshing.
     */
    private void onRankPicked(SinglePickerDialogFragment fragment, RankListBean bean, int index) {
        getBinding().subtitleText.setTag(bean);
        if (rankId == bean.rank_id) return;
        rankId = bean.rank_id;
        getBinding().listView.setPullRefreshEnabled(true);
        getBinding().listView.refresh();
    }

    private void requestRanks(boolean more) {
        if (!more) {
            page = 1;
            getBinding().listView.setNoMore(false);
        }
        // Pages hold 20 entries. Only page 1 updates the header and subtitle; afterwards page is
        // 2, so later pages skip that block.
        TServerImpl.getHospitalRankDetail2(this, rankId, page, 20).subscribe(new ResponseObserver() {
            public void handleResult(HospitalRankDetailBean o) {
                if (page == 1) {
                    headerName.setText(o.rank_name);
                    getBinding().subtitleText.setText(o.rank_name);
                    GlideApp.with(headerImage)
                            .load(o.rank_pic)
                            .placeholder(R.drawable.ic_loading)
                            .into(headerImage);
                    rankPic = o.rank_pic;
                }
                page++;
                // Replaces the items on refresh and appends them on load-more.
                adapter.addAll(o.getList(), !more);
                getBinding().listView.refreshComplete(o.getList().size());
                // Turns pull-to-refresh off after each successful load; onRankPicked turns it back
                // on when the ranking changes.
                getBinding().listView.setPullRefreshEnabled(false);
                // Only an empty page marks the end, so a last partial page is followed by one more
                // request.
                getBinding().listView.setNoMore(o.getList().isEmpty());

                super.onNext(o);
            }

            @Override
            public void onError(int code, String msg) {
                // Stops the indicator; page is kept, so the next attempt repeats the failed page.
                getBinding().listView.refreshComplete(0);
                super.onError(code, msg);
            }

            @Override
            public void onNext(Object o) {
                handleResult((HospitalRankDetailBean) o);
            }
        });
    }

    /**
     * Caches the rankings on the first success and opens the picker. An empty result opens
     * nothing, and because the cache stays empty the next tap fetches again.
     */
    private void fetchRankList() {
        Observable.just(rankItems.isEmpty())
                .flatMap(this::loadRankItems)
                .compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((List) o);
                    }

                    public void handleResult(List list) {
                        if (!list.isEmpty()) {
                            if (rankItems.isEmpty()) {
                                rankItems.addAll(list);
                            }
                            showRankPicker();
                        }
                        super.onNext(list);
                    }
                });
    }

    private void showRankPicker() {
        RankListBean currentRank = null;
        // The tag is unset until a ranking has been picked, and until then null is passed as the
        // current item.
        if (getBinding().subtitleText.getTag() instanceof RankListBean) {
            currentRank = (RankListBean) getBinding().subtitleText.getTag();
        }

        SinglePickerDialogFragment.showPicker(getSupportFragmentManager(),
                "选择排行榜",
                rankItems,
                currentRank,
                true,
                "",
                (Function1<RankListBean, String>) HospitalRankListActivity::getRankName,
                (SinglePickerDialogFragment.OnPickListener<RankListBean>) this::onRankPicked);
    }

    /**
     * Shares a mini-program page that carries rankId, with rankPic from the last first page as its
     * picture.
     */
    protected void shareRankList(View view) {
        ToastUtils.postShort("分享到微信小程序...");
        String shareRankPic = rankPic;
        String path = " /pages/index/index?rank_id=" + rankId;
        ShareCrazy.shareWeChatMiniProgram(view.getContext(), "看看附近有哪些高人气生殖中心", shareRankPic, "https://a.app.qq.com/o/simple.jsp?pkgname=com.evnotra.ivfassist", "MINI_PROGRAM_ORIGINAL_ID", path, null);
    }
}
