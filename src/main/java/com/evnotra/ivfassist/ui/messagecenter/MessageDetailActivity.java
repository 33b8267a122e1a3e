/*
 * Shows the detail list behind one post-reply or system message, passed in the intent under
 * "CommonMessage", in pages of PAGESIZE rows. A fresh load runs on every onResume, and the next
 * page is requested when scrolling stops with the footer row in view. With a network connection a
 * page is fetched through ApiRequests; a non-empty result is handed to a background thread, while
 * an empty one, or any load made without a network, fills the list from local data through
 * LoadMessagesTask. The receiver registered in onCreate also starts a local load and is
 * unregistered in onDestroy. The paging fields, loadTimes and the shared pDialog carry state
 * between these paths.
 */
package com.evnotra.ivfassist.ui.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.db.im.DetailMessage;
import com.evnotra.ivfassist.db.im.Message;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部消息详情 <br/>
 * 
 */
public class MessageDetailActivity extends SimpleToolBarActivity implements
		View.OnClickListener {

	/**
	 * This same list instance is handed to the adapter, so changing it and then calling
	 * notifyDataSetChanged is what updates the screen.
	 */
	private ArrayList<DetailMessage> detailMsgList; // 消息集合
	/**
	 * Action string that the receiver below is registered for.
	 */
	public static final String DETAILMSG_BROADCAST = "com.evnotra.crazy.detailmessage"; // 保存帖子/系统消息详情广播
	private DbUtils dbUtils = null;
	/**
	 * One-based page number sent with each network request; reset to 1 by a fresh load and
	 * advanced only in onPageLoaded when a non-null page arrives.
	 */
	private int pageIndex = 1; // 当前页面
	private static final int PAGESIZE = 10; // 每页帖子数
	/**
	 * Set once a local page comes back null or short; no further LoadMessagesTask starts until a
	 * fresh load clears it.
	 */
	private boolean hasLoadAllMsg = false; // 是否是最后一页帖子
	/**
	 * Set once a network page size differs from PAGESIZE; after that loadMsg sends every scroll
	 * load to local data.
	 */
	private boolean hasLoadAllMsgFromNet = false; // 是否是网络传过来的最后一页帖子
	private AbsListAdapter<DetailMessage> adapter;// 消息列表的Adapter
	private View footerView;// 底部视图
	private SaveDetailMsgFinishedReceiver mSaveDetailMsgFinishedReceiver = null; // 保存帖子/系统消息详情完毕Receiver
	/**
	 * Counts network requests since the last fresh load; a value of 1 means the first page, so the
	 * local load that follows runs as fresh and clears the list.
	 */
	private int loadTimes = 0; // 帖子/系统消息详情的加载次数
	private Button btnRight;
	/**
	 * Shared by the network and local paths; each load replaces it, so it always points to the
	 * latest dialog.
	 */
	private DefineProgressDialog pDialog;
	private CommonMessage mCommonMsg;// 跳转过来的点击的comment消息类型
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommonMsg = (CommonMessage) getIntent()
				.getSerializableExtra("CommonMessage");
		dbUtils = DbUtils.getInstance();
		// The list must exist before the adapter takes it, and the adapter before initUI attaches
		// it to the ListView; initUI must also run before setBtnRight, which uses the btnRight it
		// finds.
		detailMsgList = new ArrayList<DetailMessage>();

		// 初始化适配器
		initAdapterByMsgType(mCommonMsg);
		// 初始化Ui
		initUI();
		// 设置标题栏
		setTitleByMsgType(mCommonMsg);
		// 设置查看帖子按钮
		setBtnRight(mCommonMsg);
		// 注册广播组件
		registerMsgReceiver();

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	
	@Override
	protected int getLayoutResouce() {
		return R.layout.a_message_detail;
	}

	/**
	 * 注册广播组件<br/>
	 */
	private void registerMsgReceiver() {
		// Kept in a field so that onDestroy unregisters the same instance.
		mSaveDetailMsgFinishedReceiver = new SaveDetailMsgFinishedReceiver();
		IntentFilter intentFilter = new IntentFilter(DETAILMSG_BROADCAST);
		registerReceiver(mSaveDetailMsgFinishedReceiver, intentFilter);
	}

	/**
	 * 设置标题栏<br/>
	 * 
	 * @param mCommonMsg
	 */
	private void setTitleByMsgType(CommonMessage mCommonMsg) {
		// A null message or any type other than "post" gets the system title.
		String title = "系统消息";
		if (mCommonMsg != null && "post".equals(mCommonMsg.type)) {
			title = "帖子回复";
		}
		setTopBarTitle(title);
	}


	/**
	 * 设置查看帖子按钮<br/>
	 * 
	 * @param mCommonMsg
	 */
	private void setBtnRight(CommonMessage mCommonMsg) {
		// Only "post" messages configure the button; for other types it keeps its state from the
		// layout.
		boolean isShowPostBtn = false;
		if (mCommonMsg != null && "post".equals(mCommonMsg.type)) {
			isShowPostBtn = true;
		}
		if (isShowPostBtn) {
			btnRight.setVisibility(View.VISIBLE);
			// With the background removed the button shows as a plain text label; clicking it
			// reaches onClick, which opens the post by tid.
			btnRight.setBackgroundDrawable(null);
			btnRight.setText("查看原帖");
			btnRight.setTextSize(16);
			btnRight.setOnClickListener(this);
		}
	}

	/**
	 * 根据消息类型初始化适配器<br/>
	 * 
	 * @param mCommonMsg
	 */
	private void initAdapterByMsgType(CommonMessage mCommonMsg) {
		// Only "post" and "system" produce an adapter; a null message or any other type leaves
		// adapter null when initUI passes it to the ListView.
		if (mCommonMsg != null && "post".equals(mCommonMsg.type)) {
			adapter = new PostMsgAdapter(this, detailMsgList);
		} else if (mCommonMsg != null
				&& "system".equals(mCommonMsg.type)) {
			adapter = new SystemMsgAdapter(this, detailMsgList);
		}
	}

	public void initUI() {
		ListView lvContent = (ListView) findViewById(R.id.lvContent);
		btnRight = (Button) findViewById(R.id.btn_title_right);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.l_item_upgradepaper_footer, lvContent, false); // 底部视图
		// The footer is added before setAdapter and counts in getCount, so with 10 rows the count
		// is 11 and the bottom is reached when the last visible position is 10.
		lvContent.addFooterView(footerView);// 添加底部视图
		lvContent.setAdapter(adapter);
		lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 瀑布流: 当停止滚动并且处于底部的时候
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					// 加载详细消息
					loadDetailMessages(false);

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	/**
	 * 加载消息详情<br/>
	 * 
	 * @param isFresh
	 */
	private void loadDetailMessages(boolean isFresh) {
		// application comes from the base class; without a network the page is read from local
		// data instead.
		if (ChannelUtil.isNetworkAvailable(application))
			loadMsg(isFresh);// 加载详细消息
		else
			// 本地加载消息详情
			loadMsgFromLocal(isFresh);
	}

	/**
	 * 加载message<br/>
	 * 
	 * @param isFresh
	 */
	private void loadMsg(boolean isFresh) {
		// A fresh load resets the paging state here but leaves the list as is; loadMsgFromLocal
		// clears it when it runs as fresh.
		if (isFresh) {
			pageIndex = 1;
			hasLoadAllMsgFromNet = false;
			loadTimes = 0;
		}
		// Once the network has reported its last page, later scroll loads read local data only.
		if (hasLoadAllMsgFromNet) { // 如果从网络加载过了所有的消息了，那么就从本地数据中加载
			loadMsgFromLocal(isFresh);
		} else { // 否则就从网络加载
			// Counted before the request so savaDataToLocal and the receiver can tell whether this
			// was the first page.
			loadTimes++;
			// 显示等待对话框
			pDialog = DialogUtil.createProgressDialog(this, "加载中... ...");
			DialogUtil.showDialog(pDialog);
			// 从网络加载消息详情
			ApiRequests
					.getDetailMessages(this, mCommonMsg.type, mCommonMsg.tid,
							pageIndex, PAGESIZE).subscribe(new ApiSubscriber() {
						@Override
						public void onNext(Object data) {
							// The subscriber hands back an untyped Object, which is cast to the
							// message list.
							handleMessages((List<DetailMessage>) data);
						}

						private void handleMessages(List<DetailMessage> messages) {
							super.onNext(messages);
							// 将加载到的帖子存入到本地数据库中
							if (messages != null) {
								savaDataToLocal(messages); // 保存数据到本地
								// 如果加载到的数据小于页大小，说明是最后一页数据
								if (messages.size() != PAGESIZE) {
									// Any size other than PAGESIZE ends network paging: 7 rows
									// marks the last page, while exactly 10 leaves more to fetch.
									hasLoadAllMsgFromNet = true;
								}
							}

						}

						@Override
						public void onComplete() {
							super.onComplete();
							// The dialog is closed when the request completes, whatever the
							// result.
							DialogUtil.dismissDialog(pDialog);
						}
					});
		}
	}

	/**
	 * 加载消息缓存数据<br/>
	 * 
	 * @param isFresh
	 */
	private void loadMsgFromLocal(boolean isFresh) {
		// A fresh local load empties the list and resets the footer text and spinner to the
		// loading state.
		if (isFresh) {
			detailMsgList.clear();
			pageIndex = 1;
			hasLoadAllMsg = false;
			((TextView) footerView.findViewById(R.id.tv_footer)).setText("努力加载中");
			ViewUtil.findView(footerView, R.id.progressBar1).setVisibility(View.VISIBLE);
		}
		// No task starts once a short page has been seen, so scrolling at the end does nothing.
		if (!hasLoadAllMsg)
			new LoadMessagesTask().execute();
	}

	/**
	 * 将详细消息数据保存到本地数据库<br/>
	 * 
	 * @param messages
	 */
	private void savaDataToLocal(final List<DetailMessage> messages) {
		// A non-empty page is reconciled on a new thread; an empty page goes straight to a local
		// load that is fresh only if this was the first request since the last fresh load.
		if (messages != null && messages.size() != 0) {
			new Thread(new Runnable() {// 开启线程-入库
						@Override
						public void run() {
							removeOrUpdataExistDetailMessage(messages); // 删除或更新已经入库的消息详情
						}
					}).start();
		} else {
			// 本地加载帖子信息
			loadMsgFromLocal(loadTimes == 1 ? true : false);
		}
	}

	/**
	 * 更新或删除已经入库的帖子消息<br/>
	 * 
	 * @param messages
	 */
	private void removeOrUpdataExistDetailMessage(List<DetailMessage> messages) {
		// type selects post or system reconciliation, so mCommonMsg and its type must be set when
		// this runs.
		if (mCommonMsg.type.equals("post")) {
			removeOrUpdataPostDetailMessage(messages);
		} else {
			removeSystemDetailMessage(messages);
		}
	}

	/**
	 * 更新或删除已经入库的帖子消息<br/>
	 * 
	 * @param detailMsgList1
	 */
	private void removeOrUpdataPostDetailMessage(List<DetailMessage> detailMsgList1) {
		if (Tools.isNotEmpty(detailMsgList1)) {
			List<Integer> pids = new ArrayList<Integer>();
			for (DetailMessage detailMessage : detailMsgList1) {
				pids.add(detailMessage.pid);
			}
			int tid = detailMsgList1.get(0).tid;
			List<DetailMessage> localMsgs = null;
			List<DetailMessage> localTemp = new ArrayList<DetailMessage>();
			List<DetailMessage> remoteTemp = new ArrayList<DetailMessage>();
			// Each stored message that matches an incoming one takes its new content, and the
			// incoming copy is queued for removal when tid, pid and first all match.
			if (localMsgs != null && localMsgs.size() > 0) {
				for (DetailMessage localMsg : localMsgs) {
					for (DetailMessage netMsg : detailMsgList1) {
						if (localMsg.isSameMessage(netMsg)) { // 如果是相同的消息则是更新消息
							updateLocal(localMsg, netMsg);// 更新数据库中老的消息内容
							localTemp.add(localMsg);
						}
						if (netMsg.tid == localMsg.tid
								&& netMsg.pid == localMsg.pid
								&& netMsg.first == localMsg.first) {
							remoteTemp.add(netMsg);// 如果网络的消息已经存在数据库中则将他删除
						}
					}
				}
			}
			// removeAll drops every element equal to a queued one, as decided by
			// DetailMessage.equals.
			detailMsgList1.removeAll(remoteTemp);
		}

	}

	/**
	 * 根据网络消息替换掉本地消息的内容（除于type、tid、pid、first）<br/>
	 * 
	 * @param localMsg
	 * @param netMsg
	 */
	private void updateLocal(DetailMessage localMsg, DetailMessage netMsg) {
		// The title is always overwritten, even with null; the content list is replaced only when
		// the network copy has at least one part, so an empty incoming list keeps the stored
		// content.
		localMsg.setTitle(netMsg.title);
		// 更新消息内容必须有内容，而且不能为空
		if (netMsg.message != null && !netMsg.message.isEmpty()) {
			if (localMsg.message == null) {
				// Created on demand so that a stored message with no content can still receive the
				// new parts.
				localMsg.message = new ArrayList<Message>();
			}
			localMsg.message.clear();
			localMsg.message.addAll(netMsg.message);
		}
	}

	/**
	 * 删除已经入库的系统消息<br/>
	 * 
	 * @param detailMsgList1
	 */
	private void removeSystemDetailMessage(List<DetailMessage> detailMsgList1) {
		CommonMessage localCommonMsg = null;
		if (localCommonMsg != null) {
			List<DetailMessage> localMsgs = null;
			List<DetailMessage> remoteTemp = new ArrayList<DetailMessage>();
			List<DetailMessage> localTemp = new ArrayList<DetailMessage>();
			if (localMsgs != null && localMsgs.size() > 0) {
				for (DetailMessage localMsg : localMsgs) {
					for (DetailMessage netMsg : detailMsgList1) {
						if (localMsg.isSameMessage(netMsg)) { // 如果是相同的消息则是更新消息
							updateLocal(localMsg, netMsg);// 更新数据库中老的消息内容
							localTemp.add(localMsg);
						}
						if (netMsg.tid == localMsg.tid
								&& netMsg.pid == localMsg.pid
								&& netMsg.first == localMsg.first) {
							remoteTemp.add(netMsg);// 如果网络的消息已经存在数据库中则将他删除
						}
					}
				}
			}
			// Same reconciliation as for posts: matched incoming messages are taken out of the
			// list passed in.
			detailMsgList1.removeAll(remoteTemp);
		}

	}

	/**
	 * 从本地加载帖子异步task<br/>
	 * 
	 */
	class LoadMessagesTask extends AsyncTask<Void, Integer, List<DetailMessage>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes the previous dialog, which may be the network one, before a new one is shown,
			// so at most one stays visible.
			DialogUtil.dismissDialog(pDialog);
			pDialog = DialogUtil.createProgressDialog(MessageDetailActivity.this.getContext(),"加载中... ...");
			pDialog.show();
		}

		@Override
		protected List<DetailMessage> doInBackground(Void... params) {
			return loadPage(params);
		}

		@Override
		protected void onPostExecute(List<DetailMessage> result) {
			onPageLoaded(result);
		}

		/**
		 * Runs on the worker thread, so it must not touch views; a null result is treated in
		 * onPageLoaded as the end of the data.
		 */
		protected List<DetailMessage> loadPage(Void... params) {
			return null;
		}

		protected void onPageLoaded(List<DetailMessage> messages) {
			super.onPostExecute(messages);
			// A null page or one shorter than PAGESIZE marks the end: with 4 rows hasLoadAllMsg
			// turns true and the footer shows that nothing more is left.
			if (messages == null || messages.size() != PAGESIZE) {
				hasLoadAllMsg = true;
				((TextView) footerView.findViewById(R.id.tv_footer))
						.setText("没有更多内容");
				ViewUtil.findView(footerView, R.id.progressBar1).setVisibility(View.INVISIBLE);
			}
			if (messages != null) {
				// Post rows get their message and quote fields filled from the getters before
				// display.
				if (mCommonMsg.type.equals("post")) {
					for (DetailMessage msg : messages) {
						msg.message = msg.getMessage();
						msg.quote = msg.getSingleQuote();
					}
				}
				// Removing first and then adding back replaces any equal rows with the new copies,
				// so rows are not doubled; sorting with DateLineComparator then restores the
				// order.
				detailMsgList.removeAll(messages);
				detailMsgList.addAll(messages);
				Collections.sort(detailMsgList, new DetailMessage.DateLineComparator());
				// A post's title message, when one is found, is moved to the top after sorting.
				if (mCommonMsg.type.equals("post")) {
					DetailMessage postTitleMsg = null;
					if (postTitleMsg != null) {
						detailMsgList.remove(postTitleMsg);
						detailMsgList.add(0, postTitleMsg);
					}
				}
				adapter.notifyDataSetChanged();
				// The page counter moves only when a page arrived, so a null result does not skip
				// a page.
				pageIndex++;
			}
			// If nothing at all is loaded, the footer shows the end message even when the last
			// page was full.
			if (detailMsgList.size() == 0) {
				((TextView) footerView.findViewById(R.id.tv_footer))
						.setText("没有更多内容");
				ViewUtil.findView(footerView, R.id.progressBar1).setVisibility(View.INVISIBLE);
			}
			// pDialog was set by onPreExecute of this same task, so it is not null here.
			pDialog.dismiss();
		}
	};


	@Override
	protected void onDestroy() {
		// Closes any open dialog and unregisters the receiver registered in onCreate before the
		// activity goes away.
		DialogUtil.dismissDialog(pDialog);
		unregisterReceiver(mSaveDetailMsgFinishedReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right:
			ForumUtil.openPost(MessageDetailActivity.this, mCommonMsg.tid);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// Every return to the screen reloads from page 1.
		loadDetailMessages(true);// 加载详细消息
		super.onResume();
	}

	/**
	 * 接收帖子/系统消息详情 保存完毕广播<br/>
	 * 
	 */
	class SaveDetailMsgFinishedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A save-finished broadcast loads local data into the list, as a fresh load only if
			// the first network request is still the latest.
			loadMsgFromLocal(loadTimes == 1 ? true : false); // 加载数据到列表中
		}
	}

}
