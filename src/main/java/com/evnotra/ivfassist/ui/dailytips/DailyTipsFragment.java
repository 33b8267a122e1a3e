/*
 * Shows the tip for one pregnancy day, taken from the "key_day" argument with a default of 1.
 * onViewCreated first recovers any tip saved in the instance state, then loadTipsInfo either
 * reuses it or requests it from the server. Either way the tip reaches bindTipsInfo, which stores
 * it and fills the views. getTipsInfo exposes the stored tip, which stays null until a tip
 * arrives.
 */
package com.evnotra.ivfassist.ui.dailytips;

import com.evnotra.ivfassist.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.entity.DailyTipsInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;

import io.reactivex.ObservableSource;

import app.media.GlideApp;

import app.binding.ScrollDetailBinding;

import io.reactivex.Observable;

public class DailyTipsFragment extends BaseViewBindingFragment<ScrollDetailBinding> {

  private DailyTipsInfo tipsInfo;

  /**
   * Observable.just does not accept null, so the local branch relies on being chosen only when
   * tipsInfo is non-null.
   */
  private ObservableSource<DailyTipsInfo> fetchTipsInfo(int day, Boolean fetchRemote) {
    return fetchRemote
        ? TServerImpl.loadDailyTips2(getContext(), 1, day)
        : Observable.just(tipsInfo);
  }

  private void loadTipsInfo(int day) {
    // Only hit the server when nothing was restored
    boolean fetchRemote = tipsInfo == null;
    // Wrapping the flag sends both cases through the same observer, so restored and fetched tips
    // are bound the same way.
    Observable.just(fetchRemote)
        .flatMap(fetch -> fetchTipsInfo(day, fetch))
        .subscribe(new ResponseObserver<DailyTipsInfo>() {

          public void bindTipsInfo(DailyTipsInfo data) {
            // Storing the tip here is what lets onSaveInstanceState keep it and lets the
            // activity's share action read it.
            tipsInfo = data;
            getBinding().detailText.setText("孕" + data.day + "天宝宝的变化");
            GlideApp.with(getBinding().icon)
                .load(data.cover_pic)
                .error(R.drawable.core_img_placeholder_rect)
                .into(getBinding().icon);
            getBinding().footerText.setText("约" + data.baby_weight + "g");
            getBinding().titleText.setText(data.head_foot_length + "mm");
            getBinding().subtitleText.setText(data.content);
          }

          @Override
          public void onNext(DailyTipsInfo data) {
            // Binding happens before the base observer's onNext runs.
            bindTipsInfo(data);
            super.onNext(data);
          }
        });
  }

  public static DailyTipsFragment newInstance(int day) {
    Bundle args = new Bundle();
    args.putInt("key_day", day);
    DailyTipsFragment fragment = new DailyTipsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The tip is saved even when null; restoring a null tip leads to a fresh server request.
    outState.putSerializable("key_data", tipsInfo);
  }

  @Override public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Restoring happens before loadTipsInfo, since a non-null tip skips the network call.
    tipsInfo = savedInstanceState != null
        ? (DailyTipsInfo) savedInstanceState.getSerializable("key_data")
        : null;
    int day = getArguments() != null ? getArguments().getInt("key_day", 1) : 1;
    loadTipsInfo(day);
  }

  public DailyTipsInfo getTipsInfo() {
    return tipsInfo;
  }
}
