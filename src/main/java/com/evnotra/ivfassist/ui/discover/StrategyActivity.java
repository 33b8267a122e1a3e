/*
 * Shows a two-column list of strategy chapters, either the newcomer guide or one hospital's guide.
 * Which one is picked by intent extras read in onCreate. onCreate builds the title bar, then the
 * RecyclerView and adapter, and only then requests data, because the response handler writes into
 * the adapter. The server's chapters are flattened into title and item entries, and the adapter's
 * span sizes lay them out in the grid. In hospital mode, tapping the title opens a hospital
 * chooser under request code 1243. Its result goes through onActivityResult to switchHospital,
 * which retitles the page and reloads. Scrolling fades in the top bar.
 */
package com.evnotra.ivfassist.ui.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.StrategyBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.enterperiod.ChooseHospitalActivity;
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import app.binding.RecyclerPageBinding2;

import com.orhanobut.logger.Logger;

public class StrategyActivity extends ViewBindingToolBarActivity<RecyclerPageBinding2> {

	private static final int themeColor = Color.parseColor("#5E7EFF");
	private StrategyChapterAdapter adapter;
	/**
	 * Set once in onCreate. It picks the header image, the title mode and the share content.
	 */
	private boolean isNewbie;
	/**
	 * 0 when the intent carries no hospital id. After a hospital is chosen, it holds that
	 * hospital's id and is sent with each request.
	 */
	private int hospitalId = 0;

	@SuppressLint("CheckResult")
	private void getNetData() {
		// isNewbie and the current hospitalId pick which guide the server returns.
		TServerImpl.getStrategyInfo2(getContext(), isNewbie, hospitalId)
				.map(StrategyActivity::flattenChapters)
				.subscribe(new ResponseObserver<List>() {
					@Override
					public void onNext(List list) {
						adapter.addAll(list, true);
						super.onNext(list);
					}
				});
	}

	private void switchHospital(int id, String name) {
		tvTitle.setText(name);
		getBinding().timeText.setText(name);

		// Stored before the reload so that both the request and any later share use the new
		// hospital.
		hospitalId = id;
		getNetData();
	}

