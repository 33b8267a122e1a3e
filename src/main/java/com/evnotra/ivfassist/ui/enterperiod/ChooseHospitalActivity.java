/*
 * Lets the user pick a hospital and returns it to the caller as a `HospitalInfo.Content` under
 * `EnterPeriodActivity.hospitalInfoKey`. A left list of districts, with a current-location entry
 * placed first, drives a right list of hospitals. The right list is either one nearby batch or a
 * district's list loaded 20 at a time on scroll. The shared `param`, `page` and `lastCount` fields
 * carry the current query and paging state between `onItemClick`, `onLoadMore` and the response
 * handler in `loadHospitals`. Choosing from the search screen or the other-hospital button also
 * ends this screen with a result.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerTextBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.District;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.HospitalParam;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.LocationHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChooseHospitalActivity extends ViewBindingToolBarActivity<RecyclerTextBinding>
    implements HospitalLeftAdapter.OnItemClickListener {

  private HospitalLeftAdapter leftAdapter;
  private HospitalInfoAdapter hospitalAdapter;

  /**
   * Page numbers start at 1; `onItemClick` resets to 1 for each new district.
   */
  private int page = 1; // 第一页为1
  private final int pageSize = 20; // 每页20个
  /**
   * Size of the latest batch. A batch smaller than `pageSize` means the server has no more, and
   * nearby mode sets it to 0 so scrolling never requests another page.
   */
  private int lastCount; // 最后一批加载的数量
  /**
   * Replaced, not cleared, on each new district or location request, so filters from an earlier
   * query do not carry over.
   */
  private HospitalParam param = new HospitalParam();

  public static void launch(Activity activity, String selectedName, int requestCode) {
    launchWithOptions(activity, selectedName, true, requestCode);
  }

  public static void launchWithOptions(Activity activity, String selectedName, boolean showOtherHospital,
      int requestCode) {
    Intent intent = new Intent(activity, ChooseHospitalActivity.class);
    intent.putExtra("hospital", selectedName);
    intent.putExtra("show_other_hospital", showOtherHospital);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initTitleBar();
    initViews();
    loadDistricts();
  }

  private void initTitleBar() {
    toolbar.setBackgroundColor(getColor(R.color.window_background));
    setTopBarTitle("就诊医院");
    if (tvRight != null) {
      tvRight.setText("其他医院");
    }
  }

  private void initViews() {
    binding.emptyText.setOnClickListener(this::onClick);
    tvRight.setOnClickListener(this::onClick);
    binding.recyclerView.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    binding.listView.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    binding.listView
        .addItemDecoration(Tools.createDivider(this, ContextCompat.getColor(this, R.color.gray_e3e3e3), 1, 1));
    hospitalAdapter = new HospitalInfoAdapter(this, new ArrayList<>());
    String selectedName = getIntent().getStringExtra("hospital");
    hospitalAdapter.setSelectedName(selectedName);
    binding.listView.setAdapter(new LRecyclerViewAdapter(hospitalAdapter));
    binding.listView.setPullRefreshEnabled(false);
    binding.listView.setLoadMoreEnabled(true);
    binding.listView.setOnLoadMoreListener(this::onLoadMore);
    binding.listView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

    boolean showOtherHospital = getIntent().getBooleanExtra("show_other_hospital", true);
    if (tvRight != null) {
      tvRight.setVisibility(showOtherHospital ? View.VISIBLE : View.INVISIBLE);
    }
  }

  private void onLoadMore() {
    // For example, a first page of 20 loads page 2; if page 2 brings 7, the next scroll stops
    // paging and appends the feedback entry instead.
    if (lastCount < pageSize) {
      binding.listView.setNoMore(true);
      addOtherHospitalItem();
    } else {
      page++;
      loadHospitals(false);
    }
  }

  private void addOtherHospitalItem() {
    // An id of -1 on the last item is taken to mean the feedback entry is already there, so
    // repeated load-more events add it once.
    if (hospitalAdapter.getItemCount() > 0
        && hospitalAdapter.getItem(hospitalAdapter.getItemCount() - 1).getId() == -1) {
      // 如果已经添加了，直接返回
      return;
    }
    HospitalInfo.Content other = new HospitalInfo.Content();
    other.setName("找不到医院？反馈给客服");
    hospitalAdapter.add(other);
  }

  private static class HospitalLocationCallback extends LocationHelper.LocationCallbackAdapter {

    /**
     * A weak reference lets the location callback outlive the activity without keeping it in
     * memory; a cleared reference drops the result.
     */
    private final WeakReference activityRef;

    HospitalLocationCallback(ChooseHospitalActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLocationInfoGeted(double mdLatitude, double mdLontitude) {
      if (activityRef.get() != null) {
        // Note the argument order: `onLocated` takes longitude first, so the two values are
        // swapped relative to the callback's parameters.
        onLocated((ChooseHospitalActivity) activityRef.get(), String.valueOf(mdLontitude),
            String.valueOf(mdLatitude));
      }
    }
  }

  private void requestLocation() {
    param = new HospitalParam();
    // Shows hospitals near the last saved location right away. A fresh fix from the callback
    // triggers a second `loadNearby`, which replaces that list.
    loadNearby("", ""); // 先加载一页
    LocationHelper.locateWithPermission(
        this,
        "有喜需申请定位权限以便获取附近医院列表，拒绝或取消授权不影响使用其他功能",
        "根据位置获取附近医院列表,需要位置权限!",
        new HospitalLocationCallback(this)
    );
  }

  private static void onLocated(ChooseHospitalActivity activity, String longitude, String latitude) {
    activity.loadNearby(longitude, latitude);
  }

  private void loadDistricts() {
    TServerImpl.getDistricts(this, 0, 1).subscribe(new ResponseObserver<List<District>>() {

      @Override
      public void onNext(List<District> list) {
        if (!list.isEmpty()) {
          // The location entry is inserted only when the server returned districts; with an empty
          // list the left panel gets no adapter.
          list.add(0, District.getLocation());
          leftAdapter = new HospitalLeftAdapter(getApplicationContext(), list);
          leftAdapter.setOnItemClickListener(ChooseHospitalActivity.this);
          binding.recyclerView.setAdapter(leftAdapter);
        }
        super.onNext(list);
      }
    });

    // Runs right after subscribing, without waiting for the districts, so nearby hospitals load in
    // parallel with the left list.
    requestLocation();
  }

  private void loadHospitals(boolean doingLocation) {
    param.setPage(page);
    param.setPage_size(pageSize);
    TServerImpl.getHospitals2(this, param).subscribe(new ResponseObserver<HospitalInfo>() {

      @Override
      public void onNext(HospitalInfo info) {
        if (doingLocation) {
          // Nearby results replace the whole list and set `lastCount` to 0, so the next load-more
          // ends paging and adds the feedback entry.
          hospitalAdapter.addAll(info.getLocation(), true);
          lastCount = 0;
        } else {
          if (page == 1) {
            // Page 1 of a district replaces the list. Later pages append, and an empty later page
            // ends paging.
            hospitalAdapter.addAll(info.getList(), true);
            lastCount = info.getList().size();
          } else {
            if (info.getList().isEmpty()) {
              binding.listView.setNoMore(true);
              addOtherHospitalItem();
            } else {
              hospitalAdapter.addAll(info.getList());
              lastCount = info.getList().size();
            }
          }
        }

        // Always reports a full page size to the list view, whatever the batch size, so the end of
        // data is decided only through `setNoMore`.
        binding.listView.refreshComplete(pageSize);
        if (page == 1) {
          binding.listView.smoothScrollToPosition(0);
        }
        super.onNext(info);
      }
    });
  }

  private void loadNearby(String longitude, String latitude) {
    // Only when both coordinates are empty does it fall back to the saved pair, read as longitude
    // then latitude.
    if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
      // 无定位信息，从sp里读取
      String[] info = PrefsUtil.getLocationInfo();
      longitude = info[0];
      latitude = info[1];
    }

    param.setLocation(longitude, latitude);

    // 请求附近医院
    loadHospitals(true);
  }

  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.empty_text_4) {
      // 搜索医院
      SearchHospitalInfoActivity.start(this, 1);
    } else if (id == R.id.toolbar_subtitle) {
      // 选择其他医院
      selectOther();
    }
  }

  private void selectOther() {
    // An id of 0 with a fixed name stands for a hospital outside the list.
    HospitalInfo.Content info = new HospitalInfo.Content();
    info.setId(0);
    info.setName("其他医院");

    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable(EnterPeriodActivity.hospitalInfoKey, info);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful search result closes this screen; a cancelled search leaves the user here.
    if (resultCode == RESULT_OK && requestCode == 1) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  public void onItemClick(District info, int position) {
    page = 1;
    // Clears the end-of-list state from the previous district, or paging would stay disabled.
    binding.listView.setNoMore(false);

    param = new HospitalParam();
    param.setDistrict(info);

    // The inserted location entry reloads nearby hospitals; any other district starts its first
    // page.
    if (info.isLocation()) {
      // 点的是“当前位置”，定位
      requestLocation();
    } else {
      // 获取该地区的医院（第一页）
      loadHospitals(false);
    }
  }
}
