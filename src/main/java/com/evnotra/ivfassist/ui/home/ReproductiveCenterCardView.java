/*
 * A home-screen card that links to the reproductive-center web page and shows a message about
 * nearby clinics. While being built, it inflates a shared title and message layout, sets fixed
 * texts and asks LocationHelper for a position. Every location outcome leads to a nearby-hospital
 * request, using the real coordinates or 0.0, 0.0, and the reply rewrites the message. Visibility
 * callbacks do nothing, so each instance fetches the message only once.
 */
package com.evnotra.ivfassist.ui.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.evnotra.ivfassist.entity.NearbyHospitalInfo;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.LocationHelper;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.SpanUtils;

public class ReproductiveCenterCardView extends FrameLayout implements FragmentVisibleObserver {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_asset_test)
    Button btnAssetTest;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;

    public ReproductiveCenterCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Registering has no effect on content, since onFragmentVisible is empty.
     */
    public ReproductiveCenterCardView(@NonNull Context context, @Nullable FragmentVisibleOwner owner) {
        super(context);

        if (owner != null) {
            owner.addObserver(this);
        }
        init(context);
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        /*no op*/
    }


    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.l_card_title_msg_shell, this);

        ButterKnife.bind(this);

        llRootview.setBackgroundResource(R.drawable.bg_card_rc);
        tvTitle.setText("生殖中心大全");
        btnAssetTest.setText("马上查看");
        tvMsg.setText("查看附近的试管医院");

        // Called from init, so the location lookup and then the network request begin as soon as
        // the card is constructed.
        getLocationAndRequest(context);

    }

    private void getLocationAndRequest(Context context) {
        //请求位置
        LocationHelper.requestLocation(context, new LocationHelper.OnGetLocationInfo() {
            @Override
            public void onLocationInfoGeted(double latitude, double longitude) {
                loadMsgContent(latitude, longitude);
            }

            @Override
            public void onDisabled() {
                // When location is disabled, permission is denied or the lookup fails, the request
                // still goes out with 0.0, 0.0, so the message is updated in every case.
                loadMsgContent(0.0, 0.0);
            }

            @Override
            public void onPermissionDenied() {
                loadMsgContent(0.0, 0.0);
            }

            @Override
            public void onException(@Nullable Exception e) {
                loadMsgContent(0.0, 0.0);
            }
        });
    }

    /**
     * Only onNext is overridden. When the request fails, setMsg is never called and the fixed
     * message set in init stays.
     */
    private void loadMsgContent(double latitude, double longitude) {
        ApiRequests.getNearbyHospitalInfo(getContext(), latitude, longitude)
                .subscribe(new NetSubscriber<NearbyHospitalInfo>() {
                    @Override
                    public void onNext(NearbyHospitalInfo nearbyHospitalInfo) {
                        setMsg(nearbyHospitalInfo);
                    }
                });
    }

    /**
     * Status 1 gives a count message, and any other status gives a distance message. For example,
     * count 7 gives "附近 50 公里内有 7 家试管医院", while distance 120 gives "最近的试管医院距离 120 公里". In both,
     * the number is enlarged to 20dp because the span's dip flag is true.
     */
    private void setMsg(@NonNull NearbyHospitalInfo info) {
        SpannableStringBuilder spsb = new SpannableStringBuilder();
        if (info.getStatus() == 1) {
            //附近有医院
            spsb.append("附近 50 公里内有 ");
            spsb.append(SpanUtils.applySpans("" + info.getCount()
                    , new AbsoluteSizeSpan(20, true)));
            spsb.append(" 家试管医院");
        } else {
            spsb.append("最近的试管医院距离 ");
            spsb.append(SpanUtils.applySpans("" + info.getDistance()
                    , new AbsoluteSizeSpan(20, true)));
            spsb.append(" 公里");
        }
        // The null check skips the update if the bound field has already been cleared.
        if (tvMsg != null && !TextUtils.isEmpty(spsb)) {
            tvMsg.setText(spsb);
        }
    }


    /**
     * The button and the whole card both open the same web page.
     */
    @OnClick({R.id.btn_asset_test, R.id.ll_rootview})
    public void onViewClicked() {
        CommonActivity.launchWebView(getContext(), ApiUrls.REPRODUCTIVE_CENTER_URL);
    }
}