	private void initRecyclerView() {
		adapter = new StrategyChapterAdapter(this, null);
		getBinding().recyclerView.setAdapter(adapter);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// The adapter is read from the RecyclerView on each call. Without one, the span is
				// 0.
				StrategyChapterAdapter strategyChapterAdapter = (StrategyChapterAdapter) getBinding().recyclerView.getAdapter();
				return strategyChapterAdapter != null ? strategyChapterAdapter.getSpanSize(position) : 0;
			}
		});
		// Caching span indices lets the grid and GridSpacingDecoration look up column positions
		// without recounting from the start of the list.
		layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
		getBinding().recyclerView.setLayoutManager(layoutManager);
		getBinding().recyclerView.addItemDecoration(new GridSpacingDecoration());
		// Scrolling is left to the surrounding NestedScrollView, whose scroll position drives the
		// top-bar fade.
		getBinding().recyclerView.setNestedScrollingEnabled(false);
	}

	private void setTitleBar(String hospitalName) {
		// Newcomer mode has a fixed title and no chooser. Only hospital mode gets the drop-down
		// arrows and click handlers.
		if (isNewbie) {
			tvTitle.setText("试管新人攻略");
			getBinding().timeText.setText("试管新人攻略");
		} else {
			if (TextUtils.isEmpty(hospitalName)) {
				hospitalName = "就诊攻略";
			}
			tvTitle.setText(hospitalName);
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white, 0);
			getBinding().timeText.setText(hospitalName);
			getBinding().timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
			// The name is read after the fallback has been applied, so the chooser gets the shown
			// text even when no name was passed.
			String hName = tvTitle.getText().toString();
			tvTitle.setOnClickListener(it -> chooseHospital(hName, it));
			// The second title view just forwards its click to tvTitle, so both views open the
			// same chooser.
			getBinding().timeText.setOnClickListener(this::onTitleIconClicked);
		}
		getBinding().scrollView.setOnScrollChangeListener(this::onScrollChanged);
	}

	// Turns the chapters into one list: each chapter's title entry followed by its items.
	private static List flattenChapters(StrategyBean strategyBean) {
		List list = new ArrayList();
		// Each chapter adds one title entry plus its items, so the adapter needs a span lookup for
		// each position.
		for (StrategyBean.StrategyChapter chapter : strategyBean.getList()) {
			list.add(StrategyBean.getChapterTitle(chapter.title));
			list.addAll(chapter.getItems());
		}
		return list;
	}

	private void chooseHospital(String hName, View v) {
		// 1243 must match the request code checked in onActivityResult. Otherwise the chosen
		// hospital is ignored.
		ChooseHospitalActivity.launchWithOptions(this, hName, false, 1243);
	}

	private void onTitleIconClicked(View it) {
		tvTitle.performClick();
	}

	// Fades the top bar in as the header image scrolls out of view.
	private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Example: an icon height of 300 and scrollY 150 give transY 150, divider 0.5 and alpha
		// 0.5. At scrollY 0 the bar is fully transparent.
		float transY = getBinding().leftIcon.getHeight() - scrollY;
		float divider = transY / (getBinding().leftIcon.getHeight() * 1f);
		float alpha = 1 - divider;
		// Negative alpha is clamped to 0.
		alpha = alpha < 0 ? 0 : alpha;
		// Rounding to tenths means the views are only updated when the value crosses a 0.1 step.
		alpha = Math.round(alpha * 10) / 10f;
		Logger.d(alpha);
		if (getBinding().contentLayout.getAlpha() != alpha) {
			getBinding().contentLayout.setAlpha(alpha);
			getBinding().bottomDivider.setAlpha(alpha);
		}
		// Above 0.6 the bar is mostly opaque, so the back icon and share text switch to dark and
		// theme-coloured versions.
		getBinding().backButton.setImageResource(alpha > 0.6 ? R.drawable.ic_back_launch_black : R.drawable.ic_back_launch);
		getBinding().valueText.setTextColor(alpha > 0.6 ? themeColor : Color.WHITE);
	}

	public static void start(Context context, boolean isNewbie, int hospitalId, String hospitalName) {
		Intent intent = new Intent(context, StrategyActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("IS_NEWBIE_STRATEGY", isNewbie);
		intent.putExtra("hospital_id", hospitalId);
		intent.putExtra("hospital_Name", hospitalName);
		context.startActivity(intent);
	}

	protected void share(View view) {
		ToastUtils.postShort("分享到微信小程序...");
		String title = isNewbie ? "新人必看的试管宝典" : tvTitle.getText().toString() + "就诊攻略";
		String image = isNewbie ? "https://img.vendor.example/sys/2019/04/01/ef6984bfb55e1410869836ba615305de561845.jpg" :
				"https://img.vendor.example/sys/2019/04/01/9bb3214fbb10fb3f52a03a8b6f53553c171161.jpg";
		// The + joins bind tighter than ?:, so only the hospital branch gets "&hid=" plus the
		// current hospitalId.
		String path = isNewbie ? "pages/strategy/strategy?type=1" : "pages/strategy/strategy?type=2" + "&hid=" + hospitalId;
		ShareCrazy.shareWeChatMiniProgram(
				view.getContext(),
				title,
				image,
				"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_PACKAGE_NAME",
				"YOUR_MINI_PROGRAM_ID",
				path,
				null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The extra may be absent, so the hospital is still null-checked before switching.
		if (resultCode == RESULT_OK && requestCode == 1243 && data != null) {
			HospitalInfo.Content hospital = (HospitalInfo.Content) data.getSerializableExtra(EnterPeriodActivity.hospitalInfoKey);
			if (hospital != null) {
				switchHospital(hospital.getId(), hospital.getName());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolBarHelper.updateNavigationStyle(true);
		toolBarHelper.updateContentTopMargin(true);
		Tools.setTransparentStatusBar(this);

		// With no extra, the page defaults to the newcomer guide with hospital id 0.
		isNewbie = getIntent().getBooleanExtra("IS_NEWBIE_STRATEGY", true);
		getBinding().leftIcon.setImageResource(isNewbie ? R.drawable.img_strategy_newb : R.drawable.img_strategy_doctor);
		hospitalId = getIntent().getIntExtra("hospital_id", 0);
		String hospitalName = getIntent().getStringExtra("hospital_Name");
		setTitleBar(hospitalName);
		// The adapter must exist before getNetData, because onNext adds to it.
		initRecyclerView();
		getNetData();
		getBinding().valueText.setOnClickListener(this::share);
		getBinding().backButton.setOnClickListener(this::onViewClicked);
	}

	public void onViewClicked(@NonNull View view) {
		finish();
	}
}
