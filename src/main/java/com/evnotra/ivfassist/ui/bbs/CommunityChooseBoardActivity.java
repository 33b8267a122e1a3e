/*
 * Screen where the user picks the board and post type for a new post before sending it. On create
 * it fires two requests: one posts the draft's subject and message to get recommended boards,
 * shown as a list header, and one loads all boards. groupBoards orders those boards into a
 * favourites group followed by each big board with its sub boards. Tapping a sub board loads its
 * post types, and a chosen recommendation takes precedence over the manual choice. The title
 * button adds the chosen fid, type id and board name to the intent extras, sends the post, then
 * opens it and broadcasts a close action.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.CloseActivityBrodcast;
import com.evnotra.ivfassist.entity.BaseFiledList;
import com.evnotra.ivfassist.entity.CommunityStructure;
import com.evnotra.ivfassist.entity.PoPostType;
import com.evnotra.ivfassist.entity.PostRecommendType;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖选取板块
 */
public class CommunityChooseBoardActivity extends FragmentActivity implements View.OnClickListener {

	private ListView boardList;
	private ChooseBoardAdapter boardAdapter;

	private ArrayList<PoPostType> postTypes;
	private ChoosePostTypeAdapter postTypeAdapter;

	private LinearLayout titleLayout;

	private ArrayList<CommunityStructure> structures;

	private ListView postTypeList;
	private Bundle extras;

	private boolean extraFlag = false;

	private CloseActivityBrodcast closeReceiver;
	private boolean hasRecommend = false;
	private View headView;
	private PostRecommendTypeAdapter recommendAdapter;
	private LoadingDialog loadingDialog;

