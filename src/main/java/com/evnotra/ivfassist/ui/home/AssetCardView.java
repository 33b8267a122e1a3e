/*
 * Builds the home-page self-test card by inflating its layout and binding views with ButterKnife.
 * It requests the user's asset result when created and again on every visibility callback from the
 * owning fragment. When a result exists it shows the success rate and the expected days and cost;
 * otherwise it shows the prompt to take the test. Taps open the test web page or the time-and-cost
 * screen.
 */
package com.evnotra.ivfassist.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AssetResult;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.statistics.ExpectTimeOrConsumeActivity;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.SpanUtils;

/**
 * Function: Home页的自测卡片
 */
public class AssetCardView extends FrameLayout implements FragmentVisibleObserver {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_cost_money)
    TextView tvTimeMoney;
    @BindView(R.id.ll_has_input)
    LinearLayout llHasInput;
    @BindView(R.id.ll_rootview)
    LinearLayout llNoInput;
    @BindView(R.id.btn_asset_test)
    Button btnAssetTest;

    public AssetCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Registers with the owner before init, so later visibility changes reload the card. A null
     * owner means the card loads only once, at creation.
     */
    public AssetCardView(@NonNull Context context, @Nullable FragmentVisibleOwner owner) {
        super(context);
        if (owner != null) {
            owner.addObserver(this);
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_asset_card, this);
        // Must follow inflate, because binding looks up the child views the layout has just added.
        ButterKnife.bind(this);
        tvTitle.setText("试管自测");
        tvMsg.setText("60秒测试试管婴儿成功率\n个性化定制试管方案");
        btnAssetTest.setText("马上测试");

        // The first load starts here, so the card requests data as soon as it is built.
        loadAssetResult();
    }

    private void loadAssetResult() {
        ApiRequests.getAssetResult(getContext())
                .subscribe(new NetSubscriber<AssetResult>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(AssetResult assetResult) {
                        showResult(assetResult);
                    }

                    @SuppressLint("SetTextI18n")
                    public void showResult(AssetResult result) {
                        final boolean hasValue = result.hasValue();

                        // Exactly one of the two layouts is visible: the result layout when a
                        // value exists, the prompt layout otherwise.
                        llNoInput.setVisibility(hasValue ? GONE : VISIBLE);
                        llHasInput.setVisibility(hasValue ? VISIBLE : GONE);
                        if (hasValue) {
                            // The rate string is followed by a "%" sized at 13 dp (the true flag
                            // makes the size dip), so the number stands out from the sign.
                            SpannableStringBuilder percentBuilder = new SpannableStringBuilder(result.getSuccess_rate());
                            percentBuilder.append(SpanUtils.createSpan("%",
                                    new AbsoluteSizeSpan(13, true)));
                            tvPercent.setText(percentBuilder);

                            // Days and cost go on two lines of one TextView.
                            tvTimeMoney.setText(result.getUser_schedule_days() + " 天\n ¥ " + result.getUser_cost());
                        }
                    }
                });
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        // Reloads on both true and false, so hiding the fragment also triggers a request.
        loadAssetResult();
    }

    @OnClick(R.id.btn_asset_test)
    public void onBtnAssetTestClicked() {
        CommonActivity.launchWebView(getContext(), ApiUrls.ASSET_TEST_URL);
    }

    /**
     * The title text and the percent block open the same test page as the button.
     */
    @OnClick({R.id.tv_zs, R.id.ll_percent})
    public void onTvZsClicked() {
        CommonActivity.launchWebView(getContext(), ApiUrls.ASSET_TEST_URL);
    }

    /**
     * The cost block and the detail link both open the time-and-cost screen.
     */
    @OnClick({R.id.ll_cost, R.id.tv_detail})
    public void onTvDetailClicked() {
        ExpectTimeOrConsumeActivity.start(getContext());
    }

}
