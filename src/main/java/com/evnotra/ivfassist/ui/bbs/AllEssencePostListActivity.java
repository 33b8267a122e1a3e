/*
 * Paged list of posts for the forum id passed in the intent, with pull-to-refresh, load-on-scroll
 * and a sort popup. A refresh or a sort change resets to page 1, clears the shared allPosts list
 * and requests with isRefresh true. Loading more first increments currentPage, and onFinally rolls
 * it back when no parsed result arrived. Each parsed page is appended to allPosts, and the list is
 * marked ended once allPosts matches the server's total count. Tapping a post opens its detail,
 * and the send button passes this forum to PostNavigator.toSendPost.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.ivfassist.entity.CommunityPoTheme;
import com.evnotra.ivfassist.entity.EssencePost;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.OvulationPullDownView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * 精华帖子列表
 */
public class AllEssencePostListActivity extends SimpleBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OvulationPullDownView.OnPullDownListener {

	/**
	 * Sort codes are sent as the order parameter. order starts at SORT_NEWREPLY, and the popup
	 * shows unknown values as newest reply.
	 */
	public static final int SORT_NEWREPLY = 1;// 默认
	public static final int SORT_MOST_VIEW = 2;
	public static final int SORT_MOST_REPLY = 3;
	public static final int SORT_NEWPOST = 4;

	private OvulationPullDownView opdvPostList;
	private ArrayList<EssencePost> allPosts = new ArrayList<EssencePost>();
	private EssencePostListAdapter adapter;
	private Button rightButton;

