/*
 * Shows a paged list of received gift rewards under a header that gives the total received, the
 * amount withdrawn and the balance, and lets the user withdraw. onCreate wraps RewardListAdapter
 * in an LRecyclerViewAdapter with a header from createHeaderView and a loading footer, then starts
 * a refresh that runs loadRewards(true); load-more runs loadRewards(false). The page counter is
 * shared by loadRewards and its success callback, which advances it after each batch and fills the
 * header only for page 1. The action text calls onViewClicked, which asks the server to check and
 * withdraw, then shows a dialog chosen by error code, or shows success and reloads from page 1.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DrawableListBinding;
import app.binding.TextStatsBinding;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.StringUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ReceivedGiftsInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.usercenter.ThirdBindActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UrlClickableSpan;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.JsonElement;

public class ReceivedGiftsListActivity extends ViewBindingToolBarActivity<DrawableListBinding> {

    private LoadingFooter loadingFooter;
    private RewardListAdapter rewardAdapter;
    private TextStatsBinding headerBinding;
    /**
     * Next page to request, 1-based: reset to 1 on refresh and incremented after each successful
     * batch.
     */
    private int page = 1;

    /**
     * Builds the header text as a prefix, a span linked to the withdraw terms URL, and a full
     * stop; LinkMovementMethod is what lets a tap on the span reach its click handler.
     */
    private View createHeaderView() {
        headerBinding = TextStatsBinding.inflate(LayoutInflater.from(this), getBinding().recyclerView, false);
        headerBinding.countText.setOnLongClickListener((v) -> onHeaderLongClick(v));
        headerBinding.countText.setText("* 提现代表您同意");
        headerBinding.countText.append(StringUtils.applySpans("《提现条款》",
                                                              new UrlClickableSpan(ApiConfig.WITHDRAW_TERMS_URL)));
        headerBinding.countText.append("。");
        headerBinding.countText.setMovementMethod(LinkMovementMethod.getInstance());

        return headerBinding.getRoot();
    }

    /**
     * Returning true consumes the long click, so no further long-click handling runs on the header
     * text.
     */
    private static boolean onHeaderLongClick(View v) {
        return true;
    }

    /**
     * Load-more callback: shows the footer in its loading state and fetches the current page
     * without the refresh reset.
     */
    private void showLoadingMore() {
        loadingFooter.setVisibility(View.VISIBLE);
        loadingFooter.setState(ILoadMoreFooter.State.Loading);
        loadRewards(false);
    }

    private void openWechatBinding(CommonDialogFragment commonDialogFragment, boolean ok) {
        ThirdBindActivity.launch(getContext(), null);
    }

    private void copyWechatAndOpen(CommonDialogFragment commonDialogFragment, boolean ok) {
        Tools.copyToClipboard(getContext(), "example_account");
    }

    /**
     * A refresh resets page to 1 and clears the no-more state before the request; the flag is also
     * passed to addAll with the batch.
     */
    private void loadRewards(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            updateNoMore(false);
        }

        // Requests batches of 20 rewards.
        TServerImpl.getReceivedGiftsList2(this, page, 20).subscribe(new ResponseObserver<ReceivedGiftsInfo>() {
            @Override
            public void onError(int errCode, String msg) {
                // Ends the refresh spinner with a count of 0 and hides the footer even on failure,
                // before the base observer handles the error.
                finishRefresh(0);
                super.onError(errCode, msg);
            }

            @Override
            public void onNext(ReceivedGiftsInfo response) {
                // page is 1 on both the first load and every refresh: refresh sets page 1, the
                // header is bound, page becomes 2; the next load-more asks for page 2 and leaves
                // the header alone.
                if (page == 1) {
                    bindSummary(response);
                }
                rewardAdapter.addAll(response.getReward_list(), isRefresh);
                ++page;

                // Pull-to-refresh is switched off after the first successful batch and turned back
                // on only after a successful withdrawal; only an empty batch sets no-more, so a
                // short batch such as 7 of 20 still allows another load-more request.
                getBinding().recyclerView.setPullRefreshEnabled(false);
                if (response.getReward_list().isEmpty()) {
                    updateNoMore(true);
                }
                finishRefresh(response.getReward_list().size());
                super.onNext(response);
            }
        });
    }

    /**
     * Passes the batch size to refreshComplete and hides the footer.
     */
    private void finishRefresh(final int pageSize) {
        getBinding().recyclerView.refreshComplete(pageSize);
        loadingFooter.setVisibility(View.GONE);
    }

    /**
     * The footer is hidden once no more pages are expected and shown otherwise.
     */
    private void updateNoMore(boolean isNoMore) {
        getBinding().recyclerView.setNoMore(isNoMore);
        loadingFooter.setVisibility(isNoMore ? View.GONE : View.VISIBLE);
    }

    private void bindSummary(ReceivedGiftsInfo response) {
        // The three header views hold total received, amount withdrawn and balance, each formatted
        // by formatMoney.
        headerBinding.timeText.setText(StringUtils.formatMoney(response.total_amount));//总收到
        headerBinding.statusText.setText("已提现" + StringUtils.formatMoney(response.withdraw_amount) + "元");
        headerBinding.titleText.setText("余额" + StringUtils.formatMoney(response.current_amount) + "元");
    }

    /**
     * Confirming opens ThirdBindActivity.
     */
    private void showBindWechatDialog() {
        new CommonDialogFragment().setTitle("提醒")
                .setMessage("提现前需要绑定个人微信号，绑定后现金将会直接发送至你的微信钱包。")
                .setConfirmButton("绑定微信", this::openWechatBinding)
                .show(getSupportFragmentManager(), "cdf");
    }

    private void showWithdrawFailedDialog(String msg) {
        new CommonDialogFragment().setTitle("提现失败")
                .setMessage(msg)
                .setIconResource(R.drawable.icon_dialog_fail)
                .setConfirmButton("确定", null)
                .show(getSupportFragmentManager(), "cdf");
    }

    /**
     * Confirming copies a fixed account string to the clipboard.
     */
    private void showCopyWechatDialog() {
        new CommonDialogFragment().setTitle("提醒")
                .setMessage("资金将通过公众号“示例服务号”提现到您的微信，请先关注公众号，然后回到示例应用继续提现。")
                .setConfirmButton("复制微信号并跳转到微信", this::copyWechatAndOpen)
                .show(getSupportFragmentManager(), "cdf");
    }

    private void showWithdrawSuccessDialog() {
        new CommonDialogFragment().setTitle("已成功提现")
                .setMessage("可以到微信钱包查看")
                .setIconResource(R.drawable.icon_dialog_success)
                .setConfirmButton("确定", null)
                .show(getSupportFragmentManager(), "cdf");
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ReceivedGiftsListActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("收到的礼物");
        getBinding().actionText.setOnClickListener(this::onViewClicked);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel-density divider; the color -1 is the ARGB int 0xFFFFFFFF, opaque white.
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setColor(-1)
                .setHeight(DensityUtil.dp2px(1f) * 1f)
                .build();
        getBinding().recyclerView.addItemDecoration(divider);
        rewardAdapter = new RewardListAdapter(this);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(rewardAdapter);

        adapter.addHeaderView(createHeaderView());

        View footer = LayoutInflater.from(this).inflate(R.layout.layout_loading_footer, getBinding().recyclerView, false);
        loadingFooter = footer.findViewById(R.id.list_footer_loading);
        // The inflated footer layout goes to the wrapping adapter, while loadingFooter is the view
        // inside it that finishRefresh and updateNoMore show or hide.
        adapter.addFooterView(footer);

        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setPullRefreshEnabled(true);
        getBinding().recyclerView.setOnRefreshListener(() -> loadRewards(true));
        getBinding().recyclerView.setLoadMoreEnabled(true);
        getBinding().recyclerView.setOnLoadMoreListener(this::showLoadingMore);
        // Starts the first load through the refresh listener set above, so the list begins at page
        // 1 with the header filled.
        getBinding().recyclerView.refresh();
    }

    /**
     * Error code 1001 shows the bind dialog, 1002 the copy-account dialog, and 1005 the failure
     * dialog with the server message; any other code goes to the base observer.
     */
    public void onViewClicked(View view) {
        TServerImpl.cashCheckThenWithdraw(this)
                .compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        if (errCode == 1001) {
                            showBindWechatDialog();
                        } else if (errCode == 1002) {
                            showCopyWechatDialog();
                        } else if (errCode == 1005) {
                            showWithdrawFailedDialog(msg);
                        } else {
                            super.onError(errCode, msg);
                        }
                    }

                    @Override
                    public void onNext(JsonElement canonicalResult) {
                        showWithdrawSuccessDialog();
                        // Pull-to-refresh was switched off by loadRewards, so it is turned back on
                        // before refreshing; the reload from page 1 rebinds the header amounts
                        // after the withdrawal.
                        getBinding().recyclerView.setPullRefreshEnabled(true);
                        getBinding().recyclerView.refresh();
                        super.onNext(canonicalResult);
                    }
                });
    }

    /**
     * Starts with null data and is filled by addAll from loadRewards.
     */
    static class RewardListAdapter extends SimpleRecyclerAdapter<ReceivedGiftsInfo.RewardBean> {

        RewardListAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.item_rewards;
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder, final int position) {
            ReceivedGiftsInfo.RewardBean item = getItem(position);
            // Each row shows the sender name with a suffix, the avatar loaded by Glide with a
            // default placeholder, and the amount after a yuan sign.
            holder.getTextView(R.id.user_name_text).setText(item.uname + "送来");
            GlideApp.with(holder.itemView).load(item.icon)
                    .placeholder(R.drawable.icon_default_user_logo)
                    .into(holder.getImageView(R.id.avatar));
            holder.getTextView(R.id.price_text).setText("¥ " + StringUtils.formatMoney(item.amount));
            // Tapping a row opens the detail screen of the post with the reward's tid.
            holder.itemView.setOnClickListener((v) -> openPost(item, v));
        }

        private static void openPost(ReceivedGiftsInfo.RewardBean item, View view) {
            PostDetailFragment.start(view.getContext(), item.tid);
        }
    }
}