	private Button rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_chooseboard);

		// The extras carry subject and message for the recommendation request and later become the
		// bundle handed to SendPostTask.
		extras = getIntent().getExtras();
		extraFlag = extras.getBoolean("extra_boolean", false);

		initViews();

		loadRecommendTypes();

		loadBoards();

		closeReceiver = new CloseActivityBrodcast(this);
		// The same action is broadcast after a successful send, so this screen and any others
		// listening close together; the receiver is removed in onDestroy.
		registerReceiver(closeReceiver, new IntentFilter("com.evnotra.crazy.CloseActivity"));
	}

	public void initViews() {
		rightButton = ViewUtil.findViewWithClick(this,R.id.btn_title_right,this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundDrawable(null);
		rightButton.setText("发表");
		rightButton.setTextSize(16);
		boardList = ViewUtil.findView(this,R.id.lvBoard);
		// Inflated against boardList without attaching, so it can be added as a header later, only
		// if recommendations arrive.
		headView = LayoutInflater.from(this).inflate(R.layout.choose_board_head, boardList, false);

		structures = new ArrayList<CommunityStructure>();

		boardAdapter = new ChooseBoardAdapter(this, structures);

		postTypeList = ViewUtil.findView(this,R.id.lv_post_type);

		postTypes = new ArrayList<PoPostType>();

		postTypeAdapter = new ChoosePostTypeAdapter(this, postTypes);

		postTypeList.setAdapter(postTypeAdapter);

		titleLayout = ViewUtil.findView(this,R.id.rl_title);

		boardList.setAdapter(boardAdapter);

		boardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// 有推荐头部时，位置需扣除头部
				if (hasRecommend){
					// Header rows count in ListView positions: with the header shown, the first
					// board row arrives as 1 and maps to structures index 0.
					position -= 1;
					if (position < 0) return;
				}

				CommunityStructure subFid = structures.get(position);

				// Only sub boards (gid above 0) are selectable; taps on group rows do nothing.
				if (subFid != null && subFid.gid > 0) {//子版块
					if (postTypeList.getVisibility() != View.VISIBLE) postTypeList.setVisibility(View.VISIBLE);

					boardAdapter.setChosenType(position);
					postTypeAdapter.setChosenType(0);
					// Old types are cleared and redrawn empty at once so the list never shows
					// another board's types while the request runs, and the type selection is
					// reset to the first row.
					postTypes.clear();
					postTypeAdapter.notifyDataSetChanged();
					if (hasRecommend){
						// Clears the recommendation highlight with -1, since a manual board has
						// now been picked.
						recommendAdapter.setChosenType(-1);
					}
					loadPostTypes(subFid.fid);
				}
			}
		});

		postTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				postTypeAdapter.setChosenType(position);
			}
		});
	}

	private void loadPostTypes(final int fid) {
		HttpTask httpTask = new HttpTask(null);
		httpTask.execute(this, new HttpCallback() {
			@Override
			public String requestHttp() {
				HttpClient httpClient = HttpClient.getInstance(getApplicationContext());
				return httpClient.doGet(ApiUrls.POST_TYPE_LIST + fid, null);
			}

			@Override
			public void onSuccess(String result) {
				if (!TextUtils.isEmpty(result)) {
					BaseFiledList<PoPostType> types = JsonUtil.fromJsonType(result, new TypeToken<BaseFiledList<PoPostType>>() {
					}.getType());
					// An empty or unparsable reply leaves the type list empty.
					if (types != null && CollectionUtil.isNotEmpty(types.data)){
						postTypes.clear();
						ArrayList<PoPostType> list = new ArrayList<PoPostType>();
						list.addAll(types.data);
						// Entries with typeid -1 are left out; -1 is also what getChosenTypeId
						// reports when nothing is chosen.
						for (PoPostType postType : list) {
							if (postType.typeid != -1){
								postTypes.add(postType);
							}
						}
						postTypeAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	//根据标题和内容加载推荐板块
	private void loadRecommendTypes(){
		HttpTask httpTask = new HttpTask(null);
		httpTask.execute(this, new HttpCallback() {
			@Override
			public String requestHttp() {
				HttpClient httpClient = HttpClient.getInstance(getApplicationContext());
				ArrayMap<String, String> params = new ArrayMap<String, String>(2);
				// Title and content come from the draft being posted, so the recommendations
				// depend on what the user wrote.
				params.put("title", extras.getString("subject"));
				params.put("content", extras.getString("message"));
				return httpClient.doPost("https://community.example/data_center/api/classify?",params);
			}

			@Override
			public void onSuccess(String result) {
				if (!TextUtils.isEmpty(result)) {
					PostRecommendType types = JsonUtil.fromJson(result, PostRecommendType.class);
					if (types != null && types.data != null){
						showRecommendTypes(types.data);
					}
				}
			}

			@Override
			public boolean onError(int statusCode, String content) {
				// Every error returns true and nothing else is done, so the screen simply stays
				// without a recommendation header.
				return true;
			}
		});
	}

	private void showRecommendTypes(List<PostRecommendType.Item> items){
		if (items == null || items.size() == 0) return;
		//展示头部数据
		boardList.setAdapter(null);
		boardList.addHeaderView(headView);
		boardList.setAdapter(boardAdapter);

		final NoScrollListView noScrollListView = ViewUtil.findChildView(headView, R.id.lv_board_recommend);
		// From here on, board taps subtract one position for this header.
		hasRecommend = true;
		LinearLayout linearLayout = ViewUtil.findChildView(headView, R.id.ll_board_head);
		linearLayout.setVisibility(View.VISIBLE);
		recommendAdapter = new PostRecommendTypeAdapter(this, items);
		noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				recommendAdapter.setChosenType(position);
				if (postTypeList.getVisibility() == View.VISIBLE) postTypeList.setVisibility(View.GONE);
				// Picking a recommendation hides the post-type list and moves the board highlight
				// back to position 0.
				boardAdapter.setChosenType(0);
			}
		});

		noScrollListView.setAdapter(recommendAdapter);
	}


	private void loadBoards() {
		loadingDialog = DialogUtil.createLoadingDialog(this, null);
		// This request shows a loading dialog; the same dialog is dismissed again in onDestroy in
		// case it is still showing.
		HttpTask httpTask = new HttpTask(loadingDialog);
		httpTask.execute(this, new HttpCallback() {
			@Override
			public String requestHttp() {
				HttpClient httpClient = HttpClient.getInstance(getApplicationContext());
				return httpClient.doGet(ApiUrls.BOARD_LIST, null);
			}

			@Override
			public void onSuccess(String result) {
				if (!TextUtils.isEmpty(result)) {
					BaseFiledList<CommunityStructure> filedList = JsonUtil.fromJsonType(result, new TypeToken<BaseFiledList<CommunityStructure>>() {
					}.getType());
					if (filedList != null){
						addBoards(filedList.data);
					}
				}
			}
		});
	}

	private void addBoards(List<CommunityStructure> srcData) {
		if (CollectionUtil.isNotEmpty(srcData)){
			ArrayList<CommunityStructure> data = groupBoards(srcData);
			// structures is the list boardAdapter was built with, so the adapter is told to redraw
			// after the grouped boards are appended.
			structures.addAll(data);
			boardAdapter.notifyDataSetChanged();
		}
	}

	//收藏的版块放在第一组，其他的分组，该方法会修改list，给收藏的项目设置选中状态
	private ArrayList<CommunityStructure> groupBoards(List<CommunityStructure> list){
		// Two passes are used. The first builds one group per big board (gid 0) and collects
		// favourited sub boards after the synthetic my-group entry. The second attaches each sub
		// board to the group whose fid equals its gid, so input order does not matter. Groups come
		// out in ascending big-board fid because SparseArray keeps keys sorted, and a sub board
		// with no matching group appears only if favourited. Example: A(fid 10), B(fid 5), c(gid
		// 10, favourite), d(gid 5) gives my-group, c, B, d, A, c, with c listed twice.
		ArrayList<CommunityStructure> result = new ArrayList<CommunityStructure>();
		ArrayList<CommunityStructure> dataFav = new ArrayList<CommunityStructure>();//大版块收藏栏目下的项目
		dataFav.add(CommunityStructure.getMyBigGroup());
		SparseArray<ArrayList<CommunityStructure>> sparseArray = new SparseArray<ArrayList<CommunityStructure>>();
		for (CommunityStructure structure:list){
			//特殊处理
			if (structure.fid == 2147){
				// One board, matched by fid, gets a fixed display name in place of the one from
				// the server.
				structure.fname = "孕期社区";
			}
			// Favourite state is read from stored preferences, keyed by the board fid as a string.
			structure.isMyFavGroup = SimpleBaseActivity.spfUtil.isFavoriteBoard(structure.fid+"");
			if (structure.gid == 0){
				ArrayList<CommunityStructure> item = new ArrayList<CommunityStructure>();
				item.add(structure);
				sparseArray.put(structure.fid,item);
			}else {
				if (structure.isMyFavGroup){
					dataFav.add(structure);
				}
			}
		}
		result.addAll(dataFav);
		for (CommunityStructure structure:list){
			if (structure.gid > 0){
				ArrayList<CommunityStructure> item = sparseArray.get(structure.gid);
				if (item != null){
					item.add(structure);
				}
			}
		}
		int size = sparseArray.size();
		for (int i = 0; i < size; i++) {
			result.addAll(sparseArray.get(sparseArray.keyAt(i)));
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_title_right:
				sendPost();
				break;
		}
	}

	private void sendPost() {
		// -1 and an empty name are what get sent when no choice can be read.
		int typeId = -1;
		int fid = -1;
		String fname = "";

		// A chosen recommendation takes precedence; otherwise board and type come from the two
		// manual lists.
		if (recommendAdapter != null && recommendAdapter.getChosenPostType() != null){
			PostRecommendType.Item item = recommendAdapter.getChosenPostType();
			if (item != null){
				fid = item.fid;
				typeId = item.type_id;
				fname = item.f_name;
			}
		} else {
			typeId = postTypeAdapter.getChosenTypeId();
			fid = boardAdapter.getChosenBoardId();
			fname = boardAdapter.getChosenBoardName();
		}

		if (extras != null) {
			// The selection is written into the same extras bundle read in onCreate, which then
			// goes to SendPostTask.
			extras.putInt("TypeID", typeId);
			extras.putInt("fid", fid);
			extras.putString("fname", fname);
			new SendPostTask(this, extras, new SendPostTask.SendPostCallBack() {
				@Override
				public void sendSucceed(int tid) {
					if (extraFlag) {
					}
					PostNavigator.openPostDetail(CommunityChooseBoardActivity.this, tid, true);
					// Sends the close action this screen registered for, so other listening
					// screens close as well before this one finishes.
					sendBroadcast(new Intent("com.evnotra.crazy.CloseActivity"));
					finish();
				}

				@Override
				public void sendFailed(String msg) {

					Toast.makeText(CommunityChooseBoardActivity.this, msg, Toast.LENGTH_LONG).show();
				}
			}).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in onCreate; the loading dialog is dismissed afterwards
		// so it does not outlive the window.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
		DialogUtil.dismissDialog(loadingDialog);
	}
}
