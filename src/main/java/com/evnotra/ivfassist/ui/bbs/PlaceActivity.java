/*
 * Lets the user pick a residence as a chain of province, city, county and village read from a JSON
 * raw resource. The chosen names are returned joined by "-" as "extra_data". Each level's TextView
 * opens a single-choice dialog listing the children of the level above. Choosing a level clears
 * every level below it through the chain selectProvince, selectCity, selectCounty, selectVillage.
 * A previous value passed as "extra_data" is split on "-" to restore the texts and matching
 * selections. Back returns a result only when isSelectionComplete holds; otherwise it asks whether
 * to leave without one.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BasePlace;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.ViewUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/** 输入3-4级的住所地 */
public class PlaceActivity extends SimpleBaseActivity implements View.OnClickListener {
	
	/**
	 * The full place tree loaded in onCreate. The selected fields below point into it, and each is
	 * null until chosen.
	 */
	private List<BasePlace.Province> provinces;
	private BasePlace.Province selectedProvince;
	private BasePlace.City selectedCity;
	private BasePlace.County selectedCounty;
	private BasePlace.Village selectedVillage;

	private TextView provinceView;		// 省
	private TextView cityView;			// 市/州/区
	private TextView countyView;		// 县/市/区
	private TextView villageView;		// 村/乡镇

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are found before the data loads, and restoring needs both the views and provinces,
		// so this order is required.
		setContentView(R.layout.activity_place);
		
