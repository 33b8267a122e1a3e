/*
 * Shows the user's submitted ratings and contact details, with a toolbar button that opens
 * FillWinGiftDataActivity. On create it finds the views, then starts two independent requests. One
 * fetches the profile into bbsUser and fills the four contact text views when it completes. The
 * other fetches the ratings, stores their JSON through spfUtil, groups them by app version and
 * appends a header plus numbered rows per group to llRoot. A progress dialog covers the rating
 * request and is dismissed when the request completes or the activity is destroyed.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.content.Intent;
import android.os.Bundle;
import androidx.collection.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.ContactInformation;
import com.evnotra.ivfassist.entity.RatingInfo;
import com.evnotra.ivfassist.entity.RatingInfoEntity;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.FileCacheImpl;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * 查看评论及用户资料
 */
public class CheckRatingDataActivity extends SimpleToolBarActivity implements View.OnClickListener {

	/**
	 * Profile set from the network response or, for error -9998, from the file cache; only
	 * fillUserInfoToView reads it.
	 */
	private BBSUserInfo bbsUser;

	private TextView txtv_rating_username;
	private TextView txtv_rating_phone;
	private TextView txtv_rating_zipcode;
	private TextView txtv_rating_address;
	private LinearLayout llRoot;
	/**
	 * Kept as a field so both the rating request's onComplete and onDestroy dismiss the same
	 * dialog instance.
	 */
	private DefineProgressDialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initUI must run before the two loads, because their callbacks write into the views it
		// looks up.
		super.onCreate(savedInstanceState);

