/*
 * Static home card that prompts the user to enter a treatment cycle. init inflates the shared
 * title/message/button shell layout, binds it, and sets the background and the three texts once.
 * Tapping the button or anywhere on the card opens EnterPeriodActivity for the user's shown cycle.
 * onFragmentVisible is empty, so registering as an observer never changes what the card shows.
 */
package com.evnotra.ivfassist.ui.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity;
import com.evnotra.ivfassist.util.SharedPrefsUtil;

public class EnterIvfPeriodCardView extends FrameLayout implements FragmentVisibleObserver {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_msg)
	TextView tvMsg;
	@BindView(R.id.btn_asset_test)
	Button btnAssetTest;
	@BindView(R.id.ll_rootview)
	LinearLayout llRootview;

	public EnterIvfPeriodCardView(@NonNull Context context) {
		this(context, null);
	}

	public EnterIvfPeriodCardView(@NonNull Context context, @Nullable FragmentVisibleOwner fragmentVisibleOwner) {
		super(context);
		// Registering is optional: a null owner simply means the card receives no visibility
		// callbacks, which would be ignored anyway.
		if (fragmentVisibleOwner != null) fragmentVisibleOwner.addObserver(this);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.l_card_title_msg_shell, this);
		ButterKnife.bind(this);
		// The shell layout is shared, so this card's own background and texts are set here after
		// binding instead of in XML.
		llRootview.setBackgroundResource(R.drawable.bg_card_epc);
		tvTitle.setText("进入试管周期");
		tvMsg.setText("试管进程管理\n评测检查结果，设置用药提醒");
		btnAssetTest.setText("切换到周期内");
	}

	@OnClick({R.id.btn_asset_test, R.id.ll_rootview})
	public void onViewClicked() {
		// The cycle is read at tap time, not cached in init, so the card uses whatever cycle is
		// current when it is tapped.
		EnterPeriodActivity.startForPeriod(getContext(), SharedPrefsUtil.getUserInfo().getShow_cycle(), true, true);
	}

	@Override
	public void onFragmentVisible(boolean visible) {

	}
}
