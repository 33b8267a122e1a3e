/*
 * Customizes the Alibaba OpenIM chat page: the kit calls these overrides to build the title bar,
 * pick bubble backgrounds, colors and input-bar options, and to hook into the chat fragment's
 * lifecycle. For a group (tribe) conversation, onActivityCreated only registers a close-activity
 * receiver, which onDestroy unregisters. For other conversations it sends any trade or text
 * message passed in the launching intent. For a one-to-one conversation it then stores the
 * fragment, contact service and contact in fields and registers this object as LoginHelper's
 * dialog listener. When the network is available it also fetches the relation with the other user,
 * saves it to the local database and may show a non-fan tip. The title bar's more-button menu
 * relies on those fields to clear history, block or unblock, or report the contact, and
 * onShowDialog maps LoginHelper's type codes to dialogs.
 */
package com.evnotra.ivfassist.ui.openim;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.CloseActivityBrodcast;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.im.OpenIMRelation;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.openim.tribe.TribeInfoActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.ConfirmDialogFragment;
import com.evnotra.ivfassist.widget.dialog.NewMenuDialog;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义实现IMChattingPageUI
 */
public class ChattingUICustom extends IMChattingPageUI implements LoginHelper.ShowDialogListener {
    // 非三方用户
    public static final int TYPE_NO_THIRD_BIND = 1;
    // 拉黑
    public static final int TYPE_BLOCK = 2;
    // 未关注
    public static final int TYPE_NOT_FOLLOWED = 3;
    // 达到数量上限
    public static final int TYPE_COUNT_LIMIT = 4;
    /**
     * These labels are also the action keys: onMenuItemClick compares the chosen string against
     * these constants, so changing a label changes both what is shown and what is matched.
     */
    private static final String MENU_ITEM_CLEAL_MSG = "清空聊天记录";
    private static final String MENU_ITEM_MASK = "屏蔽此人消息";
    private static final String MENU_ITEM_REPORT = "举报";
    private static final String MENU_ITEM_MASK_CANCEL = "取消屏蔽";
    private static final String MENU_ITEM_CANCEL = "取消";

    /**
     * Set only by onActivityCreated for one-to-one chats; the menu actions, toasts and dialogs
     * read it, so they depend on that call having run first.
     */
    private Fragment mFragment = null;
    private LoginHelper mLoginHelper = null;
    /**
     * Taken from LoginHelper's kit in onActivityCreated; the menu's blacklist check and doMask
     * both call through it.
     */
    private IYWContactService mContactService = null;
    private IYWContact mContact = null;
    /**
     * Receives the block flag parsed from the relation response in loadRelationWithUser.
     */
    private SharedPrefsUtil spfUtil = SharedPrefsUtil.getInstance();
    /**
     * Filled in onActivityCreated and used to read and write the OpenIMRelation row for the
     * contact.
     */
    private DbUtils mDbUtils = null;
    public ChattingUICustom(Pointcut atomPointcut) {
        super(atomPointcut);
    }

