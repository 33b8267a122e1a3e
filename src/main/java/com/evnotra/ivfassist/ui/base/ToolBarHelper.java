/*
 * Builds a full-screen FrameLayout that stacks a toolbar header above a screen's content view, and
 * keeps the content's top margin in step with whether the toolbar and a cycle notice bar are
 * shown. Both constructors follow the same order: create the root, inflate the header and bind the
 * cycle bar from stored user info, then attach the content with a margin computed from theme
 * attributes. The isNeedShowBackCycle and overlay flags are shared by addContentView and
 * updateContentTopMargin to pick that margin. Tapping the cycle bar opens a confirm dialog. On
 * success it saves the returned user info, hides the bar, shrinks the margin and launches
 * MainActivity on TAB_HOME.
 */
package com.evnotra.ivfassist.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

import app.util.DensityUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

public class ToolBarHelper {

    /**
     * Read in addContentView by index, so the order must stay the same: index 0 is the overlay
     * flag and index 1 is the action bar height.
     */
    private static final int[] themeAttrs = {
            R.attr.windowActionBarOverlay, R.attr.actionBarSize
    };

    private final Context context;

    private FrameLayout rootLayout;
    private Toolbar toolbar;
    private TextView subtitleView;
    private TextView titleView;

    private View backCycleView;
    private final int contentLayoutId;
    private View contentView;
    /**
     * Starts as the theme's overlay flag when content is attached. updateContentTopMargin then
     * overwrites it with the toolbar's hidden state.
     */
    private boolean overlay;
    private int actionBarHeight;
    /**
     * This is not the system status bar height. It is a fixed 44dp, set in addContentView, and
     * added to the margin only while the cycle bar is needed.
     */
    private int statusBarHeight;
    private View showCycelView;
    /**
     * True only until bindCycleInfo recomputes it from stored user info during construction. It is
     * also cleared after a successful cycle switch.
     */
    private boolean isNeedShowBackCycle = true;

    /**
     * Inflates layoutId against group without attaching it, so the group only supplies layout
     * params, then uses it as the content view.
     */
    ToolBarHelper(Context context, int layoutId, ViewGroup group, int contentLayoutId) {
        this.context = context;
        this.contentLayoutId = contentLayoutId;
        // The root must exist first, because initToolBarViews inflates the header straight into
        // it.
        initRootLayout();
        LayoutInflater inflater = LayoutInflater.from(context);
        initToolBarViews(inflater);
        addContentView(inflater.inflate(layoutId, group, false));
    }

    ToolBarHelper(Context context, View contentView, int contentLayoutId) {
        this.context = context;
        this.contentLayoutId = contentLayoutId;
        initRootLayout();
        LayoutInflater inflater = LayoutInflater.from(context);
        initToolBarViews(inflater);
        addContentView(contentView);
    }

    private void initRootLayout() {
        rootLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
    }

    private void initToolBarViews(LayoutInflater inflater) {
        // The header becomes a child of rootLayout before the content is added. The content is
        // therefore added later and laid out below the header by its top margin.
        inflater.inflate(R.layout.tool_bar_layout, rootLayout);

        LinearLayout container = rootLayout.findViewById(R.id.container);
        // The caller's header layout goes into the container first. The toolbar, title and
        // subtitle are then looked up in the container, so they may come from either layout.
        container.addView(inflater.inflate(contentLayoutId, container, false));

        toolbar = container.findViewById(R.id.toolbar);
        titleView = container.findViewById(R.id.tv_title);
        subtitleView = container.findViewById(R.id.toolbar_subtitle);

        // Looked up by a raw resource id rather than an R constant. setViewVisibility ignores a
        // null result if no such view exists.
        backCycleView = container.findViewById(2131298583);

        showCycelView = container.findViewById(R.id.select_cycle_tv_show);
        // addContentView has not run yet, so overlay is still false here and this view starts
        // visible.
        setViewVisibility(showCycelView, overlay ? View.GONE : View.VISIBLE);

        updateNavigationStyle(false);
        // Must run before addContentView, which reads isNeedShowBackCycle to size the top margin.
        loadCycleInfo();
    }

