/*
 * Multi-select list screen: the intent supplies the choices, a comma-separated string of
 * preselected ids and an optional title. Preselected ids become row positions in a
 * SparseBooleanArray that is shared with CheckedViewCreator. Leaving through the back button or
 * the back key joins the checked ids with commas and returns them with RESULT_OK under extra_data.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoSortChoice;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityMutilChoicesActivity extends SimpleBaseActivity implements View.OnClickListener {

	private ListView listView = null;
	private CommonAdapter<PoSortChoice> adapter = null;
	private List<PoSortChoice> dataList = null;
	private SparseBooleanArray checkedItems = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosegroup);
		String selectIds = "";
		if (null != getIntent()) {
			// The intent must carry extras, and extra_data must hold the list, because indexOfId
			// and getSelectedIds read dataList directly.
			dataList = (List<PoSortChoice>) getIntent().getExtras().get("extra_data");
			selectIds = getIntent().getExtras().getString("extra_data_2");
			String title = getIntent().getExtras().getString("extra_data_3");
			if (!TextUtils.isEmpty(title)) {
				setTopBarTitle(title);
			}
		}
		// The array must exist before selectIds fills it and before the view creator receives it.
		checkedItems = new SparseBooleanArray();
		selectIds(selectIds);
		listView = (ListView) ViewUtil.findView(this, R.id.choosegroup_listview);
		adapter = new CommonAdapter<PoSortChoice>(getLayoutInflater(), new CheckedViewCreator(
				checkedItems));
		listView.setAdapter(adapter);
		adapter.updateData(dataList);
		adapter.notifyDataSetChanged();
		ViewUtil.setOnClick(this, R.id.btn_back, this);
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.activity_choosegroup;
	}

	/**
	 * 获取所有选的项,id拼接字符串
	 */
	private String getSelectedIds() {
		List<String> filterIds = new ArrayList<String>();
		// Keys are row positions, and keys mapped to false are skipped. Example: keys 0 and 2 set
		// true over ids "a", "b", "c" give "a,c".
		for (int i = 0, size = checkedItems.size(); i < size; i++) {
			int key = checkedItems.keyAt(i);
			System.out.println(key + "value:" + checkedItems.get(key));
			if (checkedItems.get(key)) {
				filterIds.add(dataList.get(key).id);
			}
		}
		return TextUtils.join(",", filterIds);
	}

	private void returnResult(String ids) {
		Intent intent = new Intent();
		intent.putExtra("extra_data", ids);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 初始化,勾选传入的id对应的项
	 */
	private void selectIds(String filterIds) {
		// Ids are trimmed before matching, so "3, 5" finds both. Unknown ids are dropped, and a
		// duplicated id maps to its first position.
		if (!TextUtils.isEmpty(filterIds)) {
			String[] ids = TextUtils.split(filterIds, ",");
			for (String filterId : ids) {
				int index = indexOfId(filterId.trim());
				if (index >= 0) {
					checkedItems.put(index, true);
				}
			}
		}
	}

	private int indexOfId(String id) {
		int count = dataList.size();
		for (int i = 0; i < count; i++) {
			if (id.equals(dataList.get(i).id)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before the activity finishes, so the back key also delivers the
		// selection.
		returnResult(getSelectedIds());
		super.onBackPressed();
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
