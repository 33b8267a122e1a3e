/*
 * Lets the user add rows that each pair an app store picked from a spinner with free text, then
 * submits them as a JSON array. The store choices come from the app config, minus stores already
 * rated for the current version name. Those rated stores are read from the rating JSON cached by
 * CheckRatingDataActivity, and a placeholder prompt is kept at index 0. Each row's chosen store is
 * kept in selectedStore, keyed by the row's position. Each spinner's list is rebuilt on touch so
 * that no store can be picked in two rows. After a successful submit the cache is cleared and
 * CheckRatingDataActivity is opened.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.RatingInfo;
import com.evnotra.ivfassist.entity.RatingInfoEntity;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.evnotra.lib.utilandview.utils.JsonUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FillRatingActivity extends SimpleToolBarActivity implements View.OnClickListener {

	private static final String STORE_TO_CHOOSE = "请选择";
	private DefineProgressDialog pdialog;
	private ArrayList<String> allAvailableStoreList;
	private ArrayList<ItemHolder> holderList;
	/**
	 * Field names for toJSONObject: a two-value row becomes {"store": first, "username": second}.
	 */
	private JSONArray key;
	/**
	 * spinner的选择项
	 */
	private SparseArray<String> selectedStore = new SparseArray<String>();

	/**
	 * Views of one row; position is the row's index in the container when it was added and serves
	 * as its key in selectedStore.
	 */
	class ItemHolder {
		int position;
		View itemView;
		EditText editText;
		Spinner spinner;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		key = new JSONArray();
		key.put("store");
		key.put("username");
		// Must be built before initUI, which adds the first row from this list.
		allAvailableStoreList = getAllAvailableStoreList();
		holderList = new ArrayList<ItemHolder>();
		initUI();
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.a_rating_filldata;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		toolBarHelper.setupToolBar();
	}

	/**
	 * 得到所有可用的应用市场名字，包括提示
	 */
	private ArrayList<String> getAllAvailableStoreList() {
		ArrayList<String> stores = new ArrayList<String>();
		// The placeholder always sits at index 0, so the number of real stores is size minus one.
		stores.add(STORE_TO_CHOOSE);
		Config config = IvfApplication.getInstance().getConfig();
		if (config != null && config.getA_store() != null)
			stores.addAll(config.getA_store());

		// 去掉当前版本已经评论过的应用市场
		stores.removeAll(getCommitedStoreList());
		return stores;
	}

	/**
	 * Reads the cached rating JSON and collects the stores whose app_versions equals this build's
	 * version name; an empty cache yields an empty list.
	 */
	private ArrayList<String> getCommitedStoreList() {
		ArrayList<String> committedStores = new ArrayList<String>();
		String jsonstr = spfUtil.getRatingInfoJson();
		if (!TextUtils.isEmpty(jsonstr)) {
			RatingInfoEntity model = JsonUtil.fromJson(jsonstr, new TypeToken<RatingInfoEntity>() {
			}.getType());
			if (model != null && Tools.isNotEmpty(model.evaluate)) {
				List<RatingInfo> list = model.evaluate;
				String currentVersion = ChannelUtil.getVersionName(this);
				for (RatingInfo info : list) {
					if (info.app_versions.equals(currentVersion))
						committedStores.add(info.store);
				}
			}
		}

		return committedStores;
	}

	public void initUI() {
		setTopBarTitle("好评赢好礼");
		final ScrollView listView = findViewById(R.id.list_ratingdata);
		final LinearLayout container = ViewUtil.findView(this, R.id.ll_container);

		ViewUtil.findViewSetOnClick(this, R.id.btn_submit_rating, this);

		TextView txtv_ratinglist_bottom = findViewById(R.id.txtv_ratinglist_bottom);
		txtv_ratinglist_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows can't outnumber real stores: with [placeholder, A, C], at most two rows are
				// allowed.
				boolean isFull = holderList.size() >= allAvailableStoreList.size() - 1;
				if (isFull) {
					ToastUtil.show("所有的应用商店都已经评论了!");
					return;
				}
				// 如果还有未填项则提示，并无法自动增加下一项
				boolean isNull = TextUtils.isEmpty(holderList.get(holderList.size() - 1).editText.getText().toString()
						.trim());
				// Only the last row's text is checked here; its store choice is checked only at
				// submit.
				if (isNull) {
					showAlertDialog("请填写完整后再继续添加！");
				} else {
					addItem(container);
					// The scroll is posted so it runs after the new row has been laid out;
					// otherwise it could stop short of the row.
					listView.post(new Runnable() {
						@Override
						public void run() {
							listView.fullScroll(ScrollView.FOCUS_DOWN);
						}
					});
				}
			}
		});

		// 第一项总是会加的
		addItem(container);
	}

	private void addItem(LinearLayout container) {
		// Each new row goes just before the container's last child, and that index becomes its
		// key; starting with N children, rows get keys N-1, N, N+1 and so on, so the keys stay
		// distinct.
		int position = container.getChildCount() - 1;
		ItemHolder holder = getItemHolder(container, position);

		// 加到container的倒数第二个
		container.addView(holder.itemView, position);

		holderList.add(holder);
	}

	private ItemHolder getItemHolder(final ViewGroup parent, final int position) {
		final ItemHolder holder = new ItemHolder();
		holder.position = position;

		View itemView = getLayoutInflater().inflate(R.layout.item_rating_listitem, parent, false);
		holder.itemView = itemView;

		holder.spinner = itemView.findViewById(R.id.spn_datacontent);
		holder.editText = itemView.findViewById(R.id.edt_datacontent);

		// Gives each row's adapter its own copy of the full store list.
		ArrayList<String> stores = new ArrayList<String>(allAvailableStoreList);
		final StoreSpinnerAdapter adapter = new StoreSpinnerAdapter(getContext(), stores);
		holder.spinner.setAdapter(adapter);

		holder.spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Rebuilds the choices on press: with [placeholder, A, B, C], and this row holding
				// B while another holds A, both are removed and B is reinserted at index 1, giving
				// [placeholder, B, C] with B selected.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					String rowStore = selectedStore.get(holder.position);
					ArrayList<String> tempList = new ArrayList<String>(allAvailableStoreList);
					int selectedStoreSize = selectedStore.size();
					for (int i = 0; i < selectedStoreSize; i++) {
						String store = selectedStore.valueAt(i);
						tempList.remove(store);
					}

					if (!TextUtils.isEmpty(rowStore))
						tempList.add(1, rowStore);

					adapter.setData(tempList);

					int selection = tempList.indexOf(rowStore);
					holder.spinner.setSelection(selection);
				}
				// Returning false leaves the touch unconsumed, so the spinner still handles it and
				// opens its dropdown.
				return false;
			}
		});

		holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int bindPosition, long id) {
				String content = (String) parent.getItemAtPosition(bindPosition);
				// Picking the placeholder removes the row's entry, so that row no longer blocks
				// its former store in other rows.
				if (!isUselessStore(content)) {
					selectedStore.put(holder.position, content);
				} else {
					selectedStore.remove(holder.position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		return holder;
	}

	private boolean isUselessStore(String content) {
		return STORE_TO_CHOOSE.equals(content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit_rating:
			if (isDataAvaliable()) {
				String result = formJsonParams(holderList);
				submit(result);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是否有空项
	 */
	private boolean isDataAvaliable() {

		// Stops at the first row that lacks a real store or non-blank text and shows one dialog
		// for it.
		for (ItemHolder holder : holderList) {
			// 判断应用市场选项
			String storeString = selectedStore.get(holder.position);
			if (isUselessStore(storeString) || TextUtils.isEmpty(storeString)) {
				showAlertDialog("请先选择应用市场。");
				return false;
			}

			// 判断填写内容
			if (TextUtils.isEmpty(holder.editText.getText().toString().trim())) {
				showAlertDialog("请填写完整信息后才可提交。");
				return false;
			}
		}
		return true;
	}

	private void submit(String dataString) {
		if (TextUtils.isEmpty(dataString)) {
			showAlertDialog("请填写完整信息后才可提交。");
		}

		// A new progress dialog covers the submit request and is dismissed in onComplete or
		// onDestroy.
		pdialog = DialogUtil.createProgressDialog(this, null);
		DialogUtil.showDialog(pdialog);

		ApiRequests.submitRating(this, dataString).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object model) {
				onSubmitSucceeded((JsonElement) model);
			};

			@Override
			public void onError(int err, String msg) {
				// Shows the server message, or a default retry prompt when it is null; the default
				// error handler is not called.
				if (msg == null)
					msg = "提交失败，请重试！";
				showAlertDialog(msg);
			}

			public void onSubmitSucceeded(JsonElement model) {
				super.onNext(model);
				// Clears the cached rating JSON, so this screen's stale list of rated stores is
				// not reused.
				spfUtil.clearRatingInfoJson();

				ToastUtil.show("提交成功");
				// This screen is closed before the check screen opens, so going back does not
				// return to the filled form.
				finish();
				// 如果评论提交成功，就进入查看页面
				Intent intent = new Intent(FillRatingActivity.this, CheckRatingDataActivity.class);
				startActivity(intent);
			};

			@Override
			public void onComplete() {
				super.onComplete();
				DialogUtil.dismissDialog(pdialog);
			};
		});
	}

	/**
	 * 生成json数组
	 */
	private String formJsonParams(ArrayList<ItemHolder> list) {
		// Skips rows with blank text or the placeholder store; rows A/"abc" and C/"xyz" give
		// [{"store":"A","username":"abc"},{"store":"C","username":"xyz"}], and no usable rows give
		// null.
		JSONArray jsonArray = new JSONArray();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ItemHolder holder = list.get(i);
			String editString = holder.editText.getText().toString().trim();
			String storeString = selectedStore.get(holder.position);
			if (TextUtils.isEmpty(editString) || isUselessStore(storeString))
				continue;

			JSONArray pair = new JSONArray();
			pair.put(storeString);
			pair.put(editString);
			try {
				// toJSONObject matches key names to values by index.
				JSONObject itemObject = pair.toJSONObject(key);
				jsonArray.put(itemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray.length() == 0 ? null : jsonArray.toString();
	}

	private void showAlertDialog(String msg) {
		CommonDialogFragment commonDialog = new CommonDialogFragment();
		commonDialog.setTitle("提示");
		commonDialog.setMessage(msg);
		commonDialog.setLeftButtonText("确定");
		commonDialog.setRightButtonText("取消");
		// The dialog is not cancelable, so the user must tap a button; both buttons only dismiss
		// it.
		commonDialog.setCancelable(false);
		Tools.showDialogFragment(this, commonDialog, "Rating");
		commonDialog.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {

			@Override
			public void onButtonClick(CommonDialogFragment dialog, boolean button_left) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismisses a submit dialog still showing when the activity is destroyed.
		DialogUtil.dismissDialog(pdialog);
		super.onDestroy();
	}
}
