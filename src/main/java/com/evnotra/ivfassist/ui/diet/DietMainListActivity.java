/*
 * Shows diet categories as swipeable pages with tabs, in one of two modes read from the launching
 * intent. On create it sets up the toolbar and controls, then loads the categories from the
 * server. It puts a recent-items entry first and builds a pager whose pages are list fragments
 * sharing one view pool. A grid drop-down over the tabs jumps to any page, the side label restarts
 * the screen in the other mode, and the toolbar button opens search in the current mode.
 */
package com.evnotra.ivfassist.ui.diet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageButtonTabBinding;
import app.util.DensityUtil;
import app.util.StatusBarUtil;

import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.TabDropDownAdapter;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.diet.bean.CategoryItem;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.UmengHelper;
import com.mobile.auth.R;

import java.util.List;

/**
 * 能不能吃
 */
public class DietMainListActivity extends ViewBindingToolBarActivity<ImageButtonTabBinding> {
    /**
     * Set from the intent extra in onCreate before initUI and loadCategories read it. It is false
     * when the extra is absent.
     */
    private boolean isPregnantVersion = false;
    /**
     * Null until the server reply arrives. It then holds the same list the pager shows, including
     * the recent entry, so drop-down grid positions match page positions.
     */
    private List<CategoryItem> categories;
    /**
     * Kept so a second tap can't stack popups and so onDestroy can dismiss one that is still
     * showing.
     */
    private PopupWindow popupWindow;

    //region adapter
    static class DietPagerAdapter extends FragmentStatePagerAdapter {
        private final List<CategoryItem> categories;
        private final boolean isPregnantVersion;
        private final RecyclerView.RecycledViewPool recycledViewPool;

        DietPagerAdapter(FragmentManager fm, List<CategoryItem> categories, boolean isPregnantVersion) {
            super(fm);
            this.categories = categories;
            // One pool serves every page, so row views of view type 0, up to 10 of them, can be
            // reused across fragments instead of each page inflating its own.
            this.recycledViewPool = new RecyclerView.RecycledViewPool();
            this.recycledViewPool.setMaxRecycledViews(0, 10);
            this.isPregnantVersion = isPregnantVersion;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when a page must be created. Each fragment
            // gets its category id, the mode and the shared pool.
            DietListFragment fragment = DietListFragment.newInstance(categories.get(position).category_id, isPregnantVersion);
            fragment.setRecycledViewPool(recycledViewPool);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).category_name;
        }
    }
    //endregion

    private void selectPage(int position, boolean smoothScroll) {
        binding.viewPager.setCurrentItem(position, smoothScroll);
    }

    /**
     * Checks pos so the grid highlights the current page. A grid click closes the popup and jumps
     * to that page.
     */
    private void initDropDownGrid(GridView gridView, int pos) {
        TabDropDownAdapter adapter = new TabDropDownAdapter<>(categories);
        adapter.setChecked(pos);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onDropDownItemSelected);
    }

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_one_imageview;
    }

    /**
     * Opens pregnancy mode when the stored user stage equals 5, and the other mode otherwise.
     */
    public static void launch(Context context) {
        startActivity(context, PrefsUtil.getUserInfo().getStage() == 5);
    }

    /**
     * 加载能不能吃分类
     */
    private void loadCategories() {
        TServerImpl.getCategoryItem(getContext(), isPregnantVersion)
                .compose(new LoadingTransformer<>(DietMainListActivity.this, "加载中..."))
                .subscribe(new ResponseObserver<List<CategoryItem>>() {
                    @Override
                    public void onNext(List<CategoryItem> list) {
                        // Inserted at index 0, so page 0 is the recent entry and server categories
                        // start at 1, which is why the pager opens on index 1. The server list is
                        // changed in place, so it must accept inserts.
                        list.add(0, CategoryItem.createRecentItem());
                        categories = list;
                        DietPagerAdapter pagerAdapter = new DietPagerAdapter(getSupportFragmentManager(), list, isPregnantVersion);
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.viewPager.setCurrentItem(1);
                        super.onNext(list);
                    }
                });
    }

    private void onPopupBackgroundClick(View v) {
        dismissPopup();
    }

    /**
     * Grid positions equal pager positions because both come from the categories list.
     * smoothScroll is false, so the pager jumps without animating through the pages in between.
     */
    private void onDropDownItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dismissPopup();
        selectPage(position, false);
    }

    public static void startActivity(Context context, boolean isPregnantVersion) {
        Intent intent = new Intent();
        intent.setClass(context, DietMainListActivity.class);
        // A non-activity context has no task to start into, so NEW_TASK is required there.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("IS_PREGNANT_VERSION", isPregnantVersion);
        context.startActivity(intent);
    }

    //region event
    public void doClickShowAll(View view) {
        // Ignores taps while a popup is already open.
        if (popupWindow != null && popupWindow.isShowing()) return;
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.l_popup_all_bbs_tab, null);
        initDropDownGrid(popupView.findViewById(R.id.gv_tabs), binding.viewPager.getCurrentItem());
        popupView.findViewById(R.id.btn_floder).setOnClickListener(this::onPopupBackgroundClick);
        int[] position = new int[2];
        binding.imageButton.getLocationOnScreen(position);
        // The height runs from the button's top on screen to the screen bottom. For example, a
        // button at y=300 on a 2000-pixel screen gives a 1700-pixel popup; the width of -1 is
        // MATCH_PARENT.
        int height = DensityUtil.getScreenHeight() - position[1];
        popupWindow = new PopupWindow(popupView, -1, height);
        popupWindow.setAnimationStyle(R.style.bbs_popup_win_anim);
        // The negative 40dp y offset pulls the popup up over the button, since showAsDropDown
        // would otherwise place it below the anchor.
        popupWindow.showAsDropDown(binding.imageButton, 0, -DensityUtil.dip2px(40.0F));
    }

    /**
     * Starts a fresh instance in the other mode and finishes this one, so title, categories and
     * pages all reload for the new mode rather than being updated in place.
     */
    public void doClickSwitch(View view) {
        // 切换版本
        startActivity(view.getContext(), !isPregnantVersion);
        finish();
    }

    public void doSearch(View view) {
        UmengHelper.trackDataPost("搜能不能吃");
        DietSearchActivity.start(view.getContext(), isPregnantVersion, null);
    }
    //endregion

    public void initUI() {
        StatusBarUtil.setStatusBar(this, Color.WHITE, Color.BLACK, true);

        // The title names the current mode, while the side label names the other one, because
        // tapping the label switches to it.
        setTopBarTitle("能不能吃(" + (isPregnantVersion ? "孕期版" : "试管版") + ")");
        binding.textView.setText(isPregnantVersion ? "试\n管\n版" : "孕\n期\n版");
        ImageView button = (ImageView) toolBarHelper.findViewById(R.id.iv_right);
        button.setImageResource(R.drawable.ic_toolbar_search);
        button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        button.setOnClickListener(this::doSearch);

        binding.textView.setOnClickListener(this::doClickSwitch);
        binding.imageButton.setOnClickListener(this::doClickShowAll);
        // Links the tabs to the pager now; the tabs fill in once loadCategories sets the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPregnantVersion = getIntent().getBooleanExtra("IS_PREGNANT_VERSION", false);

        initUI();
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so a showing popup isn't left attached to a window that is
        // going away.
        dismissPopup();
        super.onDestroy();
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
