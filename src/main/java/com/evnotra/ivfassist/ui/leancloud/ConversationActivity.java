/*
 * Chat screen for one LeanCloud instant-messaging conversation, identified by the conversation id
 * passed in the starting intent. onCreate binds the views and calls initUI, which sets up the list
 * and adapter and then fetches the conversation. Once the fetch succeeds, setupConversationInfo
 * runs on the main thread: it sets the title and the input bar state and loads the latest
 * messages. Outgoing text, image and audio arrive from the input bar as EventBus events and all
 * pass through sendMessageAndRefresh, which shows the message at once and then sends it with a
 * push payload. Incoming, updated, read-status and connection events also arrive through EventBus,
 * which is registered in onCreate and unregistered in onDestroy. The static start, launch and
 * createConversation methods open this screen from elsewhere, and launch logs in first when
 * needed.
 */
package com.evnotra.ivfassist.ui.leancloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.LCException;
import cn.leancloud.callback.LCCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.event.LCIMConnectionChangeEvent;
import cn.leancloud.chatkit.event.LCIMConversationReadStatusEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarRecordEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;
import cn.leancloud.chatkit.event.LCIMMessageUpdatedEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMNotificationUtils;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageOption;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.LCIMAudioMessage;
import cn.leancloud.im.v2.messages.LCIMFileMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.SoftKeyboardUtil;
import com.evnotra.ivfassist.widget.chat.LCIMInputBottomBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtil;
import app.util.NetworkUtil;
import app.util.ToastUtils;

import io.reactivex.Observable;

public class ConversationActivity extends SimpleToolBarActivity {
    /**
     * The view fields are bound in onCreate before initUI runs, and stay null until then.
     */
    RelativeLayout container;
    LRecyclerView messageList;
    LCIMInputBottomBar inputBar;
    TextView noticeText;
    private SoftKeyboardUtil keyboardUtil;
    /**
     * Conversation-fetch callbacks are posted through this handler, so view setup in
     * setupConversationInfo happens on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private LinearLayoutManager layoutManager;
    private ChatMessageAdapter adapter;
    /**
     * Assigned only in fetchConversation and null until then, which is why every event handler
     * checks it before use.
     */
    protected LCIMConversation conversation;
    private String username;
    private String conversationId;
    /**
     * Stays 0 until setupConversationInfo reads it from the conversation, and attachQuestionId
     * adds nothing while it is not positive.
     */
    private int questionId;
    /**
     * True between onResume and onPause. setupConversationInfo checks it so that a fetch finishing
     * after resume still registers the notification tag.
     */
    private boolean resumed;

    /**
     * Builds a new map holding question_id and then copies the message's own attributes over it,
     * so an existing question_id key in the message wins. For example, questionId 42 and attrs
     * {x:1} give {question_id:42, x:1}. Only file and text messages get the attribute, and other
     * message types are left as they are.
     */
    private void attachQuestionId(LCIMMessage message) {
        if (questionId > 0) {
            ArrayMap<String, Object> attrs = new ArrayMap<>();
            attrs.put("question_id", questionId);
            if (message instanceof LCIMFileMessage) {
                LCIMFileMessage fileMessage = (LCIMFileMessage) message;
                Map<String, Object> messageAttrs = fileMessage.getAttrs();
                if (messageAttrs != null) {
                    attrs.putAll(messageAttrs);
                }

                fileMessage.setAttrs(attrs);
            } else if (message instanceof LCIMTextMessage) {
                LCIMTextMessage textMessage = (LCIMTextMessage) message;
                Map<String, Object> messageAttrs = textMessage.getAttrs();
                if (messageAttrs != null) {
                    attrs.putAll(messageAttrs);
                }

                textMessage.setAttrs(attrs);
            }
        }
    }

    /**
     * Calls read only when something is unread, so an already-read conversation makes no extra
     * call. conversation must be non-null here.
     */
    private void markAsRead() {
        if (conversation.getUnreadMessagesCount() > 0) {
            conversation.read();
        }
    }

