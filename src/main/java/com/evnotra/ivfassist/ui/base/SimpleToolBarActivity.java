/*
 * Deprecated base for activities that wrap a layout resource with a toolbar through ToolBarHelper.
 * setContentView(int) builds the helper, keeps its toolbar, title and subtitle views, installs the
 * helper's root layout, then removes the toolbar insets and makes navigation finish the activity.
 * When a subclass returns true from needShowToolbarCycleView, cycle info is reloaded on every
 * resume.
 */
package com.evnotra.ivfassist.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evnotra.ivfassist.R;

/**
 * 含toolbar activity的父类
 */
@Deprecated
public abstract class SimpleToolBarActivity extends SimpleBaseActivity {

    /**
     * Null until setContentView(int) runs; onResume needs it whenever needShowToolbarCycleView
     * returns true.
     */
    public ToolBarHelper toolBarHelper;
    protected Toolbar toolbar;
    protected TextView tvTitle;// toolbar title

    protected TextView tvRight;// toolbar tvRight

    /**
     * A click counts only while the toolbar's parent is visible, so a hidden bar cannot close the
     * screen.
     */
    private void onNavigationClick(Toolbar toolbar, View v) {
        //如果这个view的父view不可见则当做其子view也不可见
        if (((ViewGroup) toolbar.getParent()).getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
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

    public int getToolBarId() {
        return R.layout.view_toolbar;
    }

    @Override
    public void setContentView(int layoutResID) {
        // A null parent is passed, so the layout is inflated without a container.
        toolBarHelper = new ToolBarHelper(this, layoutResID, null, getToolBarId());
        toolbar = toolBarHelper.getToolbar();
        tvTitle = toolBarHelper.getTitleView();
        tvRight = toolBarHelper.getSubtitleView();

        // 注意下面的顺序
        setContentView(toolBarHelper.getRootLayout());
        onCreateCustomToolBar(toolbar);
    }

    @Override
    public void setTopBarTitle(String title) {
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
