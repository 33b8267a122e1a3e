/*
 * Full-screen list of all antenatal checkups with the current one highlighted, under a header
 * whose top bar fades in as the page scrolls. onCreate hides the shared toolbar, makes the status
 * bar transparent, and pads the content bar and back button by the status bar height. It then
 * wires the scroll listener, the adapter and the data. A post to the recycler view resets the
 * scroll to the top after the list has laid out.
 */
package com.evnotra.ivfassist.ui.antenatal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

/**
 * 产检 - List
 */

public class AntenatalListActivity extends ViewBindingToolBarActivity<ListScreenBinding> {

    public static void launch(Context context) {
        final Intent intent = new Intent(context, AntenatalListActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void updateToolbarAlpha(NestedScrollView scrollView, int newX, int newY, int oldX, int oldY) {
        // The fade runs over this distance: the header image height minus the content bar height.
        int height = binding.iconImage.getHeight() - binding.contentLayout.getHeight();
        // Alpha grows from 0 at newY = 0 to 1 at newY = height; for example, height 400 and newY
        // 100 give 1 - 300/400 = 0.25.
        float alpha = 1f - (height - newY) / (height * 1f);
        //这里把alpha处理成以0.1为步长的梯度,避免频繁setAlpha()
        alpha = (float) Math.round((alpha < 0 ? 0f : alpha) * 10) / 10;

        // Skips setAlpha when the rounded step has not changed.
        if (binding.contentLayout.getAlpha() != alpha) {
            binding.contentLayout.setAlpha(alpha);
        }
        // Above 0.6 the bar is mostly opaque, so the dark back icon is used; below it, the white
        // one.
        binding.backButton.setImageResource(alpha > 0.6 ? R.drawable.topbar_back_normal : R.drawable.topbar_back_white);
    }

    private void scrollToTop() {
        binding.scrollView.scrollTo(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBarHelper.hideToolbar();
        Tools.setTransparentStatusBar(this);
        binding.backButton.setOnClickListener(view -> finish());
        // Both the content bar and the back button are pushed below the transparent status bar by
        // its height.
        int minPadding = (int) getResources().getDimension(R.dimen.common_base_status_bar_height);
        binding.contentLayout.setPadding(0, minPadding, 0, 0);
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.backButton.getLayoutParams();
        lp.setMargins(0, minPadding, 0, 0);
        binding.backButton.setLayoutParams(lp);
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, newX, newY, oldX, oldY) ->
                updateToolbarAlpha(scrollView, newX, newY, oldX, oldY));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the current checkup's gcid so it can highlight that row.
        SimpleRecyclerAdapter adapter = new AntenatalAdapter(this, AntenatalUtil.getCurrentCheckup().gcid);
        binding.recyclerView.setAdapter(adapter);
        adapter.addAll(AntenatalUtil.getCheckups());
        // Posting delays the reset until after the pending layout pass, when the list content has
        // been measured.
        binding.recyclerView.post(this::scrollToTop);
    }
}