	/**
	 * currentPage is 1-based and is advanced before the request it describes.
	 */
	private int currentPage = 1;
	private int order = 1; // 排序类型
	private int fid = 0;
	private int count = 0; // 总帖数，用于判断是否为最后一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fid falls back to 0 when the intent has no extra_data.
		fid = getIntent().getIntExtra("extra_data", 0);
		initUI();
		opdvPostList.refreshView();
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.a_allessencepostlist;
	}

	public void initUI() {
		setTopBarTitle("精华");
		rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setText("排序");
		rightButton.setOnClickListener(this);
		rightButton.setBackgroundDrawable(null);
		rightButton.setTextSize(16);
		rightButton.setVisibility(View.VISIBLE);
		ViewUtil.setOnClick(this, R.id.btn_sendpost, this);
		opdvPostList = (OvulationPullDownView) findViewById(R.id.community_list);
		opdvPostList.setOnPullDownListener(this);
		ListView lv = opdvPostList.getListView();
		lv.setDivider(new ColorDrawable(Color.parseColor("#DCDCDC")));
		lv.setDividerHeight(1);
		lv.setCacheColorHint(0);
		adapter = new EssencePostListAdapter(this, allPosts);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		initPullReflashListView();
	}

	private void initPullReflashListView() {
		// Resets the footer to the not-ended state. It runs again after every refresh, so a list
		// that had ended can load more after re-sorting.
		opdvPostList.setAutoLoadAtButtom(true);
		opdvPostList.setShowFooter();
		opdvPostList.setEnding(false);
		opdvPostList.setFooterTextView();
	}

	private void loadEssencePostData(final boolean isRefresh) {
		new HttpTask(null).execute(this, new HttpCallback() {
			// loaded belongs to a single request, so each call tracks only its own outcome.
			private boolean loaded = false;

			@Override
			public String requestHttp() {
				// Parameters are read when requestHttp runs, so they reflect fid, order and
				// currentPage at that moment.
				Map<String, String> map = new ArrayMap<String, String>(3);
				map.put("fid", "" + fid);
				map.put("order", "" + order);
				map.put("page", "" + currentPage);
				return HttpClient.getInstance(getContext()).doGet(ApiUrls.ESSENCE_POST_LIST, map);
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// A null parse result leaves loaded false; when parsing succeeds, filed.data and
				// its list are read without checks.
				BaseFiled<PagerAble<EssencePost>> filed = JsonUtil.fromJson(result,
						new TypeToken<BaseFiled<PagerAble<EssencePost>>>() {
						}.getType());
				if (null != filed) {
					loaded = true;
					count = filed.data.count;
					allPosts.addAll(filed.data.list);
					// After a refresh, a new adapter wraps the same allPosts list and the footer
					// is reset, which clears any earlier ending state.
					if (isRefresh) {
						adapter = new EssencePostListAdapter(getContext(), allPosts);
						opdvPostList.getListView().setAdapter(adapter);
						initPullReflashListView();
					}
					// The check needs exact equality: with a count of 45, the list ends once
					// exactly 45 posts are held.
					if (count == allPosts.size()) {
						opdvPostList.setEnding(true);
					}
				}
			}

			@Override
			public void onFinally() {
				super.onFinally();
				// A failed load-more undoes the increment from onMore. For example, if page 3
				// fails, the page drops back to 2, so the next scroll asks for page 3 again.
				if (!isRefresh) {
					if (!loaded) {
						currentPage--;
					}
					opdvPostList.notifyDidMore(); // 通知加载更多完毕
				} else {
					opdvPostList.refreshComplete(); // 通知下拉刷新加载完毕
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sendpost:
			PostNavigator.toSendPost(this, new CommunityPoTheme(fid, ""), "", false);
			break;
		case R.id.btn_title_right:
			showOrderSelectionDialog();
			break;
		}
	}

	private void showOrderSelectionDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.d_essencepost_orderselect, null);
		final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		RadioGroup rg_dialog_sort = (RadioGroup) view.findViewById(R.id.rg_dialog_sort);
		// Preselects the radio button for the current order; SORT_NEWREPLY and any other value
		// check newest reply.
		switch (order) {
		case SORT_MOST_VIEW:
			rg_dialog_sort.check(R.id.rb_most_view);
			break;
		case SORT_NEWPOST:
			rg_dialog_sort.check(R.id.rb_new_post);
			break;
		case SORT_MOST_REPLY:
			rg_dialog_sort.check(R.id.rb_most_reply);
			break;
		default:
			rg_dialog_sort.check(R.id.rb_new_reply);
			break;
		}
		rg_dialog_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_most_view:
					order = SORT_MOST_VIEW;
					break;
				case R.id.rb_most_reply:
					order = SORT_MOST_REPLY;
					break;
				case R.id.rb_new_post:
					order = SORT_NEWPOST;
					break;
				default:
					order = SORT_NEWREPLY;
					break;
				}
				// Any change closes the popup and restarts from page 1 with the new order,
				// clearing the list first so old rows disappear at once.
				pw.dismiss();
				currentPage = 1;
				allPosts.clear();
				adapter.notifyDataSetChanged();
				loadEssencePostData(true);
			}
		});
		// The transparent background, outside touch and focus together let a tap outside the popup
		// close it.
		pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// 设置点击窗口外边窗口消失
		pw.setOutsideTouchable(true);
		// 设置此参数获得焦点
		pw.setFocusable(true);

		// The popup sits at the top right, 4dp in from the edge and 4dp below the status bar.
		int margin = DensityUtil.dip2px(this, 4);
		pw.showAtLocation(opdvPostList, Gravity.RIGHT | Gravity.TOP, margin, margin
				+ DensityUtil.getStatusBarHeight());
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// Performs the same reset as a sort change but keeps the current order.
		currentPage = 1;
		allPosts.clear();
		adapter.notifyDataSetChanged();
		loadEssencePostData(true);
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onMore() {
		// Incremented before loading; onFinally decrements it again if this page fails.
		currentPage++;
		loadEssencePostData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EssencePost data = (EssencePost) parent.getItemAtPosition(position);
		// Rows without a post are skipped by the null check.
		if (null != data) {
			PostNavigator.toPostDetail(getContext(), data.tid);
		}
	}

}
