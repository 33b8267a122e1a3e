/*
 * Deprecated base fragment that wraps the layout from getLayoutId in a toolbar through
 * ToolBarHelper inside onCreateView, and exposes the toolbar, title and right text views to
 * subclasses. A navigation click finishes the host activity when there is one.
 */
package com.evnotra.ivfassist.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evnotra.ivfassist.R;

@Deprecated
public abstract class SimpleToolBarFragment extends SimpleBaseFragment {

    /**
     * 返回toolbar的id
     */
    public int getToolBarId() {
        return R.layout.view_toolbar;
    }

    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected TextView tvRight;// 右侧文本

    private void onNavigationClick(View v) {
        // getActivity is null while the fragment is detached, and the click is then ignored.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * toolbar must already be set; onCreateView calls this after creating the helper.
     */
    public void setupToolBar() {
        //去掉2边空隙
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    protected ToolBarHelper toolBarHelper;

    /**
     * Does nothing before onCreateView has set tvTitle.
     */
    public void setTopBarTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed as the parent for inflation.
        toolBarHelper = new ToolBarHelper(inflater.getContext(), getLayoutId(), container, getToolBarId());
        toolbar = toolBarHelper.getToolbar();
        tvTitle = toolBarHelper.getTitleView();
        tvRight = toolBarHelper.getSubtitleView();

        FrameLayout rootLayout = toolBarHelper.getRootLayout();
        // Runs after the fields are filled, so overrides can use toolbar, tvTitle and tvRight.
        setupToolBar();
        return rootLayout;
    }
}