		// 初始化控件
		initUI();
		// 拉取用户信息
		loadUserInfo();
		// 拉取用户评论信息
		loadUserRatingInfo();
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.a_check_ratingdata;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Sets up the toolbar right after the layout is applied, so every call to setContentView
		// also prepares it.
		toolBarHelper.setupToolBar();
	}

	public void initUI() {
		setTopBarTitle("好评赢好礼");

		// 右上角编辑按钮
		Button button = ViewUtil.findViewSetOnClick(this, R.id.btn_title_right, this);
		// Reuses the title bar's right button as a plain text button: its background is cleared
		// and it is made visible.
		button.setText("编辑资料");
		button.setBackgroundResource(0);
		button.setVisibility(View.VISIBLE);

		// 评论列表
		llRoot = findViewById(R.id.ll_root);

		// 用户资料
		txtv_rating_username = findViewById(R.id.txtv_rating_username);
		txtv_rating_phone = findViewById(R.id.txtv_rating_phone);
		txtv_rating_zipcode = findViewById(R.id.txtv_rating_zipcode);
		txtv_rating_address = findViewById(R.id.txtv_rating_address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right:
			startActivity(new Intent(getContext(), FillWinGiftDataActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 得到用户评论信息
	 */
	private void loadUserRatingInfo() {
		// A new dialog is created for each request and stored in pdialog so it can be dismissed
		// later.
		pdialog = DialogUtil.createProgressDialog(this, null);
		DialogUtil.showDialog(pdialog);
		ApiRequests.getRatingInfo(getContext()).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object model) {
				onRatingsLoaded((RatingInfoEntity) model);
			};

			public void onRatingsLoaded(RatingInfoEntity model) {
				super.onNext(model);
				// The whole response is cached as JSON; FillRatingActivity reads it back to hide
				// stores already rated for the current version.
				String json = new Gson().toJson(model);
				if (!TextUtils.isEmpty(json))
					spfUtil.setRatingInfoJson(json);
				if (model != null && Tools.isNotEmpty(model.evaluate)) {

					// Groups ratings by app_versions and skips blank versions; ratings for 2.0,
					// 2.1, 2.0 give two groups, with 2.0 holding two ratings in arrival order.
					SimpleArrayMap<String, RatingGroup> map = new SimpleArrayMap<String, RatingGroup>();
					for (RatingInfo info : model.evaluate) {
						String version = info.app_versions;
						if (!TextUtils.isEmpty(version)) {
							RatingGroup group = map.get(version);
							if (group == null) {
								group = new RatingGroup(version);
								map.put(version, group);
							}
							group.ratings.add(info);
						}
					}
					// Walks the map by index from last to first; index order is the map's own
					// ordering of keys, not the order the ratings arrived.
					for (int i = map.size() - 1; i >= 0; i--) {
						RatingGroup group = map.valueAt(i);
						addRatingDetailsView(llRoot, group);
					}
				}
			};

			@Override
			public void onComplete() {
				super.onComplete();
				DialogUtil.dismissDialog(pdialog);
			};
		});
	}

	/**
	 * @param llRoot
	 *            ，需要放置的父容器
	 * @param group
	 *            ，该版本的所有评论
	 */
	private void addRatingDetailsView(LinearLayout llRoot, RatingGroup group) {

		// Passing the parent with attachToRoot false gives the header LinearLayout params, and
		// addView then attaches it.
		View group_header = getLayoutInflater().inflate(R.layout.item_ratingdetail_version, llRoot, false);
		((TextView) group_header.findViewById(R.id.txtv_version)).setText(group.version.trim());

		llRoot.addView(group_header);

		for (int i = 0; i < group.ratings.size(); i++) {
			RatingInfo info = group.ratings.get(i);
			Log.d("test", "info:" + info.toString());

			// Rows are numbered from 1 within each group, e.g. "1. store——username", so the
			// numbering restarts for every version.
			View itemView = getLayoutInflater().inflate(R.layout.item_ratingdetail_info, llRoot, false);

			((TextView) itemView.findViewById(R.id.txtv_ratingdetail_store_user)).setText(i + 1 + ". " + info.store
					+ "——" + info.username);
			((TextView) itemView.findViewById(R.id.txtv_ratingdetail_date)).setText(info.date);
			llRoot.addView(itemView);
		}
	}

	/**
	 * The contact views are filled in onComplete rather than onNext, so they are filled after any
	 * onNext has set bbsUser.
	 */
	private void loadUserInfo() {
		ApiRequests.getUserInfo(this).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object model) {
				onUserInfoLoaded((JsonElement) model);
			}

			public void onUserInfoLoaded(JsonElement json) {
				super.onNext(json);
				String s = json.toString();
				bbsUser = BBSUserInfo.formJson(s);
			}

			@Override
			public void onError(int err, String msg) {

				// Error -9998 falls back to the profile cached under the USER_INFO URL key; any
				// other code goes to the default handler and bbsUser keeps its previous value.
				if (err == -9998) {
					// 使用本地缓存的用户信息
					String userInfo_cached = FileCacheImpl.getInstance().getJson(ApiUrls.USER_INFO);
					bbsUser = BBSUserInfo.formJson(userInfo_cached);
				} else {

					super.onError(err, msg);
				}
			};

			@Override
			public void onComplete() {
				super.onComplete();
				fillUserInfoToView();
			};
		});
	}

	private void fillUserInfoToView() {
		// Does nothing unless both the profile and its contact exist, leaving the text views as
		// they were.
		if (bbsUser != null && bbsUser.getContact() != null) {
			ContactInformation contact = bbsUser.getContact();

			txtv_rating_username.setText(contact.getRealName());
			txtv_rating_phone.setText(contact.getMobile());
			txtv_rating_zipcode.setText(contact.getZip());
			// Province, city and street are joined with no separator.
			txtv_rating_address.setText(contact.getProvince() + contact.getCity() + contact.getAddress());
		}
	}

	/**
	 * One version's ratings, kept in the order they were added.
	 */
	class RatingGroup {
		String version;
		ArrayList<RatingInfo> ratings;

		RatingGroup(String version) {
			this.version = version;
			ratings = new ArrayList<RatingInfo>();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a still-showing progress dialog before the activity's window goes away.
		DialogUtil.dismissDialog(pdialog);
		super.onDestroy();
	}
}
