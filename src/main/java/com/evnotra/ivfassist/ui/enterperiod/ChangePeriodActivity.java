/*
 * Shows the user's list of periods in a divided vertical list and offers an add button that opens
 * `EnterPeriodActivity`. The list and the toolbar's cycle info are reloaded on every `onResume`,
 * so entries added or changed in other screens appear on return. Each load builds a new
 * `UserPeriodAdapter` from the server response and applies the saved user's `show_cycle` setting.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ChangePeriodBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import java.util.List;

public class ChangePeriodActivity extends ViewBindingToolBarActivity<ChangePeriodBinding> {

  private UserPeriodAdapter adapter;

  public static void launch(Context context) {
    Intent intent = new Intent(context, ChangePeriodActivity.class);
    // Starting an activity from a non-Activity context needs `FLAG_ACTIVITY_NEW_TASK`, or
    // `startActivity` throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initToolbar();
    initRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();

    loadPeriods();
    toolBarHelper.loadCycleInfo();
  }

  @Override
  public int getToolBarId() {
    // Supplies a custom toolbar layout, which provides the `iv_action1` add button looked up in
    // `initRecyclerView`.
    return R.layout.layout_toolbar_for_update_pregnant;
  }

  private void initToolbar() {
    toolbar.setBackgroundColor(getColor(R.color.window_background));
    setTopBarTitle(getString(R.string.pregnant_info));
  }

  private void initRecyclerView() {
    // `toolBarHelper` exists only after `super.onCreate`, which is why this runs from `onCreate`.
    toolBarHelper.findViewById(R.id.iv_action1).setOnClickListener(this::onAddClick);

    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

    Drawable drawable =
        ContextCompat.getDrawable(this, R.drawable.devider);
    // If the divider drawable cannot be loaded, the decoration keeps its default divider.
    if (drawable != null) {
      decoration.setDrawable(drawable);
    }
    binding.recyclerView.addItemDecoration(decoration);

    binding.recyclerView.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
  }

  public void onAddClick(View v) {
    EnterPeriodActivity.startNew(this);
  }

  private void loadPeriods() {
    TServerImpl.getUserPeriods2(this).subscribe(new ResponseObserver<List>() {
      @Override
      public void onNext(List list) {
        // Each response replaces the adapter rather than updating it, so the list always shows
        // exactly the latest server result.
        adapter = new UserPeriodAdapter(ChangePeriodActivity.this, list);
        UserInfo userInfo = PrefsUtil.getUserInfo();
        // The stored user info is read without a null check, so it must have been saved before
        // this screen is opened.
        adapter.setShowCycle(userInfo.getShow_cycle());
        binding.recyclerView.setAdapter(adapter);

        super.onNext(list);
      }
    });
  }
}