    private void addContentView(View contentView) {
        this.contentView = contentView;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray ta = context.getTheme().obtainStyledAttributes(themeAttrs);
        overlay = ta.getBoolean(0, false);
        // getDimension yields pixels. When the theme lacks the attribute, the AppCompat default
        // action bar height is used instead.
        actionBarHeight = (int) ta.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        statusBarHeight = DensityUtil.dip2px(44.0F);
        ta.recycle();
        int totalTopMargin;
        // Example, in px with a 56 bar and a 44 cycle allowance: no overlay with the cycle bar
        // gives 100, no overlay without it gives 56, overlay with the cycle bar gives 44, and
        // overlay without it gives 0.
        if (overlay) {
            totalTopMargin = isNeedShowBackCycle ? statusBarHeight : 0;
        } else {
            totalTopMargin = isNeedShowBackCycle ? actionBarHeight + statusBarHeight : actionBarHeight;
        }
        params.topMargin = totalTopMargin;
        rootLayout.addView(this.contentView, params);
    }

    private void onReturnCycleClick(UserInfo userInfo, View cycelView) {
        showCycleDialog(userInfo, cycelView);

    }

    /**
     * Casts the clicked view's context to Activity, so the view must live directly in an Activity
     * context.
     */
    private static void finishOnClick(View view) {
        ((Activity) view.getContext()).finish();
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showCycleDialog(UserInfo userInfo, View cycelView) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setTitle("")
                .setMessage("点击确定回到当前试管周期")
                .setOnButtonClickListener((dialog, isNegative) -> {
                    if (!isNegative) {
                        // Fetches user info for the cycle index of the userInfo captured when the
                        // bar was bound. The inner onNext parameter shadows that captured object.
                        TServerImpl.getSysUserInfoByIndex(context, userInfo.getUser_cycle()).subscribe(new ResponseObserver<UserInfo>() {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                PrefsUtil.saveUserInfo(userInfo);
                                cycelView.setVisibility(View.GONE);
                                isNeedShowBackCycle = false;
                                // Passes the current overlay state, so only the cycle bar's share
                                // of the margin is removed.
                                updateContentTopMargin(overlay);

                                ToastUtils.postShort("切换成功");
                                MainActivity.launch(context, MainActivity.TAB_HOME);
                                StatusBarUtil.setStatusBarColor((Activity) context, R.color.color_trend, R.color.colorPrimaryDark, true);

                                super.onNext(userInfo);
                            }
                        });
                    }
                });
        // The context must be a FragmentActivity for this cast to succeed.
        DialogHelper.addFragment(((FragmentActivity) context).getSupportFragmentManager(), fragment, "returnCycleDialog");
    }

    //  ---------------------------------------------- 对外提供的 api ----------------------------------------------

    public View findViewById(int id) {
        // Does not return null. A missing id yields a new detached View, so callers can set
        // properties on it with no visible effect.
        return rootLayout.findViewById(id) == null
                ? new View(context) : rootLayout.findViewById(id);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * The text on the right of the toolbar (toolbar_subtitle).
     */
    public TextView getRightTextView() {
        return subtitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void hideToolbar() {
        // Hides the toolbar's whole parent, so any sibling header views go with it.
        ViewGroup container = (ViewGroup) toolbar.getParent();
        if (container.getVisibility() != View.GONE) {
            container.setVisibility(View.GONE);
            // The visibility check makes repeated calls do nothing. This call also records overlay
            // as true for later margin updates.
            updateContentTopMargin(true);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    public void hideToolBar() {
        hideToolbar();
    }

    /**
     * Sets the toolbar up as the screens' toolbars are: no side insets, back closes the Activity.
     */
    public void setupToolBar() {
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setNavigationOnClickListener((v) -> ToolBarHelper.finishOnClick(v));
    }

    /**
     * Called by screens once their layout is set: the toolbar is set up as in setupToolBar.
     */
    public void init() {
        setupToolBar();
    }

    public void setup() {
        setupToolBar();
    }

    public void applyDefaultStyle() {
        setupToolBar();
    }

    public void onContentViewSet() {
        setupToolBar();
    }

    /**
     * Drops the back arrow and its handler, leaving no way back from the toolbar.
     */
    public void hideBackButton() {
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
    }

    public void hideCycleViews() {
        setViewVisibility(backCycleView, View.GONE);
        setViewVisibility(showCycelView, View.GONE);
    }

    public boolean isNeedShowBackCycle() {
        return isNeedShowBackCycle;
    }

    /**
     * Pass true for a white title (#FFFFFF) with the light back icon, or false for #333333 with
     * the dark icon. The title is optional because the header may lack tv_title.
     */
    public void updateNavigationStyle(boolean light) {
        if (light) {
            toolbar.setNavigationIcon(R.drawable.selector_actionbar_back_light);
            if (titleView != null)
                titleView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            toolbar.setNavigationIcon(R.drawable.selector_actionbar_back_dark);
            if (titleView != null)
                titleView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void updateContentTopMargin(boolean isGone) {
        // Storing isGone as overlay lets a later cycle switch recompute the margin for the
        // toolbar's current state instead of the theme's.
        this.overlay = isGone;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        int totalTopMargin = isGone
                ? (isNeedShowBackCycle ? statusBarHeight : 0)
                : (isNeedShowBackCycle ? actionBarHeight + statusBarHeight : actionBarHeight);
        params.topMargin = totalTopMargin;

        // Both cycle views follow the toolbar: they are hidden with it and shown with it.
        setViewVisibility(showCycelView, isGone ? View.GONE : View.VISIBLE);
        setViewVisibility(backCycleView, isGone ? View.GONE : View.VISIBLE);

        // The params are set again and both views re-laid out, so the new margin takes effect
        // right away.
        contentView.setLayoutParams(params);
        contentView.requestLayout();
        rootLayout.requestLayout();
    }

    /**
     * Reads the stored user info again, so the cycle bar follows a cycle switched elsewhere.
     */
    public void refresh() {
        loadCycleInfo();
    }

    public void setCycleViewVisible(boolean visible) {
        setViewVisibility(showCycelView, visible ? View.VISIBLE : View.GONE);
    }

    public boolean isCycleViewVisible() {
        return showCycelView != null && showCycelView.getVisibility() == View.VISIBLE;
    }

    public void loadCycleInfo() {
        UserInfo userInfo = PrefsUtil.getUserInfo();
        bindCycleInfo(userInfo);
    }

    public void bindCycleInfo(UserInfo userInfo) {
        // The header must contain select_cycle_tv, because the result is used without a null
        // check.
        TextView cycelView = rootLayout.findViewById(R.id.select_cycle_tv);
        // The bar is shown when the displayed cycle differs from the user's own cycle. Null user
        // info hides it.
        isNeedShowBackCycle = userInfo != null && userInfo.getShow_cycle() != userInfo.getUser_cycle();
        // Only the flag and the bar change here. The content margin is recomputed in
        // addContentView or updateContentTopMargin.
        if (isNeedShowBackCycle) {
            cycelView.setVisibility(View.VISIBLE);
            // The status bar colour also tracks this state: one colour while viewing another
            // cycle, color_trend otherwise.
            StatusBarUtil.setStatusBarColor((Activity) context,
                    R.color.color_cycle_use_other, R.color.colorPrimaryDark, true);
            cycelView.setOnClickListener(v -> {
                onReturnCycleClick(userInfo, v);
            });
        } else {
            cycelView.setVisibility(View.GONE);
            StatusBarUtil.setStatusBarColor((Activity) context, R.color.color_trend, R.color.colorPrimaryDark, true);
        }
    }

    public void showToolbar() {
        ViewGroup container = (ViewGroup) toolbar.getParent();
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
            updateContentTopMargin(false);
            // Restores the finish-on-back handler that hideToolbar removed.
            toolbar.setNavigationOnClickListener((v) -> ToolBarHelper.finishOnClick(v));
        }
    }
}