    /**
     * Any conversation type other than P2P, SHOP or Tribe keeps the single-space title and a right
     * button with no listener. An exception anywhere while wiring the views falls back to the
     * kit's default title view.
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, final Context context,
            LayoutInflater inflater, final YWConversation conversation) {
        // Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
        // layout params without attaching the view anywhere.
        View titleView = inflater.inflate(R.layout.openim_chat_title, new LinearLayout(context), false);
        try {
            TextView title = (TextView) titleView.findViewById(R.id.title);
            Button rightButton = (Button) ViewUtil.findView(titleView, R.id.btn_title_right);
            // The single space is the fallback title when neither a profile name nor a tribe name
            // is found.
            String contactShowName = " ";
            if (conversation.getConversationType() == YWConversationType.P2P
                    || conversation.getConversationType() == YWConversationType.SHOP) {
                // The click listener and the menu actions below use this captured contact, not the
                // mContact field.
                final IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                // The profile lookup may return null; only a non-empty show name replaces the
                // fallback title.
                YWUserInfo accountInfo = (YWUserInfo) LoginHelper.getInstance().getImKit().getContactService().getContactProfileInfo(contact.getUserId(), "YOUR_APP_KEY");
                if (accountInfo != null && accountInfo.getShowName() != null && !TextUtils.isEmpty(accountInfo.getShowName())) {
                    contactShowName = accountInfo.getShowName();
                }
                rightButton.setBackgroundResource(R.drawable.sl_common_btn_more);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String[] menuItems;
                        // The menu is rebuilt on each click so it reflects the current blacklist
                        // state: a blacklisted contact gets the unblock item in the second slot
                        // instead of the block item.
                        menuItems = mContactService.isBlackContact(contact.getUserId(), contact.getAppKey()) ? new String[]{MENU_ITEM_CLEAL_MSG, MENU_ITEM_MASK_CANCEL, MENU_ITEM_REPORT, MENU_ITEM_CANCEL} :
                                new String[]{MENU_ITEM_CLEAL_MSG, MENU_ITEM_MASK, MENU_ITEM_REPORT, MENU_ITEM_CANCEL};
                        NewMenuDialog.showCorpusSelectionDialog(mFragment.getActivity(), new NewMenuDialog.OnMenuDialogItemClickListening() {
                            @Override
                            public void onMenuItemClick(String corpus) {
                                // The cancel label matches no branch, so choosing it triggers no
                                // action here.
                                if (MENU_ITEM_CLEAL_MSG.equals(corpus)) {
                                    // Removes every message of this conversation through its
                                    // message loader; the menu offers no confirmation step first.
                                    conversation.getMessageLoader().deleteAllMessage();
                                } else if (MENU_ITEM_MASK.equals(corpus)) {
                                    doMask(contact, MENU_ITEM_MASK);
                                } else if (MENU_ITEM_MASK_CANCEL.equals(corpus)) {
                                    doMask(contact, MENU_ITEM_MASK_CANCEL);
                                } else if (MENU_ITEM_REPORT.equals(corpus)) {
                                    performReport(contact.getUserId());
                                }
                            }
                        }, null, menuItems);
                    }

                });
            } else if (conversation.getConversationType() == YWConversationType.Tribe) {
                // For a tribe, the tribe name becomes the title when it is non-empty, and the
                // more-button opens the tribe's info page instead of a menu.
                final YWTribe tribe = ((YWTribeConversationBody)conversation.getConversationBody()).getTribe();
                if (tribe.getTribeName() != null && !TextUtils.isEmpty(tribe.getTribeName())) {
                    contactShowName = tribe.getTribeName();
                }
                rightButton.setBackgroundResource(R.drawable.sl_common_btn_more);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(fragment.getActivity(), TribeInfoActivity.class);
                        // TribeInfoActivity receives the tribe id under the "tribe_id" extra.
                        intent.putExtra("tribe_id", tribe.getTribeId());
                        fragment.getActivity().startActivity(intent);
                    }
                });
            }
            title.setText(contactShowName);
            ImageButton btn_back = (ImageButton) titleView.findViewById(R.id.btn_back);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.getActivity().finish();
                }
            });
        } catch (Exception e) {
            // Replaces the partly wired custom view with the kit's default title, so a missing
            // view id or failed cast does not break the chat page.
            titleView = super.getCustomTitleView(fragment, context, inflater,
                    conversation);
        }
        return titleView;
    }

    /**
     * Converts the IM user id to the app's uid through ChatLauncher and posts a report for it; a
     * uid that is not numeric makes Integer.valueOf throw before any request is made.
     */
    private void performReport(String otherUserId) {
        otherUserId = ChatLauncher.getUidFromUserId(otherUserId);
        ApiRequests.reportUser(IvfApplication.getInstance(), Integer.valueOf(otherUserId))
                .subscribe(new NetSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The response arrives as Object and is cast to JsonElement before
                        // handling.
                        onReportResponse((JsonElement) o);
                    }

                    public void onReportResponse(JsonElement data) {
                        // The base subscriber's onNext runs first, then the thank-you toast is
                        // shown on the chat activity.
                        super.onNext(data);
                        IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), "谢谢您的举报，管理员会尽快处理喔^_^");
                    }
                });
    }

    /**
     * The kit's blacklist feature is switched on before any add or remove call; an actionName that
     * matches neither constant does nothing.
     */
    private void doMask(IYWContact contact, String actionName) {
        if (!YWContactManager.isBlackListEnable()) {
            YWContactManager.enableBlackList();
        }

        if (actionName.equals(MENU_ITEM_MASK)) {
            // Success and failure each only show a toast; the menu is rebuilt from isBlackContact
            // on the next click, so it picks up the new state then.
            mContactService.addBlackContact(contact.getUserId(), "YOUR_APP_KEY", new IWxCallback() {
                @Override
                public void onSuccess(Object... args) {
                    final IYWContact contact = (IYWContact) args[0];
                    IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), "屏蔽此人消息成功");
                }

                @Override
                public void onError(int code, String info) {
                    IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), "屏蔽此人消息失败");
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        } else if (actionName.equals(MENU_ITEM_MASK_CANCEL)) {
            // Mirrors the block branch, removing the contact from the blacklist and reporting the
            // result with a toast.
            mContactService.removeBlackContact(contact.getUserId(), "YOUR_APP_KEY", new IWxCallback() {
                @Override
                public void onSuccess(Object... args) {
                    final IYWContact contact = (IYWContact) args[0];
                    IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), "取消屏蔽成功");
                }

                @Override
                public void onError(int code, String info) {
                    IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), "取消屏蔽失败");
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }

    /**
     * Subtypes 0, 2 and 8 get the app's own left or right bubble depending on isSelf; subtypes 1,
     * 66 and 17 get -1 instead of a drawable id; every other subtype uses the kit's default. For
     * example, a self-sent message of subtype 8 gets openim_talk_pop_r_bg.
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation,
            YWMessage message, boolean isSelf) {
        int subType = message.getSubType();
        if (subType == 0 || subType == 2) {
            return isSelf ? R.drawable.openim_talk_pop_r_bg
                    : R.drawable.openim_talk_pop_l_bg;
        } else if (subType == 8) {
            return isSelf ? R.drawable.openim_talk_pop_r_bg
                    : R.drawable.openim_talk_pop_l_bg;
        } else if (subType == 1 || subType == 66 || subType == 17) {
            return -1;
        }
        return super.getMsgBackgroundResId(conversation, message, isSelf);
    }

    @Override
    public boolean needRoundChattingImage() {
        return false;
    }

    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.drawable.openim_chat_bg;
    }

    /**
     * 返回true将隐藏标题栏
     */
    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * 图片预览界面标题按钮的点击事件，这里弹出toast
     */
    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
        // Shows a toast on the preview page and returns false.
        Toast.makeText(fragment.getActivity(), "你点击了该按钮~", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 返回要保存的图片路径
     */
    @Override
    public String getImageSavePath(Fragment fragment, YWMessage message) {
        // Returning null supplies no custom save path for preview images.
        return null;
    }

    /**
     * 聊天界面默认头像
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.common_img_bohi_default;
    }

    /**
     * 是否对聊天界面聊天气泡旁边的头像使用圆角矩形，
     */
    @Override
    public boolean isNeedRoundRectHead() {
        return false;
    }

    /**
     * 圆角矩形头像的圆角像素值
     */
    @Override
    public int getRoundRectRadius() {
        return 0;
    }

    /**
     * 是否使用自定义部分，仅群会话时使用
     */
    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        // Returns true only when both extras are present, the tribe id is positive and
        // conversationType equals the Tribe value. Missing extras default to 0 and -1, which can
        // never pass. For example, extraTribeId 0 with a Tribe type still returns false.
        if (intent != null) {
            if (intent.hasExtra("extraTribeId") && intent.hasExtra("conversationType")) {
                long tribeId = intent.getLongExtra("extraTribeId", 0);
                int conversationType = intent.getIntExtra("conversationType", -1);
                if (tribeId > 0 && conversationType == YWConversationType.Tribe.getValue())
                    return true;
            }
        }
        return false;
    }

    /**
     * Unblocks the tribe through the IM core's tribe service and, on success, hides the given
     * view. Posting to the main looper keeps the view change on the UI thread whatever thread the
     * callback arrives on; on error the view stays visible.
     */
    private void receiveTribeMsg(YWTribe tribe, final View view) {
        LoginHelper.getInstance().getImKit().getIMCore().getTribeService().unblockTribe(tribe, new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String info) {

            }
        });
    }

    /**
     * 设置右气泡后面的其他view,如状态箭头等
     */
    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage ywMessage, RelativeLayout rightBubbleView, Fragment fragment,
            YWConversation conversation) {
    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage ywMessage, RelativeLayout leftBubbleView, Fragment fragment,
            YWConversation conversation) {
    }

    /**
     * 是否隐藏回复bar
     */
    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }

    /**
     * 是否隐藏表情
     */
    @Override
    public boolean needHideFaceView() {
        return false;
    }

    /**
     * 是否隐藏语音输入
     */
    @Override
    public boolean needHideVoiceView() {
        // Returning true hides voice input on the chat page.
        return true;
    }

    /**
     * 自定义输入bar高度
     */
    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    /**
     * 自定义聊天输入框高度
     */
    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }
    
    /**
     * 自定义右边气泡文字颜色
     */
    @Override
    public int getCustomRightTextColorId() {
        return R.color.white;
    }
    
    /**
     * 自定义左边气泡文字颜色
     */
    @Override
    public int getCustomLeftTextColorId() {
        return R.color.custom_left_text;
    }
    
    @Override
    public int getCustomRightLinkTextColorId() {
        return R.color.custom_right_link_text;
    }

    @Override
    public int getCustomLeftLinkTextColorId() {
        return R.color.custom_left_link_text;
    }

    @Override
    public int getFaceViewBgResId() {
        return 0;
    }

    @Override
    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    @Override
    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    @Override
    public int getSendButtonBgId() {
        return R.drawable.small_btn_blue;
    }

    @Override
    public int getVoiceViewBgResId() {
        return 0;
    }

    @Override
    public int getKeyboardViewBgResId() {
        return 0;
    }

    /**
     * The base class runs first. Everything after it sits in one try block, so any exception is
     * printed and the remaining setup is skipped, leaving the fields as they were.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
        super.onActivityCreated(savedInstanceState, fragment, conversation);
        try {
            YWConversationBody conversationBody = conversation
                    .getConversationBody();
            // Tribe chats return here, so fields such as mFragment and mContactService are never
            // set for them.
            if(conversationBody instanceof YWTribeConversationBody){
                // 如果是群会话，不需要执行下面逻辑
                closeActivityBrodcast = new CloseActivityBrodcast(fragment.getActivity());
                // The receiver listens for the "com.evnotra.crazy.CloseActivity" action and must
                // be unregistered in onDestroy.
                fragment.getActivity().registerReceiver(closeActivityBrodcast, new IntentFilter("com.evnotra.crazy.CloseActivity"));
                return;
            }
            Intent serviceIntent = fragment.getActivity().getIntent();
            if(serviceIntent != null){
                String tradeId = serviceIntent.getStringExtra("tradeItem_id");
                String extraMsg = serviceIntent.getStringExtra("extra_msg");
                // A non-null saved state means the fragment is being recreated, so the intent's
                // trade id and text are dropped to avoid sending them a second time.
                if (savedInstanceState != null) {
                    tradeId = null;
                    extraMsg = null;
                }
                if(!TextUtils.isEmpty(tradeId)){	//发送订单焦点状态消息
                    YWMessage orderMsg = YWMessageChannel.createOrderFocusMessage(tradeId);
                    // Sent without a callback, so a failed send is not reported here; the trade
                    // message goes out before the text message.
                    conversation.getMessageSender().sendMessage(orderMsg, 2, null);
                }
                if(!TextUtils.isEmpty(extraMsg)){
                    YWMessage textMsg = YWMessageChannel.createTextMessage(extraMsg);
                    conversation.getMessageSender().sendMessage(textMsg, 2, null);
                }
            }

            // Tribe bodies have already returned, so this cast assumes a one-to-one body; any
            // other body type throws ClassCastException, which the catch below prints.
            YWP2PConversationBody c2cConversationBody = (YWP2PConversationBody) conversationBody;
            this.mFragment = fragment;
            mDbUtils = DbUtils.getInstance();
            mLoginHelper = LoginHelper.getInstance();
            // From here LoginHelper's onShowDialog calls reach this object, which needs mFragment,
            // assigned just above, to show its dialogs.
            mLoginHelper.setShowDialogListener(this);
            mLoginHelper.registerMessageLifeCycleListener();
            mContactService = mLoginHelper.getImKit().getContactService();
            mContact = c2cConversationBody.getContact();
            // Offline, no relation is fetched, so no progress dialog, stored block flag or non-fan
            // tip appears for this session.
            if (ChannelUtil.isNetworkAvailable(mFragment.getActivity()))
                loadRelationWithUser(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps LoginHelper's type codes to dialogs; unknown codes are ignored. Three of the four types
     * show a confirm dialog that finishes the chat activity, while TYPE_NO_THIRD_BIND shows a
     * two-button prompt.
     */
    @Override
    public void onShowDialog(int type) {
        switch (type) {
            case TYPE_NO_THIRD_BIND:
                showNoThirdBindDialog();
                break;
            case TYPE_BLOCK:
                showCommonDialog("您已被管理员禁言，上访请联系造造哥^_^");
                break;
            case TYPE_NOT_FOLLOWED:
                showCommonDialog("对方还没关注你，今天只能对ta发一条消息");
                break;
            case TYPE_COUNT_LIMIT:
                showCommonDialog("为防止对方被骚扰，今天不可再发非粉丝消息");
                break;
            default:
                break;
        }
    }

    /**
     * 常规提示 dialog
     * @param message - dialog 信息
     */
    private void showCommonDialog(String message) {
        // Confirming closes the whole chat activity, not just the dialog, so the user cannot stay
        // in a chat they have been told they cannot use.
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setDialogMessage(message);
        confirmDialogFragment.setButtonText("确定");
        confirmDialogFragment.setOnComfirmClickListener(new ConfirmDialogFragment.OnComfirmClickListener() {
            @Override
            public void onComfirmed(Fragment fragment) {
                mFragment.getActivity().finish();
            }
        });
        // Shown through Tools with the tag "CommonDialog" on the chat fragment's manager.
        Tools.showDialogWithManager(mFragment.getFragmentManager(), confirmDialogFragment, "CommonDialog");
    }

    /**
     * 提示 非三方绑定用户 dialog
     */
    private void showNoThirdBindDialog() {
        // The button listener below has an empty body, so neither button triggers any action in
        // this code.
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setLeftButtonText("取消");
        commonDialogFragment.setRightButtonText("确定");
        commonDialogFragment.setMessage("亲爱嗒，绑定社交帐号可以更好的交流哦");
        commonDialogFragment.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialogFragment dialogFragment, boolean isRightButton) {
            }
        });
        commonDialogFragment.show(mFragment.getFragmentManager(), "NoThirdBindDialog");
    }

    /**
     * 获取与对方的关系，保存到本地，并对非粉丝消息给出提示
     * @param conversation
     */
    private void loadRelationWithUser(YWConversation conversation) {
        // Shows a progress dialog, fetches the relation with the contact, stores the block flag
        // and the relation row, and may toast a non-fan tip; the dialog is dismissed in
        // onComplete.
        final DefineProgressDialog progressDialog = DialogUtil.createProgressDialog(mFragment.getActivity(), "");

        YWP2PConversationBody c2cConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        final IYWContact contact = c2cConversationBody.getContact();
        final String callToId = ChatLauncher.getUidFromUserId(contact.getUserId());

        // Today's date as an int timestamp, passed into a new OpenIMRelation row when none exists
        // for this contact.
        final int today = DateUtil.toTimestamp(DateUtil.today());

        // Parsed before the dialog shows, so an id that is no number leaves no dialog on screen.
        final int callToUid = Integer.valueOf(callToId);
        DialogUtil.showDialog(progressDialog);
        ApiRequests.getRelation(IvfApplication.getInstance(), callToUid)
                .subscribe(new NetSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRelationResponse((JsonElement) o);
                    }

                    public void onRelationResponse(JsonElement data) {
                        super.onNext(data);

                        JsonObject relationJson = data.getAsJsonObject();
                        // The block field counts as blocked only when it equals 1; any other value
                        // stores false.
                        int relation = Integer.valueOf(relationJson.get("relation").getAsInt());
                        int block = relationJson.get("block").getAsInt();
                        boolean isBlock = (block == 1);

                        spfUtil.setImBlocked(isBlock);

                        // Rows are keyed by the IM user id; an existing row keeps its other fields
                        // and only its relationship changes.
                        OpenIMRelation openIMRelation = mDbUtils.queryOneOpenIMRelationByUserId(contact.getUserId());
                        if (openIMRelation == null) {
                            openIMRelation = new OpenIMRelation(null, contact.getUserId(), Integer.valueOf(callToId)
                                    , contact.getShowName(), Long.valueOf(today), 0, relation);
                        } else {
                            openIMRelation.setRelationship(relation);
                        }
                        List<String> idList = Arrays.asList(LoginHelper.knownIds);
                        // Relations 0 and 2 trigger a tip unless the uid is in
                        // LoginHelper.knownIds. For example, relation 2, an unlisted uid and a
                        // message count of 0 give the conversation_not_fans_tip_one toast; any
                        // other count gives tip_zero.
                        if (relation == 0 || relation == 2) {
                            // 对方不在已知账号列表中时提示
                            if (!idList.contains(callToId)) {
                                String tipsString = (openIMRelation.getMsgcount() == 0) ? mFragment.getResources().getString(R.string.conversation_not_fans_tip_one)
                                        : mFragment.getResources().getString(R.string.conversation_not_fans_tip_zero);
                                IMNotificationUtils.getInstance().showToast(mFragment.getActivity(), tipsString);
                            }
                        }
                        // The row is written whether it was just created or updated, after the tip
                        // has read its message count.
                        mDbUtils.insertOneOpenIMRelation(openIMRelation, true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog's dismissal depends only on onComplete being called.
                        DialogUtil.dismissDialog(progressDialog);
                    }
                });
    }

    /**
     * Set only for tribe conversations in onActivityCreated; a null value means no receiver was
     * registered.
     */
    private CloseActivityBrodcast closeActivityBrodcast;

    @Override
    public void onDestroy(Fragment fragment, YWConversation conversation) {
        // The tribe check matches the registration condition, so unregisterReceiver is called only
        // for a receiver this class registered.
        if (conversation.getConversationType() == YWConversationType.Tribe && closeActivityBrodcast != null) // 如果是群会话
            fragment.getActivity().unregisterReceiver(closeActivityBrodcast);
        super.onDestroy(fragment, conversation);
    }
}