    /**
     * The two members are the given creator id and the current user's uid, both as strings, with
     * no name and empty attributes. On success the chat opens with a null title. On failure a
     * toast shows the error code and message, or a fixed text when no exception was given.
     */
    private static void createConversation(final Context context, LCIMClient client, int creatorId) {
        List<String> members = new ArrayList<>();
        members.add("" + creatorId);
        members.add("" + PrefsUtil.getUid());
        client.createConversation(members, null, Collections.emptyMap(), false, true, new LCIMConversationCreatedCallback() {
            @Override
            public void done(LCIMConversation avimConversation, LCIMException e) {
                if (avimConversation != null) {
                    start(context, avimConversation.getConversationId(), null);
                } else {
                    ToastUtils.postShort(e != null ? e.getCode() + " " + e.getMessage() : "发生未知错误!");
                }
            }
        });
    }

    /**
     * Queries the newest 20 messages and keeps only typed ones before handing them to the adapter.
     * It scrolls to the bottom and clears the unread count. Then it appends one synthetic message
     * from "system".
     */
    private void loadRecentMessages() {
        conversation.queryMessages(20, new LCIMMessagesQueryCallback() {
            @Override
            public void done(List<LCIMMessage> list, LCIMException e) {
                if (checkNoError(e)) {
                    List<LCIMMessage> data = new ArrayList<LCIMMessage>();
                    for (LCIMMessage msg : list) {
                        if (msg instanceof LCIMTypedMessage) {
                            data.add(msg);
                        }
                    }
                    adapter.addAll(data, true);
                    scrollToBottom();

                    markAsRead();

                    LCIMMessage systemMessage = new LCIMMessage();
                    systemMessage.setFrom("system");
                    // The id comes from the current time in milliseconds. The timestamp is the
                    // conversation's creation time, or now when that is unknown.
                    systemMessage.setMessageId(String.valueOf(System.currentTimeMillis()));
                    systemMessage.setTimestamp(conversation.getCreatedAt() == null ? System.currentTimeMillis() : conversation.getCreatedAt().getTime());

                    adapter.addMessage(systemMessage);

                    // Paging back is offered only when a full page of 20 typed messages was kept.
                    // If 20 messages come back but one is untyped, 19 remain and pull-to-refresh
                    // is disabled.
                    messageList.setPullRefreshEnabled(data.size() >= 20);
                }
            }
        });
    }

