/*
 * Builds the discover page: a search bar placed below the status bar, top and closable bottom ad
 * banners, a three-column forum entry grid, a guide card, a hospital ranking shown only outside a
 * cycle, and a two-column grid of up to four discover entries. onViewCreated sets up views and
 * adapters first, then starts the loads that depend on them. onResume and un-hiding refresh the
 * guide card and ranking from the stored cycle info. The stage flag is read on an IO thread, and
 * the entry grid is filled afterwards on the main thread through mainHandler. HttpApi results
 * arrive in BaseObserver callbacks that write straight into the bound views.
 */
package com.evnotra.ivfassist.ui.discover;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.ADBanner;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.DiscoverHospitalRankListBean;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.HttpApi;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;
import com.evnotra.ivfassist.ui.home.HomeEntryAdapter;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.AutoScrollADDisplayer;
import com.evnotra.ivfassist.widget.CommonBoxItemView;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.evnotra.lib.utilandview.base.BaseRecyclerAdapter;
import com.evnotra.lib.utilandview.utils.DensityUtil;
import com.evnotra.ivfassist.util.GridDividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class DiscoverNewFragment extends SimpleBaseFragment {

    @BindView(R.id.ad_bottom_displayer)
    AutoScrollADDisplayer adBottomDisplayer;
    @BindView(R.id.ad_displayer)
    AutoScrollADDisplayer adDisplayer;
    @BindView(R.id.iv_gl_bg)
    ImageView ivGlBg;
    @BindView(R.id.rl_entry_list)
    RecyclerView rlEntryList;
    @BindView(R.id.rlv1)
    LRecyclerView rlv1;
    @BindView(R.id.rl_hospital_rank_list)
    RecyclerView rlHospitalRankList;
    @BindView(R.id.v_status_bar_stub)
    View vStatusBarStub;
    @BindView(R.id.v_top_view)
    View vTopView;
    @BindView(R.id.ll_hospital_rank)
    View llHospitalRank;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.tv_complete_rank)
    TextView tvCompleteRank;
    @BindView(R.id.tv_gl_title)
    TextView tvGlTitle;
    @BindView(R.id.tv_gl_subtitle)
    TextView tvGlSubtitle;

    /**
     * Posts work back to the main thread, because updateStageState runs on an IO scheduler and
     * must not touch views itself.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DiscoverEntryAdapter entryAdapter;
    /**
     * Written on the IO thread by updateStageState and read by fillDiscoverList after it has been
     * posted to the main thread. It is true when the stored stage is non-zero.
     */
    private boolean isInStage = false;

    /**
     * Reads the cycle info off the main thread, then queues the grid fill on the main looper. For
     * example, stage 0 gives isInStage false, so the grid gets the out-of-cycle entries.
     */
    private void updateStageState() throws Exception {
        isInStage = SettingsHelper.getCycleInfo().getStage() != 0;
        mainHandler.post(this::fillDiscoverList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. The rank adapter must exist before onResume calls loadHospitalRank,
        // which skips the request while the adapter is null. initDiscoverGrid also creates
        // entryAdapter before queuing fillDiscoverList, which uses it.
        super.onViewCreated(view, savedInstanceState);
        adjustStatusBarHeight();
        initHospitalRankList(view.getContext());
        loadAdBanners(view.getContext());
        loadEntryList(view.getContext());
        initDiscoverGrid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_new;
    }

    @OnClick(R.id.v_top_view)
    public void onViewClicked(View view) {
        // 社区搜索
        CommunitySearchActivity.launch(view.getContext(), null, null);
    }

    @OnClick(R.id.iv_gl_bg)
    public void onIvGlBgClicked(View view) {
        // Out of a cycle the card is the newbie guide, otherwise the visit guide of the user's hospital.
        UserInfo cycleInfo = SettingsHelper.getCycleInfo();
        StrategyActivity.start(view.getContext(), cycleInfo.isOutOfCycle(), cycleInfo.getHospital_id(), cycleInfo.getHospital_name());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onResume, so the cycle state is
        // re-read here as well.
        if (!hidden) {
            refreshGuideCard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGuideCard();
    }

    private void onCloseAdDialogResult(CommonDialogFragment dialogFragment, boolean confirm) {
        // Only a false confirm value stores the closed flag and hides the banner, and a true value
        // leaves the banner showing. The stored flag makes loadAdBanners skip the bottom ad on
        // later views.
        if (!confirm) {
            SettingsHelper.setDiscoverBottomAdClosed();
            adBottomDisplayer.setVisibility(View.GONE);
        }
    }

    /**
     * 指引卡：根据当前是否处于试管周期，切换为「就诊攻略」or「试管新人攻略」
     */
    private void refreshGuideCard() {
        // One out-of-cycle flag drives both the card text and whether the ranking is shown, so the
        // two stay in step.
        boolean outOfCycle = SettingsHelper.getCycleInfo().isOutOfCycle();
        updateGuideContent(outOfCycle);
        loadHospitalRank(outOfCycle);
    }

    private void updateGuideContent(boolean outOfCycle) {
        tvGlTitle.setText(outOfCycle ? "试管新人攻略" : "就诊攻略");
        tvGlSubtitle.setText(outOfCycle
                ? "能否做试管？试管成功率？试管流程？\n怎么选择医院？有什么要注意的"
                : "门诊时间？医院排班？出诊挂号？\n流程指引以及注意事项？");
        ivGlBg.setImageResource(outOfCycle
                ? R.drawable.card_gl_bg_not_in_stage
                : R.drawable.card_gl_bg_in_stage);
    }

    /**
     * 周期外（未处于试管周期）时才拉取并展示医院榜单；已处于周期内则隐藏
     */
    private void loadHospitalRank(boolean outOfCycle) {
        // The section is shown or hidden before any request, so entering a cycle hides an already
        // loaded ranking at once.
        llHospitalRank.setVisibility(outOfCycle ? View.VISIBLE : View.GONE);
        // A request is made only when out of cycle and the adapter exists but holds no rows, for
        // example after an earlier failed or empty load. A filled list is not reloaded.
        boolean needReRequest = outOfCycle &&
                rlHospitalRankList.getAdapter() != null && rlHospitalRankList.getAdapter().getItemCount() == 0;
        if (!needReRequest) return;
        HttpApi.getDiscoverHospitalRankList(getContext()).subscribe(new BaseObserver<DiscoverHospitalRankListBean>() {
            @Override
            public void onNext(DiscoverHospitalRankListBean bean) {
                tvRankTitle.setText(bean.ranking_name);
                // The full-ranking link is rebound on every response, so it opens the ranking id
                // received last.
                tvCompleteRank.setOnClickListener(v -> HospitalRankListActivity.launch(v.getContext(), bean.ranking_id));
                if (bean.getList().isEmpty()) {
                    // An empty list hides the whole section, even though it was just made visible.
                    llHospitalRank.setVisibility(View.GONE);
                } else if (rlHospitalRankList.getAdapter().getItemCount() == 0) {
                    // Only the first response that arrives fills the list; later pending ones add nothing.
                    // At most three hospitals are shown; e.g. 10 returned gives items 0 to 2.
                    int size = Math.min(3, bean.getList().size());
                    ((DiscoverHospitalRankAdapter) rlHospitalRankList.getAdapter()).addAll(bean.getList().subList(0, size));
                }
                super.onNext(bean);
            }
        });
    }

    private void initDiscoverGrid() {
        rlv1.setLayoutManager(new GridLayoutManager(rlv1.getContext(), 2));
        // Spacing is converted from dp to pixels so the gaps match across screen densities.
        GridDividerDecoration itemDecoration = new GridDividerDecoration(DensityUtil.dip2px(9.0F), DensityUtil.dip2px(10.0F), 0);
        rlv1.addItemDecoration(itemDecoration);

        entryAdapter = new DiscoverEntryAdapter(rlv1.getContext());
        rlv1.setAdapter(new LRecyclerViewAdapter(entryAdapter));
        // The grid holds a fixed set of entries, so paging and pull-to-refresh are turned off.
        rlv1.setLoadMoreEnabled(false);
        rlv1.setPullRefreshEnabled(false);

        // Runs updateStageState on an IO thread, and the grid is filled only after that, on the
        // main thread.
        io.reactivex.Completable.fromAction(this::updateStageState).subscribeOn(Schedulers.io()).subscribe();
    }

    private void loadAdBanners(Context context) {
        // 发现页顶部的广告
        Config config = IvfApplication.getInstance().getConfig();
        // A missing config or a non-positive id means no top banner request. For example, id 0
        // leaves adDisplayer untouched.
        int findSlideshowId = config != null ? config.getFind_slideshow_id() : 0;
        if (findSlideshowId > 0) {
            HttpApi.getADBanner(context, ADBanner.TYPE_DISCOVER, findSlideshowId)
                    .subscribe(new BaseObserver<ADBanner>() {
                        @Override
                        public void onNext(ADBanner adBanner) {
                            // The banner is made visible only when the response has normal ad
                            // content.
                            if (adBanner.getNormal() != null) {
                                adDisplayer.setIsRoundCorner(true);
                                adDisplayer.setAdvertise(adBanner.getNormal());
                                adDisplayer.setVisibility(View.VISIBLE);
                            }
                            super.onNext(adBanner);
                        }
                    });
        }

        // 底部广告，可关闭
        if (!SettingsHelper.isDiscoverBottomAdClosed()) {
            // This whole block is skipped once the closed flag is stored, so no request is made
            // for the bottom ad on later visits.
            int findBottomId = config != null ? config.getFind_bottom_id() : 0;
            if (findBottomId > 0) {
                HttpApi.getADBanner(context, ADBanner.TYPE_DISCOVER_BOTTOM, findBottomId)
                        .subscribe(new BaseObserver<ADBanner>() {
                            @Override
                            public void onNext(ADBanner adBanner) {
                                if (adBanner.getNormal() != null) {
                                    adBottomDisplayer.setIsRoundCorner(true);
                                    adBottomDisplayer.setCloseVisible(true);
                                    // this::onCloseClick refers to the observer's own private
                                    // method, which opens the confirmation dialog.
                                    adBottomDisplayer.setCloseBtnClickListener(this::onCloseClick);
                                    adBottomDisplayer.setAdvertise(adBanner.getNormal());
                                    adBottomDisplayer.setVisibility(View.VISIBLE);
                                }
                                super.onNext(adBanner);
                            }

                            private void onCloseClick(View v) {
                                showCloseAdDialog();
                            }
                        });
            }
        }
    }

    /**
     * 论坛入口列表
     */
    private void loadEntryList(Context context) {
        Config config = IvfApplication.getInstance().getConfig();
        // Nested scrolling is turned off for this grid, which shows all forum entries in three
        // columns.
        rlEntryList.setNestedScrollingEnabled(false);
        rlEntryList.setLayoutManager(new GridLayoutManager(context, 3));
        // Falls back to an empty list when there is no config, and that also hides the grid below.
        List<Config.EntryBean> bannerList = config != null
                ? config.optForumEntrys()
                : Collections.<Config.EntryBean>emptyList();
        HomeEntryAdapter homeEntryAdapter = new HomeEntryAdapter(context, bannerList, false);
        rlEntryList.setAdapter(homeEntryAdapter);
        rlEntryList.setVisibility(bannerList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 按当前阶段填充发现入口（最多 4 个）
     */
    private void fillDiscoverList() {
        Config config = IvfApplication.getInstance().getConfig();
        // Both lists fall back to empty when config is missing, which hides the grid.
        List<Config.EntryBean> outSideEntrys = config == null ? Collections.<Config.EntryBean>emptyList()
                : config.optOutSideEntrys();
        List<Config.EntryBean> inSideEntrys = config == null ? Collections.<Config.EntryBean>emptyList()
                : config.optInSideEntrys();
        List<Config.EntryBean> entryList = isInStage ? inSideEntrys : outSideEntrys;
        rlv1.setVisibility(entryList.isEmpty() ? View.GONE : View.VISIBLE);
        if (!entryList.isEmpty()) {
            // At most four entries are shown. For example, six configured entries give items 0 to
            // 3.
            entryAdapter.addAll(entryList.subList(0, Math.min(entryList.size(), 4)), true);
        }
    }

    private void initHospitalRankList(Context context) {
        rlHospitalRankList.setNestedScrollingEnabled(false);
        // Setting the adapter here lets loadHospitalRank pass its null check, and it then requests
        // only while the item count is 0.
        rlHospitalRankList.setLayoutManager(new LinearLayoutManager(context));
        DiscoverHospitalRankAdapter adapter = new DiscoverHospitalRankAdapter(context);
        rlHospitalRankList.setAdapter(adapter);
    }

    private void adjustStatusBarHeight() {
        // The stub takes the status bar height, and the search view gets the same value as its top
        // margin, so the search bar sits just below the status bar.
        int height = com.evnotra.ivfassist.util.DensityUtil.getStatusBarHeight();
        // statusBarHeight
        ViewGroup.LayoutParams layoutParamsSb = vStatusBarStub.getLayoutParams();
        if (layoutParamsSb != null) {
            layoutParamsSb.height = height;
            vStatusBarStub.setLayoutParams(layoutParamsSb);
        }

        // vTopView's layout params must be margin params, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vTopView.getLayoutParams();
        if (lp != null) {
            lp.topMargin = height;
            vTopView.setLayoutParams(lp);
        }
    }

    private void showCloseAdDialog() {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setMessage("确认关闭后将不再显示");
        dialogFragment.setOnButtonClickListener(this::onCloseAdDialogResult);
        // The dialog is added to the child fragment manager under the tag commonDialog, and its
        // result comes back through onCloseAdDialogResult.
        DialogHelper.addFragment(getChildFragmentManager(), dialogFragment, "commonDialog");
    }

    /**
     * Feeds the discover grid. It starts empty and is filled by fillDiscoverList.
     */
    static class DiscoverEntryAdapter extends BaseRecyclerAdapter<Config.EntryBean> {

        DiscoverEntryAdapter(Context context) {
            super(context, Collections.<Config.EntryBean>emptyList());
        }

        @Override
        protected View getItemView(ViewGroup parent, int viewType) {
            return new CommonBoxItemView(parent.getContext());
        }

        @Override
        protected void onBindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
            final Config.EntryBean item = getItem(position);
            // A null item leaves the row unbound.
            if (item == null) return;
            CommonBoxItemView itemView = (CommonBoxItemView) holder.itemView;
            itemView.setMainText(item.getTitle());
            itemView.setSubText(item.getSub_title());
            itemView.setImage(item.getIcon());
            // Each tile opens its entry's url in the web view screen.
            itemView.setOnClickListener(v -> CommonActivity.launchWebView(v.getContext(), item.getUrl()));
        }

        @Override
        public int getItemResource(int viewType) {
            // Returns 0 because no layout id is used here; each row is a CommonBoxItemView made in
            // getItemView.
            return 0;
        }

    }

    /**
     * Rows for the ranking preview. loadHospitalRank adds at most three, so positions run from 0
     * to 2.
     */
    static class DiscoverHospitalRankAdapter extends BaseRecyclerAdapter<DiscoverHospitalRankListBean.RankHospital> {

        DiscoverHospitalRankAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getItemResource(int viewType) {
            return R.layout.item_hospital_rank;
        }

        @Override
        protected void onBindHolder(BaseRecyclerAdapter.ViewHolder vh, int position) {
            // The rank image uses the zero-based position as its drawable level, so the first row
            // is level 0. Logos load through Glide and show a placeholder until they are ready.
            DiscoverHospitalRankListBean.RankHospital item = getItem(position);
            // 排名图标
            vh.getImageView(R.id.iv_number).setImageLevel(position);
            // 名字
            vh.getTextView(R.id.tv_name).setText(item.hosp_name);
            // logo
            GlideApp.with(vh.itemView)
                    .load(item.hosp_logo)
                    .placeholder(R.drawable.bg_image_placeholder)
                    .into(vh.getImageView(R.id.iv_logo));
            // 标签
            addFeatureTags((LinearLayout) vh.getView(R.id.ll_tags), item.getFeatures());
            // 点击
            vh.itemView.setOnClickListener(v -> NewHospitalDetailActivity.launch(v.getContext(), item.hosp_id));
        }

        /**
         * 每次清空后重新添加，不复用
         */
        private void addFeatureTags(LinearLayout llTags, List<DiscoverHospitalRankListBean.HospitalFeature> features) {
            // Clearing first matters because rows are recycled and would otherwise keep tags from
            // a previous hospital.
            llTags.removeAllViews();
            // At most two tags are shown. For example, five features give tags 0 and 1.
            for (int i = 0, size = Math.min(features.size(), 2); i < size; i++) {
                DiscoverHospitalRankListBean.HospitalFeature feature = features.get(i);
                TextView tvFeature = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.layout_hos_feature_tag_view, llTags, false);
                // 默认背景
                tvFeature.setBackgroundResource(R.drawable.bg_feature_tag_default);
                // 文本
                tvFeature.setText(feature.tag_name);
                // 背景着色
                String colorCode = feature.rgb_color_code;
                // colorCode must be in a format Color.parseColor accepts, such as #RRGGBB, or the
                // call throws. An empty code keeps the untinted default background.
                if (!TextUtils.isEmpty(colorCode)) {
                    ViewCompat.setBackgroundTintList(tvFeature, ColorStateList.valueOf(Color.parseColor(colorCode)));
                }
                llTags.addView(tvFeature);
            }
        }

    }

}
