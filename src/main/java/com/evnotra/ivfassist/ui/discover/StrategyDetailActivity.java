/*
 * Loads and shows one strategy article by its id. Share and the bottom button are wired up only
 * once the article arrives. Launching is done through launch, with just the article id, or through
 * startWithHospital, which also passes a hospital id and name. The hospital extras decide where
 * the bottom button leads. Until the request's onNext runs, neither share nor the bottom button
 * has a click handler. Scrolling shows or hides the button according to the scroll direction.
 */
package com.evnotra.ivfassist.ui.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnotra.ivfassist.common.DirectionOnScrollListener;
import com.evnotra.ivfassist.entity.StrategyDetailBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.AnimationHelper;
import com.evnotra.ivfassist.util.ShareCrazy;

import app.util.ToastUtils;

import app.binding.TypedContentBinding;

public class StrategyDetailActivity extends ViewBindingToolBarActivity<TypedContentBinding> {
	private int detailId;
	/**
	 * 0 unless the activity was opened through startWithHospital.
	 */
	private int hospitalId = 0;
	/**
	 * Replaced in onCreate by the intent extra, which is null when launched through launch.
	 */
	private String hospitalName = "";

	public static void launch(Context context, int detailId) {
		Intent intent = new Intent(context, StrategyDetailActivity.class);
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("detail_id", detailId);
		context.startActivity(intent);
	}

	private void share(View v, StrategyDetailBean bean) {
		ToastUtils.postShort("分享到微信小程序...");
		// Hospital articles get the hospital's name as the share title. All other articles share
		// as the newcomer guide.
		String title = bean.isHospitalStrategy() ? (bean.hospital_name + "就诊攻略") : "新人必看的试管宝典";
		String image = bean.isHospitalStrategy() ?
				"https://img.vendor.example/sys/2019/04/01/9bb3214fbb10fb3f52a03a8b6f53553c171161.jpg" :
				"https://img.vendor.example/sys/2019/04/01/ef6984bfb55e1410869836ba615305de561845.jpg";
		// Unlike the list page, the share path names only the article id, not the guide type.
		String path = "pages/article/article?eid=" + detailId;
		ShareCrazy.shareWeChatMiniProgram(
				v.getContext(),
				title,
				image,
				"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_PACKAGE_NAME",
				"YOUR_MINI_PROGRAM_ID",
				path,
				null);
	}

	@SuppressLint("CheckResult")
	private void getNetData() {
		TServerImpl.getStrategyDetail2(this, detailId).compose(new LoadingTransformer(this)).subscribe(new ResponseObserver<StrategyDetailBean>() {
			@Override
			public void onNext(StrategyDetailBean detailBean) {
				setTopBarTitle(detailBean.title);
				getBinding().content.setTypedContents(detailBean.getContent());

				// The listeners capture the loaded bean, so they always act on the article shown.
				tvRight.setOnClickListener(v -> this.onShareClick(detailBean, v));
				getBinding().button.setOnClickListener(v -> this.onHospitalClick(detailBean, v));
				super.onNext(detailBean);
			}

			private void onShareClick(StrategyDetailBean detailBean, View v) {
				share(v, detailBean);
			}

			private void onHospitalClick(StrategyDetailBean detailBean, View v) {
				// Hospital data passed at launch takes priority. isEmpty also covers the null name
				// that launch leaves.
				if (hospitalId != 0 && !TextUtils.isEmpty(hospitalName)) {
					StrategyActivity.start(v.getContext(), false, hospitalId, hospitalName);
				} else {
					// Otherwise the article picks the target: a hospital article opens its bind_id
					// hospital's guide, and any other article opens the newcomer guide.
					StrategyActivity.start(v.getContext(), !detailBean.isHospitalStrategy(), detailBean.bind_id, detailBean.hospital_name);
				}
			}
		});
	}

	public static void startWithHospital(Context context, int detailId, int hospitalId, String hospitalName) {
		Intent intent = new Intent(context, StrategyDetailActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("detail_id", detailId);
		intent.putExtra("hospital_id", hospitalId);
		intent.putExtra("hospital_Name", hospitalName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		detailId = getIntent().getIntExtra("detail_id", 0);
		hospitalId = getIntent().getIntExtra("hospital_id", 0);
		hospitalName = getIntent().getStringExtra("hospital_Name");
		tvRight.setText("分享");
		getBinding().scrollView.setOnScrollChangeListener(new DirectionOnScrollListener() {
			@Override
			public void onScrollDirectionChange(int direction) {
				// The direction value from the scroll listener goes straight to the animation
				// helper, which sets the button's visibility.
				AnimationHelper.setVisibilityWithAnimation(getBinding().button, direction);
			}
		});

		// Called last, after detailId has been read from the intent.
		getNetData();
	}
}