    /**
     * Returns true when e is null. Otherwise it logs the exception, shows its message in a short
     * toast and returns false.
     */
    private boolean checkNoError(Exception e) {
        if (e != null) {
            LCIMLogUtils.logException(e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return e == null;
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context, so the flag is added only in that case. The third argument is stored under
     * USERNAME, and onCreate reads it back as the title.
     */
    public static Intent createStartIntent(Context context, String conversationId, String username) {
        Intent intent = new Intent(context, ConversationActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra("USERNAME", username);

        return intent;
    }

    /**
     * The alert is the sender's display name, a colon, and at most the first 25 characters of the
     * message text. A 40-character text is cut to 25, while a 10-character text is kept whole. A
     * JSONException is only printed, so the returned JSON may lack fields.
     */
    private String buildPushData(LCIMMessage message) {
        String sendContent = LeanCloudHelper.getMessageText(message);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alert", PrefsUtil.getUsername2() + ":" + sendContent.substring(0, Math.min(sendContent.length(), 25)));
            jsonObject.put("convid", conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Besides the title, this labels the right-hand toolbar text and makes it open the
     * customer-service conversation.
     */
    private void setupTitleBar(String title) {
        toolbar.setBackgroundColor(getColor(R.color.theme_color_primary));

        setTopBarTitle(title);

        tvRight.setText("客服");
        tvRight.setOnClickListener(ConversationActivity::openCustomerService);
    }

    private static void openCustomerService(View view) {
        // Goes through launch, so login and conversation creation happen before the chat opens.
        launch(view.getContext(), 35031957);
    }

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls after the input panel
     * is hidden.
     */
    private boolean hideInputOnTouch(View view, MotionEvent event) {
        inputBar.hide();
        return false;
    }

    /**
     * When the keyboard appears, scrolling to the end keeps the newest message visible above it.
     */
    private void onSoftKeyboardChange(int height, boolean visible) {
        if (visible) {
            scrollToBottom();
        }
    }

    /**
     * When logged in, the existing ChatKit client is emitted at once. Otherwise the login
     * observable supplies the client.
     */
    private static ObservableSource<LCIMClient> createClientObservable(Boolean loggedIn) {
        return loggedIn ? Observable.just(LCChatKit.getInstance().getClient()) : LeanCloudHelper.createLoginObservable();
    }

    /**
     * Runs whether or not the fetch failed. Unless the activity is finishing, fetchConversation
     * replaces conversation and repeats the whole setup, including the title, input state and
     * message reload, and the keyboard is hidden.
     */
    private void refreshConversationInfo() {
        conversation.fetchInfoInBackground(new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
                if (!ConversationActivity.this.isFinishing()) {
                    fetchConversation(LCChatKit.getInstance().getClient(), conversation.getConversationId());
                    SoftKeyboardUtil.hideKeyboard(ConversationActivity.this);
                }
            }
        });
    }

    /**
     * Each selected path is sent as its own image message, in the order the selector returns them.
     */
    private void sendMultipleImages(List result) {
        List<String> pathList = ImageSelector.extractPaths(result);

        for (String path : pathList) {
            sendImageMessage(path);
        }
    }

    private static void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * Handles the camera/single-pick result the same way, one image message per returned path.
     */
    private void sendSingleImage(List result) {
        List<String> pathList = ImageSelector.extractPaths(result);

        for (String path : pathList) {
            sendImageMessage(path);
        }
    }

    /**
     * Opens the chat for an existing conversation id; title is shown until the conversation name
     * arrives.
     */
    public static void start(Context context, String conversationId, String title) {
        Intent intent = createStartIntent(context, conversationId, title);
        context.startActivity(intent);
    }

    /**
     * Gallery picker that allows up to 9 images.
     */
    private void openMultiImagePicker() {
        ImageSelector selector = ImageSelector.create(this).setCallBack(this::sendMultipleImages);
        selector.setMaxSelectNum(9);
        selector.pickImage();
    }

    /**
     * Pull-to-refresh handler that pages backwards 20 messages at a time, using the oldest shown
     * message's id and timestamp as the cursor. When there is no oldest message, it stops the
     * spinner and turns paging off.
     */
    private void loadMoreMessages() {
        LCIMMessage message = adapter.getOldestMessage();
        if (message == null) {
            messageList.refreshComplete(0);
            messageList.setPullRefreshEnabled(false);
        } else {
            conversation.queryMessages(message.getMessageId(), message.getTimestamp(), 20, new LCIMMessagesQueryCallback() {
                @Override
                public void done(List<LCIMMessage> list, LCIMException e) {
                    if (checkNoError(e)) {
                        List<LCIMMessage> msgs = new ArrayList<>();
                        for (LCIMMessage msg : list) {
                            if (msg instanceof LCIMTypedMessage) {
                                msgs.add(msg);
                            }
                        }

                        // Older messages go at the front. The last message of the new batch is
                        // scrolled to the top so the reader stays near where they were. With 20
                        // prepended, position 19 is placed at the top.
                        if (msgs.size() > 0) {
                            adapter.prependMessages(msgs);
                            layoutManager.scrollToPositionWithOffset(msgs.size() - 1, 0);
                            messageList.refreshComplete(msgs.size());
                        } else {
                            // An empty page means history is exhausted, so pull-to-refresh is
                            // switched off.
                            messageList.refreshComplete(0);
                            messageList.setPullRefreshEnabled(false);
                        }
                    } else {
                        // A failed query also turns paging off, and only a later reload can turn
                        // it back on.
                        messageList.refreshComplete(0);
                        messageList.setPullRefreshEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Targets the last adapter position. When the adapter is empty this is -1.
     */
    private void scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    /**
     * If constructing the audio message throws IOException, the error is logged and nothing is
     * sent.
     */
    private void sendAudioMessage(String path) {
        try {
            sendMessage(new LCIMAudioMessage(path));
        } catch (IOException e) {
            LCIMLogUtils.logException(e);
        }
    }

    /**
     * The image path gets the same treatment as audio: an IOException is logged and no message
     * goes out.
     */
    private void sendImageMessage(String path) {
        try {
            sendMessage(new LCIMImageMessage(path));
        } catch (IOException e) {
            LCIMLogUtils.logException(e);
        }
    }

    private void sendMessage(LCIMMessage message) {
        sendMessageAndRefresh(message, true);
    }

    /**
     * With refresh false, which the resend path uses, the message is not added again because it is
     * already in the list. Either way the list is redrawn and scrolled before the server replies,
     * so the message shows in its sending state. The callback redraws again to show success or
     * failure. The conversation id is put into the item cache as soon as sending starts.
     */
    private void sendMessageAndRefresh(LCIMMessage message, boolean refresh) {
        attachQuestionId(message);

        if (refresh) {
            adapter.addMessage(message);
        }

        adapter.notifyDataSetChanged();
        scrollToBottom();

        LCIMMessageOption option = new LCIMMessageOption();
        option.setPushData(buildPushData(message));

        conversation.sendMessage(message, option, new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
                adapter.notifyDataSetChanged(); // 重新刷新界面，无论成功还是失败都要显示出来

                if (e != null) {
                    LCIMLogUtils.logException(e);
                }
            }
        });

        LCIMConversationItemCache.getInstance().insertConversation(conversationId);
    }

    /**
     * Wraps the text in a text message and sends it through the shared send path, so it also gets
     * the question id and push data.
     */
    private void sendTextMessage(String text) {
        LCIMTextMessage textMessage = new LCIMTextMessage();
        textMessage.setText(text);
        sendMessage(textMessage);
    }

    /**
     * Replaces conversation with the client's object for this id, then fetches its info. On
     * success setupConversationInfo is posted to the main thread. On error only a toast is shown,
     * and the screen stays without input setup or messages.
     */
    private void fetchConversation(LCIMClient client, String conversationId) {
        conversation = client.getConversation(conversationId);
        conversation.fetchInfoInBackground(new LCIMConversationCallback() {
            private void setupInfo() {
                setupConversationInfo();
            }

            @Override
            public void done(LCIMException e) {
                if (e == null) {
                    mainHandler.post(this::setupInfo);
                } else {
                    ToastUtils.postShort("获取对话信息错误:" + e.getMessage());
                }
            }
        });
    }

    private void setupConversationInfo() {
        LCIMConversationUtils.getConversationName(conversation, new LCCallback<String>() {
            // The conversation name is resolved asynchronously, and the title changes only when no
            // error was returned.
            protected void internalDone0(String s, LCException e) {
                updateTitle(s, e);
            }

            protected void updateTitle(String title, LCException e) {
                if (e == null) {
                    ConversationActivity.this.setTopBarTitle(title);
                }

            }
        });

        // An invalid conversation closes the screen before any input setup or message loading.
        if (!LeanCloudHelper.isConversationValid(conversation)) {
            finish();
            return;
        }

        // types 9 and 21 are closed conversations: no further input allowed
        int type = LeanCloudHelper.getConversationType(conversation);
        boolean isClose = type == 9 || type == 21;
        inputBar.setVisibility(isClose ? View.GONE : View.VISIBLE);
        // The input-bar event handlers below accept only events whose tag equals this conversation
        // id.
        inputBar.setTag(conversation.getConversationId());

        if (isClose) {
            // Replaces the network notice content in the shared notice bar with the
            // closed-consultation notice.
            showClosedNotice();
            noticeText.setVisibility(View.VISIBLE);
        }

        // Any positive type limits input to text and shows the customer-service button. Types 9
        // and 21 also match here, but their input bar is already hidden.
        isClose = LeanCloudHelper.getConversationType(conversation) > 0;
        inputBar.setOnlyTextInput(isClose);
        tvRight.setVisibility(isClose ? View.VISIBLE : View.GONE);

        loadRecentMessages();

        if (resumed) {
            LCIMNotificationUtils.addTag(conversationId);
        }

        // questionId is read last, so it is only attached to messages sent after setup finishes.
        questionId = LeanCloudHelper.getQuestionId(conversation);
    }

    /**
     * Tapping the notice hides it. A close icon tinted white is placed at the end of the text when
     * the drawable resolves.
     */
    private void showClosedNotice() {
        noticeText.setText("问诊关闭后将不能再发送消息");
        noticeText.setTextColor(Color.WHITE);
        noticeText.setBackgroundColor(Color.parseColor("#FFC926"));
        noticeText.setOnClickListener(ConversationActivity::hideView);
        Drawable drawable = ContextCompat.getDrawable(ConversationActivity.this, R.drawable.arrangement_list_close);
        if (drawable != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
            noticeText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, wrappedDrawable, null);
        }
    }

    /**
     * The notice bar starts with the network text and is visible only when offline. With no
     * ChatKit client the screen finishes before the adapter exists, and the return keeps later
     * steps from running. The adapter is wrapped in LRecyclerViewAdapter, load-more is off and
     * pull-to-refresh loads older messages. fetchConversation then starts the asynchronous setup.
     */
    private void initUI() {
        setupTitleBar(username);
        showNetworkError();
        noticeText.setVisibility(NetworkUtil.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);

        LCIMClient client = LCChatKit.getInstance().getClient();
        if (client == null) {
            ToastUtils.postShort("please login first!");
            finish();
            return;
        }

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter(this, conversationId);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        messageList.setAdapter(lRecyclerViewAdapter);
        messageList.setLoadMoreEnabled(false);
        messageList.setPullRefreshEnabled(true);
        messageList.setOnRefreshListener(this::loadMoreMessages);

        fetchConversation(client, conversationId);

        messageList.setOnTouchListener(this::hideInputOnTouch);

        keyboardUtil = new SoftKeyboardUtil();
        keyboardUtil.addSoftKeyboardListener(this, this::onSoftKeyboardChange);
    }

    private void showNetworkError() {
        noticeText.setText("当前网络不可以用，请检查你的网络设置");
        noticeText.setTextColor(ContextCompat.getColor(ConversationActivity.this, R.color.red_dark));
        noticeText.setBackgroundColor(Color.parseColor("#FEEEEE"));
        noticeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.message_icon_warm, 0, 0, 0);
        // Clears the closed notice's hide-on-tap listener so it does not carry over to the network
        // warning.
        noticeText.setOnClickListener(null);
    }

    /**
     * Allows a single image and asks for camera permission before opening the picker.
     */
    private void openSingleImagePicker() {
        ImageSelector selector = ImageSelector.create(this).setCallBack(this::sendSingleImage);
        selector.setMaxSelectNum(1);
        selector.requestCameraPermissionAndOpen();
    }

    /**
     * Wraps the login state in an observable and flatMaps it to a ready client. Each emitted
     * client creates a conversation with targetId, and that conversation opens in this screen.
     */
    @SuppressWarnings("CheckResult")
    public static void launch(final Context context, int targetId) {
        Observable.just(LeanCloudHelper.isLoggedIn())
                .flatMap(ConversationActivity::createClientObservable)
                .subscribe(new ResponseObserver<LCIMClient>() {
                    public void onClientReady(LCIMClient client) {
                        ConversationActivity.createConversation(context, client, targetId);
                    }

                    @Override
                    public void onNext(LCIMClient lcimClient) {
                        // The conversation is created before the base observer's own onNext
                        // handling runs.
                        onClientReady(lcimClient);
                        super.onNext(lcimClient);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initUI means events sent during setup are received. onDestroy
        // balances this registration.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // USERNAME carries the title given to createStartIntent.
        username = intent.getStringExtra("USERNAME");
        conversationId = intent.getStringExtra("CONVERSATION_ID");

        container = findViewById(R.id.rl_root);
        messageList = findViewById(R.id.lrv1);
        inputBar = findViewById(R.id.input_bottom_bar);
        noticeText = findViewById(R.id.v_notify_bar);

        initUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onDestroy() {
        // keyboardUtil is null when initUI ended early for a missing client, hence the check
        // below.
        EventBus.getDefault().unregister(this);

        if (keyboardUtil != null) {
            keyboardUtil.removeGlobalLayoutListener();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LCIMInputBottomBarTextEvent textEvent) {
        // Empty text and events for other conversations are ignored.
        if (null != conversation && null != textEvent && !TextUtils.isEmpty(textEvent.sendContent) && conversation.getConversationId().equals(textEvent.tag)) {
            sendTextMessage(textEvent.sendContent);
        }
    }


    @Override
    public void onPause() {
        // Leaving the screen stops any audio playback and removes this conversation's notification
        // tag.
        super.onPause();
        resumed = false;
        LCIMAudioHelper.getInstance().stopPlayer();

        if (conversation != null) {
            LCIMNotificationUtils.removeTag(conversation.getConversationId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the conversation is not fetched yet, setupConversationInfo adds the tag later because
        // resumed is now true.
        resumed = true;
        if (conversation != null) {
            LCIMNotificationUtils.addTag(conversation.getConversationId());
        }
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent messageEvent) {
        // Incoming messages for this conversation are shown, scrolled to and marked read at once,
        // since the user is viewing them.
        if (null != conversation && null != messageEvent && conversation.getConversationId().equals(messageEvent.conversation.getConversationId())) {
            adapter.addMessage(messageEvent.message);
            adapter.notifyDataSetChanged();
            scrollToBottom();

            markAsRead();
        }
    }

    @Subscribe
    public void onEvent(ConversationMessageHolder holder) {
        if (holder != null && holder.conversation != null && conversation != null &&
                holder.conversation.getConversationId().equals(conversation.getConversationId())) {
            // Schedules a full conversation refresh 10 seconds later. refreshConversationInfo
            // skips it if the activity is finishing by then.
            messageList.postDelayed(this::refreshConversationInfo, 10000);
        }
    }

    @Subscribe
    public void onEvent(LCIMMessageResendEvent messageResendEvent) {
        if (null != conversation && null != messageResendEvent && null != messageResendEvent.message &&
                conversation.getConversationId().equals(messageResendEvent.message.getConversationId())) {
            // Only messages whose status is failed are resent. refresh is false because the
            // message is already in the list.
            if (LCIMMessage.MessageStatus.StatusFailed == messageResendEvent.message.getMessageStatus() && conversation.getConversationId().equals(messageResendEvent.message.getConversationId())) {
                sendMessageAndRefresh(messageResendEvent.message, false);
            }
        }
    }

    @Subscribe
    public void onEvent(LCIMInputBottomBarEvent event) {
        if (null != conversation && null != event && conversation.getConversationId().equals(event.tag)) {
            // Action 1 opens the single-image picker with camera permission, action 0 opens the
            // 9-image gallery picker, and other actions are ignored.
            switch (event.eventAction) {
                case 1:
                    openSingleImagePicker();
                    break;
                case 0:
                    openMultiImagePicker();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(LCIMInputBottomBarRecordEvent recordEvent) {
        if (conversation != null && recordEvent != null && !TextUtils.isEmpty(recordEvent.audioPath)
                && conversation.getConversationId().equals(recordEvent.tag)) {
            // Recordings with zero or negative duration are dropped without sending.
            if (recordEvent.audioDuration > 0) {
                sendAudioMessage(recordEvent.audioPath);
            }
        }
    }

    @Subscribe
    public void onEvent(LCIMConversationReadStatusEvent messageEvent) {
        if (null != conversation && null != messageEvent && conversation.getConversationId().equals(messageEvent.conversationId)) {
            // Redraws the whole list so read receipts reflect the new status.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(LCIMMessageUpdatedEvent messageUpdatedEvent) {
        if (null != conversation && null != messageUpdatedEvent && null != messageUpdatedEvent.message &&
                conversation.getConversationId().equals(messageUpdatedEvent.message.getConversationId())) {
            // Replaces the matching message in the adapter, for example after its status or
            // content changed.
            adapter.updateMessage(messageUpdatedEvent.message);
        }
    }

    @Subscribe
    public void onEvent(LCIMConnectionChangeEvent event) {
        if (event != null) {
            // The network text is restored first, since the notice bar may hold the closed notice.
            // It is shown only while disconnected, and reconnecting reloads the recent messages.
            showNetworkError();
            noticeText.setVisibility(event.isConnect ? View.GONE : View.VISIBLE);
            if (event.isConnect) {
                loadRecentMessages();
            }
        }
    }
}
