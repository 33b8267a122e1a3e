/*
 * Shows the message centre: a ListView wrapped by a header and a paging footer, fed by
 * CommonMessageAdapter, plus a private-chat row built from the IM kit's first conversation.
 * onResume calls onRefresh, which either fetches from the server or refreshes the list through
 * refreshListView and local paging. LoadMessagesTask appends a page, re-sorts by date line and
 * marks the end when a page comes back short. Two receivers registered in onCreate and removed in
 * onDestroy re-run the refresh when saving finishes and re-insert the chat row on new IM messages.
 * A pending push stored on the application is consumed once in handlePushMessage.
 */
package com.evnotra.ivfassist.ui.messagecenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.CommonMessages;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.openim.ChatLauncher;
import com.evnotra.ivfassist.ui.openim.LoginHelper;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.MsgStatusUtil;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActivity extends SimpleToolBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public DbUtils mDbUtils;
    private ListView lvMsg;
    /**
     * The adapter is built on this same list, so each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommonMessage> msgList;
    private CommonMessageAdapter msgAdapter;
    private View rlNoNetwork, llNotifcationWarring;
    /**
     * Action of the broadcast sent once common messages are saved; receiving it re-runs
     * refreshListView.
     */
    public static final String COMMONMSG_BROADCAST = "com.evnotra.ivfassist.commonmessage";

    private YWIMKit mIMKit;
    private IYWConversationService mConversationService;
    /**
     * The private-chat row rebuilt by loadOpenIMMsg. It stays null when there is no conversation
     * service or no conversation.
     */
    private CommonMessage openIMMsg;

    /**
     * pDialog is shown by the page task and pdialog by the server fetch; each is dismissed by the
     * code that opened it.
     */
    private DefineProgressDialog pDialog, delPDialog, pdialog;

    /**
     * A page shorter than this marks the list as fully loaded.
     */
    private static final int PAGESIZE = 10;
    private NewMessageReceiver newMessageReceiver;
    private View headerView;
    /**
     * A 1-based page counter, reset on refresh and increased after each non-null page.
     */
    private int pageIndex = 1;
    private View footerView;
    /**
     * Once true, no further page tasks start until the next refresh resets it.
     */
    private boolean hasLoadAllMsg = false;
    /**
     * False only during the first onRefresh; later resumes count as returning visits.
     */
    private boolean isFromDetailMsgOrFirstIn = false;
    /**
     * Records that a refresh load already ran in the current onRefresh cycle, so refreshListView
     * does not start a second one.
     */
    private boolean hadLoadOnece = false;

    @Override
    protected int getLayoutResouce() {
        return R.layout.f_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Receivers are registered last, so a broadcast never finds the list, adapter or footer
        // unset.
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        registerMsgReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void initUI() {
        setTopBarTitle("最新消息");
        rlNoNetwork = ViewUtil.findViewAndClick(this, R.id.ll_no_network, this);
        lvMsg = (ListView) findViewById(R.id.lvMsg);
        TextView tvNotify = (TextView) findViewById(R.id.tvNotify);
        lvMsg.setEmptyView(tvNotify);
        // The header and footer shift adapter positions by one, which onItemClick undoes. The
        // footer also serves as the paging status line.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_common_bg15dp, lvMsg, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.l_item_upgradepaper_footer, lvMsg, false);
        lvMsg.addHeaderView(headerView);
        lvMsg.addFooterView(footerView);
        lvMsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when scrolling stops with the last row visible.
                // getCount includes the header and footer, so with 10 messages the count is 12 and
                // the trigger is position 11, the footer.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMsgFromLocal(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        msgList = new ArrayList<>();
        msgAdapter = new CommonMessageAdapter(this, msgList);
        lvMsg.setAdapter(msgAdapter);
        lvMsg.setOnItemClickListener(this);
        llNotifcationWarring = ViewUtil.findViewAndClick(this, R.id.ll_notifcation_warring, this);
        ViewUtil.findViewAndClick(this, R.id.iv_close, this);
    }

    private void initData() {
        mDbUtils = DbUtils.getInstance();
        mIMKit = LoginHelper.getInstance().getImKit();
        // The IM kit can be null; then the conversation service stays null and loadOpenIMMsg
        // builds no chat row.
        if (mIMKit != null)
            mConversationService = mIMKit.getConversationService();

    }

    public static void lauch(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    private void loadMsgFromLocal(boolean isRefresh) {
        // A refresh clears the list and paging state, rebuilds the chat row and resets the footer
        // before the first page loads. Without a refresh, the call only appends the next page, and
        // only while more remain.
        if (isRefresh) {
            this.msgList.clear();
            hadLoadOnece = true;
            this.msgAdapter.notifyDataSetChanged();
            openIMMsg = null;
            loadOpenIMMsg();
            pageIndex = 1;
            hasLoadAllMsg = false;
            ((TextView) footerView.findViewById(R.id.tv_footer)).setText("努力加载中");
            ViewUtil.findView(footerView, R.id.progressBar1).setVisibility(View.VISIBLE);
        }
        if (!hasLoadAllMsg)
            new LoadMessagesTask(isRefresh).execute(new Void[0]);

    }

    private void updateMsgStatus(CommonMessage msg) {
        MsgStatusUtil.updateStatus(this, msg);
    }

    private void updateLocalMsgStatus(CommonMessage com) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is position 0, so message i sits at position i+1. With 3 messages, position 4
        // is the footer and the method returns, while position 3 maps to item 2.
        if (position > msgList.size() || position == 0) return;
        final CommonMessage com = msgAdapter.getItem(position - 1);
        // Chat, doctor and feedback rows open their own screens, and every other type goes to
        // MessageDetailActivity below. Only feedback reports its status through MsgStatusUtil
        // here.
        switch (com.getType()) {
            case "openim":
                ChatLauncher.launch(this);
                break;
            case "doctor":
                CommonActivity.launchWebView(this, ApiUrls.DOCTOR_URL);
                break;
            case "feedback":
                CommonActivity.launchWebView(this, ApiUrls.FEEDBACK_URL);
                updateMsgStatus(com);
                break;
        }

        // The row is marked read before the notify, so its badge disappears at once. Doctor rows
        // also reset their count, because their badge otherwise stays visible.
        com.isnew = 0;
        if ("doctor".equals(com.getType()))
            com.setCount(0);
        updateLocalMsgStatus(com);
        msgAdapter.notifyDataSetChanged();

        if (!"openim".equals(com.getType()) && !"feedback".equals(com.getType()) && !"doctor".equals(com.getType())) {
            Intent intent = new Intent(this, MessageDetailActivity.class);
            intent.putExtra("CommonMessage", com);
            startActivity(intent);
        }
    }

    /**
     * The chat row takes the first conversation's latest content and the current time for the date
     * sort. It mirrors the kit's unread count: 0 marks it read, and any other value marks it new
     * with that count.
     */
    private void loadOpenIMMsg() {
        openIMMsg = null;
        if (openIMMsg == null && mConversationService != null
                && mConversationService.getConversationList() != null
                && mConversationService.getConversationList().size() > 0) {
            YWConversation conv = mConversationService.getConversationList().get(0);
            openIMMsg = new CommonMessage();
            openIMMsg.setType("openim");
            openIMMsg.setTitle("私信");
            openIMMsg.setUid(0);
            openIMMsg.setMessage(conv.getLatestContent());
            openIMMsg.setDateline(DateUtil.getCurrentSeconds());
            openIMMsg.setIsnew(1);
            openIMMsg.setCount(LoginHelper.getInstance().getImKit().getUnreadCount());
        }
        if (openIMMsg != null) {
            int readCount = LoginHelper.getInstance().getImKit().getUnreadCount();
            if (readCount == 0)
                openIMMsg.setIsnew(0);
            else {
                openIMMsg.setIsnew(1);
                openIMMsg.setCount(readCount);
            }
        }
    }


    private void refreshListView() {
        // Loads only if this onRefresh cycle has not refreshed yet. On return visits it reloads
        // just an empty list and updates the chat row's unread count; on first entry it runs a
        // full refresh. Pushes are handled in every case.
        if (!hadLoadOnece) {
            if (isFromDetailMsgOrFirstIn) {
                if (msgList.size() == 0)
                    loadMsgFromLocal(true);
                if (openIMMsg != null) {
                    int readCount = LoginHelper.getInstance().getImKit().getUnreadCount();
                    openIMMsg.setCount(readCount);
                    openIMMsg.setIsnew(readCount > 0 ? 1 : 0);
                    msgAdapter.notifyDataSetChanged();
                }
            } else { //第一次加载
                loadMsgFromLocal(true);
            }
        }
        handlePushMessage();
    }

    /**
     * 处理从其他页面过来的push消息，如果存在push消息的话
     */
    private void handlePushMessage() {
        CommonMessage com = null;
        Intent i = null;
        // A type-3 push is cleared from the application before dispatch, so it is acted on once;
        // pushes of other types are left in place.
        IVFPushMessage msg = IvfApplication.getInstance().pushMsg;
        if (msg != null) {
            if (msg.type == 3) {// 消息
                IvfApplication.getInstance().pushMsg = null;
                switch (msg.transfer) {
                    // Transfer 1 opens a system detail for the pushed tid, 2 opens a post detail
                    // only when tid is positive, and 5 opens the doctor page or the push's own url
                    // when one is given.
                    case 1: // 系统推送
                        com = null;
                        if (com == null) {
                            com = new CommonMessage();
                            com.type = "system";
                            com.tid = msg.tid;
                        }
                        i = new Intent(this, MessageDetailActivity.class);
                        i.putExtra("CommonMessage", com);
                        break;

                    case 2: // 帖子推送
                        if (msg.tid > 0) {
                            com = new CommonMessage();
                            com.type = "post";
                            com.tid = msg.tid;
                            CommonMessage tmpc = null;
                            if (tmpc != null)
                                com = tmpc;
                            i = new Intent(this, MessageDetailActivity.class);
                            i.putExtra("CommonMessage", com);
                        }
                        break;
                    case 5: // 医生推送
                        com = null;
                        if (com != null) {
                            com.setCount(0);
                        }
                        String url = ApiUrls.DOCTOR_URL;
                        if (!TextUtils.isEmpty(msg.url)) {
                            url = msg.url;
                        }
                        CommonActivity.launchWebView(this, url);
                        break;
                    default:
                        break;
                }
            }

            // The detail screen starts after the switch; the read-marking below runs only when a
            // message object was built.
            if (i != null)
                startActivity(i);
            if (com != null) {
                com.isnew = 0;
                updateLocalMsgStatus(com);
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fires on COMMONMSG_BROADCAST after messages are saved and reloads the list through
     * refreshListView.
     */
    class SaveCommonMsgFinishedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) { //此处的最新消息为数据保存完成。
            refreshListView();
        }
    }

    private SaveCommonMsgFinishedReceiver mSaveCommonMsgFinishedReceiver = null;

    private void registerMsgReceiver() {
        mSaveCommonMsgFinishedReceiver = new SaveCommonMsgFinishedReceiver();
        newMessageReceiver = new NewMessageReceiver();
        IntentFilter filter = new IntentFilter(COMMONMSG_BROADCAST);

        registerReceiver(mSaveCommonMsgFinishedReceiver, filter);
        registerReceiver(newMessageReceiver, new IntentFilter("com.evnotra.ivfassist.action_msg_show_point"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers from onCreate are removed here. unregisterReceiver throws for a receiver
        // that is not registered, so this must stay paired with registerMsgReceiver.
        unregisterReceiver(mSaveCommonMsgFinishedReceiver);
        unregisterReceiver(newMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-runs the refresh decision, so coming back from a detail screen updates
        // read state and the chat row.
        onRefresh();
    }

    public void onRefresh() {
        setNotifcationWaringView();
        mDbUtils = DbUtils.getInstance();
        YWIMKit kit = LoginHelper.getInstance().getImKit();
        if (kit != null)
            mConversationService = kit.getConversationService();

        // Reset each cycle so that refreshListView may load once more.
        hadLoadOnece = false;
        // The server fetch runs only when online and either on first entry or with an empty list;
        // otherwise the list refreshes locally. For example, a return visit with 5 rows shown
        // skips the fetch even when online.
        if (ChannelUtil.isNetworkAvailable(application)
                && (!isFromDetailMsgOrFirstIn || msgList.size() == 0)) {
            loadMessage();
            rlNoNetwork.setVisibility(View.INVISIBLE);
        } else {
            refreshListView();
        }
        // Set after the branch above, so this first pass still counts as the first entry.
        isFromDetailMsgOrFirstIn = true;
        DialogUtil.showNotifyHint(this, 1, false);
    }

    /**
     * doInBackground runs queryPage off the main thread, and onPostExecute passes the result to
     * showResult on the main thread. showResult dismisses the dialog opened in onPreExecute.
     */
    class LoadMessagesTask extends AsyncTask {

        boolean clearFirst = false;

        LoadMessagesTask(boolean refresh) {
            clearFirst = refresh;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = DialogUtil.createProgress(MessageActivity.this, "加载中... ...");
            pDialog.show();
        }

        /**
         * An empty result counts as a short page, so showResult marks the list fully loaded.
         */
        protected List<CommonMessage> queryPage(Void... params) {
            return Collections.emptyList();
        }

        protected void showResult(List<CommonMessage> data) {
            super.onPostExecute(data);
            if (data != null) {
                msgList.addAll(data);
                // The chat row is added only if absent and only while the IM service still has
                // conversations. At zero unread it is marked read before it is inserted at the
                // top.
                if (openIMMsg != null && !msgList.contains(openIMMsg)
                        && mConversationService.getConversationList() != null
                        && mConversationService.getConversationList().size() > 0) {
                    int unRead = LoginHelper.getInstance().getImKit().getUnreadCount();
                    if (unRead == 0)
                        openIMMsg.setIsnew(0);
                    msgList.add(0, openIMMsg);
                }

                // Re-sorting after each page puts the appended rows and the chat row in date-line
                // order.
                Collections.sort(msgList, new CommonMessage.DateLineComparator());
                msgAdapter.notifyDataSetChanged();
                pageIndex++;
                // A page of exactly 10 rows leaves paging open. A page of 7 rows, or of 0, marks
                // the list fully loaded and switches the footer to the no-more text.
                if (data.size() != PAGESIZE) {
                    hasLoadAllMsg = true;
                    ((TextView) footerView.findViewById(R.id.tv_footer)).setText("没有更多内容");
                    ViewUtil.findView(footerView, R.id.progressBar1).setVisibility(View.INVISIBLE);
                }
            }
            // With no rows at all, the footer is hidden so no paging line shows.
            if (msgList.size() == 0) {
                footerView.setVisibility(View.GONE);
            }

            pDialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return queryPage((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((List<CommonMessage>) o);
        }
    }

    private void loadMessage() {
        // onComplete dismisses this dialog; on error, refreshListView falls back to local data.
        pdialog = DialogUtil.createProgress(MessageActivity.this, null);
        DialogUtil.showDialog(pdialog);
        String channel = ChannelUtil.getChannel(this);
        ApiRequests.getCommonMessages(MessageActivity.this, channel)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        CommonMessages messages = (CommonMessages) result;
                        saveMessages(messages);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        refreshListView();
                    }

                    public void saveMessages(CommonMessages messages) {
                        super.onNext(messages);
                        List<CommonMessage> msg = messages != null ? messages.optList() : new ArrayList<CommonMessage>();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(pdialog);
                    }
                });
    }

    /**
     * 设置通知提示窗
     */
    private void setNotifcationWaringView() {
        // The banner shows only while system notifications are off and the stored last-notify date
        // is not today.
        boolean onOff = ChannelUtil.isNotificationEnabled(this);
        if (!onOff && !DateUtil.getToday().equals(spfUtil.getLastNotifyDate())) {
            llNotifcationWarring.setVisibility(View.VISIBLE);
        } else {
            llNotifcationWarring.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chat row on a new IM message and inserts it at the top if absent. It does
     * nothing while the list is empty, so the first rows must come from a page load.
     */
    public class NewMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (msgList == null || msgList.size() <= 0)
                return;
            loadOpenIMMsg();
            if (openIMMsg != null && !msgList.contains(openIMMsg))
                msgList.add(0, openIMMsg);
            // Sorts only when the chat row is not first; a row just inserted at index 0 stays on
            // top without a re-sort.
            if (msgList.indexOf(openIMMsg) > 0)
                Collections.sort(msgList, new CommonMessage.DateLineComparator());
            msgAdapter.notifyDataSetChanged();
        }
    }

}