		initViews();
		loadResidentData();
		restoreSelection();
	}

	@Override
	protected int getLayoutResouce() {
		// Returns 0 because the layout is set by setContentView in onCreate instead.
		return 0;
	}
	
	/** 初始化Views */
	private void initViews() {
        setTopBarTitle("居住地");
        
        // Passing this registers the activity as the click listener for each level's text.
        provinceView = (TextView) ViewUtil.findView(this, R.id.tvProvince, this);
        cityView = (TextView) ViewUtil.findView(this, R.id.tvCity, this);
        countyView = (TextView) ViewUtil.findView(this, R.id.tvCounty, this);
        villageView = (TextView) ViewUtil.findView(this, R.id.tvVillage, this);
	}
	
	/** 加载居住地数据 */
	private void loadResidentData() {
		InputStreamReader isr = new InputStreamReader(getResources().openRawResource(R.raw.resident));
		// The anonymous TypeToken subclass keeps the generic List of Province type for the JSON
		// parser.
		Type token = new TypeToken<List<BasePlace.Province>>() {}.getType();
		provinces = (List<BasePlace.Province>) JsonUtil.fromJson(isr, token);
	}
	
	/** 恢复状态 */
	private void restoreSelection() {
	    String data = getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(data)) {
        	// For example, "A-B-C-D" sets all four texts. The lookups are chained, so a city is
        	// found only if the province name matched, and a county only if the city did. The
        	// fourth part only sets text, and selectedVillage stays null.
        	String[] names = data.split("-");
            if (names.length > 0) {
            	provinceView.setText(names[0]);
            	selectedProvince = findProvince(names[0]);
            }
            if (names.length > 1) {
            	cityView.setText(names[1]);
            	selectedCity = findCity(names[1]);
            }
            if (names.length > 2) {
            	countyView.setText(names[2]);
            	selectedCounty = findCounty(names[2]);
            }
            if (names.length > 3) {
            	villageView.setText(names[3]);
            }
        }
	}
	
	private BasePlace.Province findProvince(String name) {
		return findByName(provinces, name);
	}
	
	private BasePlace.City findCity(String name) {
		return selectedProvince != null ? findByName(selectedProvince.citys, name) : null;
	}
	
	private BasePlace.County findCounty(String name) {
		return selectedCity != null ? findByName(selectedCity.countys, name) : null;
	}
	
	private <T extends BasePlace> T findByName(List<T> list, String name) {
		if (hasItems(list)) {
			for (T item : list) {
				// The first item whose name equals the given one wins. A null or empty list, or no
				// match, gives null.
				if (item.name.equals(name)) {
					return item;
				}
			}
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			handleBack();
			break;
		case R.id.tvProvince:
			showPicker(provinces, 1);
			break;
		case R.id.tvCity:
			// Lower levels open only once their parent is selected; otherwise the click does
			// nothing.
			if (selectedProvince != null) {
				showPicker(selectedProvince.citys, 2);
			}
			break;
		case R.id.tvCounty:
			if (selectedCity != null) {
				showPicker(selectedCity.countys, 3);
			}
			break;
		case R.id.tvVillage:
			if (selectedCounty != null) {
				showPicker(selectedCounty.villages, 4);
			}
			break;
		}
	}
	
	/**
	 * The province name comes first, then each non-null lower level prefixed by "-". Province,
	 * city and county give "A-B-C", the format restoreSelection splits.
	 */
	private void returnResult() {
		StringBuilder result = new StringBuilder();
		
		if (selectedProvince != null) {
	    	result.append(selectedProvince.name);
	    }
	    appendPlaceName(result, selectedCity);
	    appendPlaceName(result, selectedCounty);
	    appendPlaceName(result, selectedVillage);
	    
		Intent intent = new Intent();
		intent.putExtra("extra_data", result.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void appendPlaceName(StringBuilder result, BasePlace place) {
	    if (place != null) {
	    	result.append("-");
	    	result.append(place.name);
	    }
	}
	
	private void handleBack() {
		if (isSelectionComplete()) {
			returnResult();
		} else {
			// Confirming leaves without setting a result, and cancel just closes the dialog.
			new AlertDialog.Builder(this).setMessage("您还没有填写完成, 是否返回?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create().show();
		}

	}
	
	private void showPicker(List<? extends BasePlace> list, final int level) {
		if (hasItems(list)) {
			int size = list.size();
			String[] citys = new String[size];

			for (int i = 0; i < size; i++) {
				citys[i] = list.get(i).name;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Item 0 starts checked. which indexes the same list the names came from, so it picks
			// the matching place object.
			builder.setSingleChoiceItems(citys, 0, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					switch (level) {
					case 1:
						selectProvince(provinces.get(which));
						break;
					case 2:
						selectCity(selectedProvince.citys.get(which));
						// The placeholder is written after selectCity, because its cascade would
						// otherwise clear countyView back to empty.
						if (!hasItems(selectedCity.countys)) {
							countyView.setText("没得选了(>_<)");
						}
						break;
					case 3:
						selectCounty(selectedCity.countys.get(which));
						if (!hasItems(selectedCounty.villages)) {
							villageView.setText("没得选了(>_<)");
						}
						break;
					case 4:
						selectVillage(selectedCounty.villages.get(which));
						break;
					}
				}
			});
			builder.create().show();
		}
	}
	
	/** 选择省 */
	private void selectProvince(BasePlace.Province province) {
		selectedProvince = province;
		provinceView.setText(province == null ? "" : province.name);
		
		selectCity(null);
	}
	
	/** 选择市 */
	private void selectCity(BasePlace.City city) {
		selectedCity = city;
		cityView.setText(city == null ? "" : city.name);
		
		selectCounty(null);
	}
	
	/** 选择县 */
	private void selectCounty(BasePlace.County county) {
		selectedCounty = county;
		countyView.setText(county == null ? "" : county.name);
		
		selectVillage(null);
	}
	
	/** 选择乡 */
	private void selectVillage(BasePlace.Village village) {
		selectedVillage = village;
		villageView.setText(village == null ? "" : village.name);
	}
	
	private boolean isSelectionComplete() {
		// A city is always required. A county is required only if the city has counties, and a
		// village only if a county is chosen and has villages. For example, a city without
		// counties is complete with county null, while a province alone is not.
		return selectedCity != null &&
				(!hasItems(selectedCity.countys) || selectedCounty != null) &&
				(selectedCounty == null || !hasItems(selectedCounty.villages) || selectedVillage != null);
	}
	
	private <T> boolean hasItems(List<T> list) {
		return list != null && list.size() > 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
