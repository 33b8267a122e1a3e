/*
 * ViewPager adapter that builds one BBSSingleTabFragment per tab and gives each the same
 * RecycledViewPool, the current order and the city callback. setOrder keeps the order for pages
 * created later and sends it by local broadcast so already created fragments can react. After
 * setTabs, fragments whose isSameCityTabAndNoBindId is true report POSITION_NONE and are rebuilt.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.BBSTabBean;

import java.util.ArrayList;
import java.util.List;

public class BBSMainAdapter extends FragmentStatePagerAdapter {

	private ArrayList<BBSTabBean> tabs;
	private RecyclerView.RecycledViewPool viewPool;
	private int order;
	private BBSSingleTabFragment.OnSetCitySuccess onSetCitySuccess;

	BBSMainAdapter(FragmentManager fm) {
		super(fm);
		tabs = new ArrayList<>();
		viewPool = new RecyclerView.RecycledViewPool();
		order = 0;
	}

	@Override
	public Fragment getItem(int position) {
		BBSSingleTabFragment fragment = BBSSingleTabFragment.newInstance(tabs.get(position));
		// One pool shared by all pages lets their lists reuse item views.
		fragment.setViewPool(viewPool);
		fragment.setOrder(order);
		fragment.setOnSetCitySuccess(onSetCitySuccess);
		return fragment;
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getName();
	}

	public void setTabs(@NonNull List<BBSTabBean> tabs) {
		// The tabs are copied into this adapter's own list; notifyDataSetChanged then asks
		// getItemPosition about each existing fragment.
		this.tabs.clear();
		this.tabs.addAll(tabs);
		notifyDataSetChanged();
	}

	public void setOrder(int order) {
		this.order = order;
		// Receivers must register this exact action string and read the value from the "order"
		// extra.
		Intent intent = new Intent("com.evnotra.ivfassist.ui.bbs.BBSSingleTabFragment.OrderBrocast");
		intent.putExtra("order", order);
		LocalBroadcastManager.getInstance(IvfApplication.getInstance()).sendBroadcast(intent);
	}

	@Override
	public int getItemPosition(Object object) {
		if (((BBSSingleTabFragment)object).isSameCityTabAndNoBindId()){
			return POSITION_NONE;
		}
		// Any other fragment gets the default answer and is kept.
		return super.getItemPosition(object);
	}

	public void setOnSetCitySuccess(BBSSingleTabFragment.OnSetCitySuccess onSetCitySuccess) {
		this.onSetCitySuccess = onSetCitySuccess;
	}
}
