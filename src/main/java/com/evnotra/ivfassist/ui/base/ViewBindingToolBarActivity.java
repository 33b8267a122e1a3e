/*
 * Base for view-binding activities that wrap the bound root view with a toolbar through
 * ToolBarHelper. setContentView(View) builds the helper, keeps its toolbar and text views,
 * installs the helper's root layout through super, and then sets up the toolbar. Setup removes the
 * insets and makes navigation finish the activity while the toolbar's parent is visible. Titles go
 * to both the base tv_title lookup and the helper's title view, and cycle info is reloaded on
 * resume when a subclass asks for it.
 */
package com.evnotra.ivfassist.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evnotra.ivfassist.R;

/**
 * 含toolbar activity的父类
 */
public abstract class ViewBindingToolBarActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {

    /**
     * Null until setContentView(View) runs; onResume needs it whenever needShowToolbarCycleView
     * returns true.
     */
    public ToolBarHelper toolBarHelper;
    protected Toolbar toolbar;
    @Nullable
    protected TextView tvTitle;// toolbar title

    @Nullable
    protected TextView tvRight;// toolbar tvRight

    public int getToolBarId() {
        return R.layout.view_toolbar;
    }

    private void onNavigationClick(Toolbar toolbar, View v) {
        //如果这个view的父view不可见则当做其子view也不可见
        if (((ViewGroup) toolbar.getParent()).getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    public void onCreateCustomToolBar(@NonNull Toolbar toolbar) {
        //去掉2边空隙
        toolbar.setContentInsetsRelative(0, 0);
        //设置默认返回
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(toolbar, v));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 需要显示周期信息的页面
        if (needShowToolbarCycleView()) {
            toolBarHelper.loadCycleInfo();
            toolBarHelper.updateContentTopMargin(false);
        }
    }

    @Override
    public void setContentView(View layoutView) {
        // The bound root view becomes the content inside the helper's wrapper.
        toolBarHelper = new ToolBarHelper(this, layoutView, getToolBarId());
        toolbar = toolBarHelper.getToolbar();
        tvTitle = toolBarHelper.getTitleView();
        tvRight = toolBarHelper.getSubtitleView();

        // 注意下面的顺序
        super.setContentView(toolBarHelper.getRootLayout());
        // Runs after the root is installed, so the toolbar is already attached to the window.
        onCreateCustomToolBar(toolbar);
    }

    @Override
    public void setTopBarTitle(@Nullable String title) {
        // Sets the title both through the base tv_title lookup and on the helper's title view.
        super.setTopBarTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTopBarTitle(int resid) {
        super.setTopBarTitle(resid);
        if (tvTitle != null) {
            tvTitle.setText(resid);
        }
    }

    /**
     * Subclasses return true to load cycle info into the toolbar on resume.
     */
    public boolean needShowToolbarCycleView() {
        return false;
    }
}
