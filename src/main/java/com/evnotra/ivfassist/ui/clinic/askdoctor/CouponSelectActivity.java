/*
 * Shows a paged, pull-to-refresh list of coupons for a question and returns the tapped coupon to
 * the caller. launchForResult passes the doctor id, price and current coupon id, which onCreate
 * reads before initViews builds the list. Each load first asks for dataType "1". When such a page
 * comes back empty, loadAllIfEmpty switches to dataType "0" from page 1, and later pages keep that
 * type until a refresh resets it. pageIndex and dataType are shared by all loads.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerFrameBinding;

import com.evnotra.ivfassist.entity.Coupon;
import com.evnotra.ivfassist.entity.CouponList;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class CouponSelectActivity extends ViewBindingToolBarActivity<RecyclerFrameBinding> {
    private CouponSelectAdapter couponAdapter;
    /**
     * Starts at "1" and may switch to "0" in loadAllIfEmpty; only a refresh sets it back to "1".
     */
    private String dataType = "1";
    private int doctorId;
    TextView emptyView;
    LRecyclerView recyclerView;
    private int selectedCouponId;
    /**
     * The next page to request; it advances only when a page returns items.
     */
    int pageIndex = 1;
    private int questionPrice;

    public static void launchForResult(Activity context, int doctorId, int price, int couponID, int requestCode) {
        Intent intent = new Intent(context, CouponSelectActivity.class);
        intent.putExtra("coupon", couponID);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("price", price);
        context.startActivityForResult(intent, requestCode);
    }

    public void initViews() {
        this.recyclerView = getBinding().recyclerView;
        this.emptyView = getBinding().emptyText;
        setTopBarTitle("问诊券");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setOnRefreshListener(this::onRefreshCoupons);
        this.recyclerView.setOnLoadMoreListener(this::onLoadMoreCoupons);
        this.couponAdapter = new CouponSelectAdapter(this, null);
        // selectedCouponId is set in onCreate before this runs; a value of 0 leaves the adapter's
        // default, so no row is checked.
        this.couponAdapter.setSelectedCouponId(this.selectedCouponId);
        this.couponAdapter.setItemClickListener(this::onCouponSelected);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(this.couponAdapter);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setEmptyView(this.emptyView);
        this.recyclerView.refresh();
    }

    private void onRefreshCoupons() {
        loadCoupons(true);
    }

    private void onLoadMoreCoupons() {
        loadCoupons(false);
    }

    private void loadCoupons(final boolean isRefresh) {
        // A refresh restarts at page 1 with type "1" and re-enables load-more.
        if (isRefresh) {
            this.pageIndex = 1;
            this.dataType = "1";
            this.recyclerView.setNoMore(false);
        }
        // The params read pageIndex when they are built, so the increment in onNext is what makes
        // the next load-more fetch the following page.
        Map<String, String> params2 = buildCouponParams(this.dataType);
        TServerImpl.getCouponList2(this, params2).flatMap(list -> loadAllIfEmpty(list)).subscribe(new ResponseObserver<CouponList>() {
            @Override
            public void onNext(CouponList data) {
                List<Coupon> coupons = data.optData();
                if (!coupons.isEmpty()) {
                    // A non-empty page advances pageIndex and hands its items to addAll along with
                    // the refresh flag.
                    CouponSelectActivity.this.pageIndex++;
                    couponAdapter.addAll(coupons, isRefresh);
                    recyclerView.refreshComplete(coupons.size());
                } else {
                    // An empty result still goes through addAll with the refresh flag, then
                    // load-more is turned off.
                    couponAdapter.addAll(coupons, isRefresh);
                    recyclerView.refreshComplete(0);
                    recyclerView.setNoMore(true);
                }
                super.onNext(data);
            }

            @Override
            public void onError(int error, String message) {
                super.onError(error, message);
                // An error ends the load with a count of 0 and leaves pageIndex and dataType
                // unchanged.
                recyclerView.refreshComplete(0);
            }
        });
    }

    // Falls back to the full coupon list when no usable coupon is returned
    private ObservableSource<CouponList> loadAllIfEmpty(CouponList bzResult) {
        // For example, an empty type "1" page sets dataType to "0" and pageIndex to 1, and the
        // type "0" page takes its place in the same chain. Non-empty or type "0" results pass
        // through unchanged.
        if (!this.dataType.equals("1")) {
            return Observable.just(bzResult);
        }
        List<Coupon> coupons = bzResult.optData();
        if (!coupons.isEmpty()) {
            return Observable.just(bzResult);
        }
        this.dataType = "0";
        this.pageIndex = 1;
        Map<String, String> params2 = buildCouponParams("0");
        return TServerImpl.getCouponList2(getContext(), params2);
    }

    private Map<String, String> buildCouponParams(String dataType) {
        Map<String, String> params = new ArrayMap<>();
        int i = this.doctorId;
        // With a doctor, doctor_id is sent and from_doctor is "2"; without one, only from_doctor
        // "1" is sent.
        if (i > 0) {
            params.put("doctor_id", i + "");
            params.put("from_doctor", "2");
        } else {
            params.put("from_doctor", "1");
        }
        params.put("pIndex", String.valueOf(this.pageIndex));
        // Pages hold 10 coupons, and the question price is sent unchanged with question_type "1".
        params.put("pSize", "10");
        params.put("question_price", this.questionPrice + "");
        params.put("question_type", "1");
        params.put("dataType", dataType);
        return params;
    }

    private void onCouponSelected(Coupon em) {
        Intent data = new Intent();
        data.putExtra("coupon", em);
        // -1 is Activity.RESULT_OK; the chosen Coupon goes back under the key "coupon".
        setResult(-1, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.doctorId = getIntent().getIntExtra("doctorId", 0);
        this.questionPrice = getIntent().getIntExtra("price", 0);
        // Defaults to 0 when no coupon extra was passed, meaning no current selection.
        this.selectedCouponId = getIntent().getIntExtra("coupon", 0);
        initViews();
    }
}
