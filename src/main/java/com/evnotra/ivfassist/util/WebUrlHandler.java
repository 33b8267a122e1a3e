package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.ShareContent;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfDetailActivity;
import com.evnotra.ivfassist.module.globalivf.main.presentation.GlobalIvfMainFragment;
import com.evnotra.ivfassist.module.hospital.presentation.HospitalIntroductionActivity;
import com.evnotra.ivfassist.module.questionair.presentation.IvfGuideActivity;
import com.evnotra.ivfassist.module.questionair.presentation.IvfTestResultActivity;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.SongZiLingMiaoIndexActivity2;
import com.evnotra.ivfassist.ui.antenatal.AntenatalDetailActivity;
import com.evnotra.ivfassist.ui.antenatal.AntenatalUtil;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReplyActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.ui.bbs.post.IVFDiaryPostListActivity;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.channel.ChannelFragment;
import com.evnotra.ivfassist.ui.channel.LiveActivity;
import com.evnotra.ivfassist.ui.clinic.AskDoctorFragment;
import com.evnotra.ivfassist.ui.clinic.HospitalDetailActivity;
import com.evnotra.ivfassist.ui.clinic.TestTubeFragment;
import com.evnotra.ivfassist.ui.clinic.TestTubeOrderActivity;
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity;
import com.evnotra.ivfassist.ui.clinic.askdoctor.PayMoneyActivity;
import com.evnotra.ivfassist.ui.dailytips.DailyTipsActivity;
import com.evnotra.ivfassist.ui.diet.DietDetailActivity;
import com.evnotra.ivfassist.ui.diet.DietMainListActivity;
import com.evnotra.ivfassist.ui.diet.DietSearchActivity;
import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity;
import com.evnotra.ivfassist.ui.discover.StrategyActivity;
import com.evnotra.ivfassist.ui.discover.StrategyDetailActivity;
import com.evnotra.ivfassist.ui.drugmanager.DrugPlanManagerActivity;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualDetailActivity;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualMainActivity;
import com.evnotra.ivfassist.ui.embryo.EmbryoDetailActivity;
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity;
import com.evnotra.ivfassist.ui.examination.ExaminationFragment;
import com.evnotra.ivfassist.ui.examination.preview.BScanPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.TimeTabFragment;
import com.evnotra.ivfassist.ui.hcgtrend.HcgTrendFragment;
import com.evnotra.ivfassist.ui.hospital.HospitalListMainActivity;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiItemDetailActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.ui.login.PregnancyDueInfoActivity;
import com.evnotra.ivfassist.ui.more.HasCloseConversationActivity;
import com.evnotra.ivfassist.ui.more.MyPublishFragment;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.CommonPayActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.VideoListActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.ui.statistics.AccountBookActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.topic.TopicListActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager;
import com.evnotra.ivfassist.ui.webview.StoreWebUtil;
import com.evnotra.ivfassist.ui.weeklychange.WeeklyChangeActivity;
import com.evnotra.ivfassist.util.rewardedad.RewardedADCallBack;
import com.evnotra.ivfassist.util.rewardedad.RewardedAdHelper;
import com.evnotra.ivfassist.util.rewardedad.RewardedAdJsUrls;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.webview.CustomWebView;
import com.evnotra.ivfassist.widget.webview.JavascriptInterFace;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.lib.bznettools.CustomerExection;
import com.google.gson.JsonElement;

import utils.JsonUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * Declared abstract and holding only static members, so it works as a namespace and is never
 * instantiated.
 */
public abstract class WebUrlHandler {

    /**
     * 处理URL
     *
     * @return 自行使用CustomerWebView处理的则返回true
     */
    public static boolean handleUrl(Activity activity, WebView webView, String url) {
        // Decoding happens once, and nullToEmpty guarantees the prefix checks below never see
        // null; the decoded text is used for matching and JSON parsing, while the external branch
        // gets the raw url.
        String decodedUrl = StringUtils.nullToEmpty(Uri.decode(url));

        Log.d("test", "url:" + decodedUrl);
        // Custom-scheme URLs always return true even when the JSON fails to parse, because the
        // exception is only printed; the WebView therefore never tries to load the scheme itself.
        if (decodedUrl.startsWith("bzivf://")) {
            try {
                handleAppScheme(activity, webView, decodedUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (decodedUrl.startsWith("bzinner://")) {
            try {
                handleInnerScheme(activity, webView, decodedUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if (StoreWebUtil.isStoreUrl(decodedUrl)) {
            StoreWebUtil.openStoreUrl(activity, decodedUrl, OpenType.Auto);
            activity.finish();
            return true;
        } else if (decodedUrl.startsWith("http://") || decodedUrl.startsWith("https://")) {
            // The first two entries of the parsed array are used as thread id and post id; a
            // thread id of 0 or less means the link is not a forum post, so false is returned and
            // the WebView loads it normally.
            int[] ids = Tools.parseBbsUrlIds(decodedUrl);
            int tid = ids[0];
            if (tid > 0) {
                int pid = ids[1];
                CommonActivity.openPostOrReply(activity, tid, pid, false);
                // The activity is closed only when the WebView has nothing shown yet, so a WebView
                // opened just for this link does not stay behind the post screen empty.
                finishIfBlankPage(activity, webView);
                return true;
            }
            return false;
        } else {
            // 非http链接交给外部处理，使用未解码的原始url
            openUrlExternal(activity, url);
            return true;
        }
    }

    /**
     * 调用广告功能
     */
    private static void showRewardedAd(FragmentActivity activity, WebView webView) {

        // The anonymous callback keeps url as state between its callbacks: onGetRewarded stores
        // the success script, and onADClosed loads it only then and clears it, so closing without
        // a reward loads nothing and a repeated close does not reload it.
        RewardedAdHelper.getInstance().showRewardedAD(activity, new RewardedADCallBack() {
            String url = "";

            @Override
            public void onGetRewarded() {
                url = RewardedAdJsUrls.rewardedUrl();
            }

            @Override
            public void onADClosed() {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                    url = "";
                }
            }

            @Override
            public void onADFailed(String message) {
                // An empty message is replaced by a default, and the same text goes both to the
                // toast and to the failure script for the page.
                message = TextUtils.isEmpty(message) ? "广告错误!" : message;
                ToastUtils.postShort("激励视频展现失败: " + message);

                webView.loadUrl(RewardedAdJsUrls.failedUrl(message));

            }
        });
    }


    private static void bindWechat(WebView webView, String type) {
        Context context = webView.getContext();
        // The chain runs in order: fetch the profile, checkWechatBound either starts WeChat
        // authorization or fails with code 1, then loginWithWechat sends the openid and token to
        // the server; any failure along the way ends in onError below.
        TServerImpl.getPersonInfo2(context)
                .flatMap(bbsUserInfo -> checkWechatBound(type, bbsUserInfo))
                .flatMap(params -> loginWithWechat(context, params))
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Only codes 1 (already bound) and 2 (cancelled or failed authorization)
                        // reach the page as is; any other code, for example a network code 500, is
                        // reported as 2.
                        errorCode = errorCode == 1 || errorCode == 2 ? errorCode : 2;
                        errorMsg = TextUtils.isEmpty(errorMsg) ? "绑定失败" : errorMsg;
                        ToastUtils.postShort(errorMsg);

                        String errorCallback = JsCallbackBuilder.create("binding")
                                .putError(errorCode, errorMsg)
                                .build();
                        webView.loadUrl(errorCallback);
                    }

                    @Override
                    public void onNext(JsonElement bbsLoginInfo) {
                        ToastUtils.postShort("绑定成功!");

                        // The success callback carries no error fields, only the "binding" name.
                        String successCallback = JsCallbackBuilder.create("binding")
                                .build();
                        webView.loadUrl(successCallback);
                        super.onNext(bbsLoginInfo);
                    }
                });
    }

    private static void finishIfBlankPage(Activity activity, WebView webView) {
        // A missing URL or a content height of 0 is taken as no page having been rendered.
        if (webView.getUrl() == null || webView.getContentHeight() == 0) {
            activity.finish();
        }
    }

    /**
     * 打开微信小程序
     *
     * @param jsonObj json参数
     */
    private static void openMiniProgram(Activity activity, JSONObject jsonObj) {
        Config config = IvfApplication.getInstance().getConfig();
        // While the config reports reviewing, a confirmation dialog comes first; it is shown on
        // the previous activity from ActivityStack, and if that is not a FragmentActivity no
        // dialog appears and the mini program is not opened.
        if (config != null && config.isInReviewing()) {

            CommonDialogFragment myDialog = new CommonDialogFragment();
            myDialog.setMessage("即将跳转微信小程序");
            myDialog.setCancelText("退出");
            myDialog.setCancelTextColor(Color.parseColor("#666666"));
            myDialog.setConfirmText("确认");
            myDialog.setOnButtonClickListener((fragment, isNegative) -> onReviewDialogConfirm(activity, jsonObj, fragment, isNegative));
            Activity topActivity = ActivityStack.getInstance().getPreviousActivity();
            if (topActivity instanceof FragmentActivity) {
                myDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "NotifyDialog");
            }
        } else {
            launchMiniProgram(activity, jsonObj);
        }
    }

    /**
     * Only the non-negative (confirm) button launches the mini program; the dialog's fragment
     * argument is not needed here.
     */
    private static void onReviewDialogConfirm(Activity activity, JSONObject jsonObj, CommonDialogFragment fragment, boolean isNegative) {
        if (!isNegative) {
            launchMiniProgram(activity, jsonObj);
        }
    }

    /**
     * Requires WeChat to be installed and a non-empty "name"; without a name nothing happens and
     * no toast is shown.
     */
    private static void launchMiniProgram(Activity activity, JSONObject jsonObj) {
        if (!Tools.isWeixinInstalled(activity)) {
            ToastUtils.postLong("请先安装微信");
            return;
        }

        String name = jsonObj.optString("name", "");
        if (!TextUtils.isEmpty(name)) {
            String path = jsonObj.optString("path", "");
            // 是否需要将token加到path后
            if (jsonObj.optInt("tokenRequire", 0) == 1) {
                // The token is appended as is with no separator, so the page must send a path that
                // already ends with the right query key.
                path += PrefsUtil.getAccessToken();
            }

            // A missing miniProgramType defaults to 0, and the optional tips text is shown before
            // the launch.
            int miniProgramType = jsonObj.optInt("miniProgramType");
            String tips = jsonObj.optString("tips");
            if (!TextUtils.isEmpty(tips)) {
                ToastUtils.postLong(tips);
            }

            Tools.launchMiniProgram(activity, name, path, miniProgramType);
        }
    }

    /**
     * 复制微信并打开
     *
     * @param jsonObj json参数中的text为要复制的内容
     */
    private static void copyWechatAndOpen(final Activity activity, JSONObject jsonObj) {
        // The text doubles as the clip label and content; a missing "text" copies an empty string.
        String text = jsonObj.optString("text", "");

        final ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == cmb) {
            return;
        }
        ClipData clip = ClipData.newPlainText(text, text);
        cmb.setPrimaryClip(clip);
        ToastUtils.postShort("已复制微信号，即将进入微信");
        // WeChat is opened two seconds later on the main thread, with showWechatNotInstalled
        // handed to Tools.openUrl as its fallback.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openWeixin(activity), 2 * 1000);
    }

    private static void showWechatNotInstalled() {
        ToastUtils.postShort("没有安装微信");
    }

    private static void openWeixin(Activity activity) {
        Tools.openUrl(activity, "weixin://", WebUrlHandler::showWechatNotInstalled);
    }

    /**
     * 提交问诊问题
     *
     * @param jsonObj json对象包含如下参数
     *                question 要提交的问题
     *                images 图片列表,可空
     *                doctor_id 医生ID
     */
    private static void askDoctorQuestion(Context context, JSONObject jsonObj) {
        // Images are read in order; if one entry cannot be read as a string the loop stops there,
        // keeping those collected so far. Missing numeric fields default to 0.
        String question = jsonObj.optString("question");
        JSONArray array = jsonObj.optJSONArray("images");
        ArrayList<String> images = new ArrayList<>();
        if (array != null && array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    images.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String from = jsonObj.optString("from");
        String path = jsonObj.optString("path");
        int clinic_id = jsonObj.optInt("clinic_id");
        int price = jsonObj.optInt("price");
        int doctorId = jsonObj.optInt("doctor_id");
        AskInfoActivity.open(context, from, path, question, clinic_id, price, images, doctorId);
    }


    /**
     * Every occurrence of the prefix is removed before parsing; unparseable JSON is ignored, and
     * only the readWeb and readThread types do anything here.
     */
    private static void handleAppScheme(Context context, WebView webView, String url) throws JSONException {
        url = StringUtils.nullToEmpty(url.replace("bzivf://", ""));
        JSONObject obj = JsonUtils.toJsonObject(url);
        if (obj == null) return;

        switch (obj.optString("type")) {
            case "readWeb":
                CommonActivity.openLink(context, obj.optString("url"));
                break;
            case "readThread":
                openThread(context, obj);
                break;
            default:
                break;
        }
    }

    /**
     * Strips the prefix and switches on "type"; unknown types fall through, but the share/login
     * check after the switch still runs for every parsed URL.
     */
    private static void handleInnerScheme(Activity activity, WebView webView, String url) throws JSONException {
        url = StringUtils.nullToEmpty(url.replace("bzinner://", ""));
        JSONObject jsonObj = JsonUtils.toJsonObject(url);
        if (jsonObj == null) return;
        String type = jsonObj.optString("type");
        switch (type) {
            case "openClosedConversation":
                int questionID = jsonObj.optInt("question_id", 0);
                HasCloseConversationActivity.launch(activity, questionID);
                break;
            case "closeWebView":
                // MainActivity is never finished by this action, so the app's main screen stays
                // open.
                if (!(activity instanceof MainActivity))
                    activity.finish();
                break;
            // The cache and prefs wipe is posted to run 800 ms later, while logout, float removal,
            // machine config clearing and the restart are called immediately in that order.
            case "resetPrivacy":
                // 清除数据信息
                webView.postDelayed(WebUrlHandler::clearCacheAndPrivacy, 800);
                // 退出LeanCloud
                LeanCloudHelper.logout();
                // 移除悬浮窗
                FloatViewManager.INSTANCE.removeFloat();
                // 清除机器配置信息
                PrefsUtil.clearMachineConfig();
                // 重启app
                WelcomeActivity.restart(activity);
                break;
            case "ivfWiki": {
                // 试管百科
                int wikiItemId = jsonObj.optInt("itemId", 0);
                // A missing or 0 itemId opens the wiki home instead of a detail page.
                if (wikiItemId == 0) {
                    IVFWikiMainActivity.launch(activity);
                } else {
                    IVFWikiItemDetailActivity.launch(activity, wikiItemId);
                }
                break;
            }
            case "goToThreadReply": {
                // 回复帖子
                int threadId = jsonObj.optInt("tid", 0);
                int postId = jsonObj.optInt("pid", 0);
                String quote = jsonObj.optString("quote");
                // A reply needs a thread id; pid defaults to 0 and quote to an empty string.
                if (threadId != 0) {
                    CommunityPostReplyActivity.start(activity, threadId, postId, 0, quote, 9544);
                }
                break;
            }
            case "openIvfVideoList":
                // 跳转至视频列表
                VideoListActivity.launch(activity);
                break;
            case "openMiniProgram":
                // 打开微信小程序
                openMiniProgram(activity, jsonObj);
                break;
            case "openWechat":
                // 复制微信并打开
                copyWechatAndOpen(activity, jsonObj);
                break;
            case "openLeanCloud":
                // 打开聊天会话
                int uid = StringUtils.parseIntOrDefault(jsonObj.optString("uid"), 0);
                String conversationId = jsonObj.optString("conversation_id");
                if (uid > 0) {
                    ConversationActivity.launch(activity, uid);
                } else {
                    ConversationActivity.start(activity, conversationId, "");
                }
                break;
            case "doctorConsult":
                // 提交问诊问题
                askDoctorQuestion(activity, jsonObj);
                break;
            case "goToConsultPay": {
                // 问诊支付
                String question = jsonObj.optString("question", "");
                JSONArray imageArray = jsonObj.optJSONArray("imageList");
                int gender = jsonObj.optInt("gender", 0);
                String age = jsonObj.optString("age", "");
                int isPrivacy = jsonObj.optInt("isPrivacy", 0);
                jsonObj.optInt("isAssign", 0);
                // The doctor id arrives as a string and is parsed with a default of 0 when the
                // param is built.
                String doctorIdText = jsonObj.optString("doctorID", "0");
                String doctorName = jsonObj.optString("doctorName", "");
                // Amounts are divided by 100 when the pay screen opens, e.g. price 9900 becomes
                // 99.0 and coupon 500 becomes 5.0.
                int price = jsonObj.optInt("price", 0);
                int coupon = jsonObj.optInt("coupon", 0);
                int couponId = jsonObj.optInt("couponID", 0);
                jsonObj.optString("coupon_key", "");
                String mobile = jsonObj.optString("mobile", "");
                // Same image reading as askDoctorQuestion: a bad entry stops the loop and keeps
                // earlier entries.
                ArrayList<String> images = new ArrayList<>();
                if (imageArray != null && imageArray.length() > 0) {
                    try {
                        for (int i = 0; i < imageArray.length(); i++) {
                            images.add(imageArray.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AskQuestionParam param = new AskQuestionParam();
                param.setGender(gender);
                param.setAge(age);
                param.setContent(question);
                param.setIsPrivate(isPrivacy);
                param.setDoctor_id(StringUtils.parseIntOrDefault(doctorIdText, 0));
                param.setuCoupon_id(couponId);
                param.mobile = mobile;
                // 价格单位为分
                PayMoneyActivity.launch(activity, doctorName, price / 100.0F, coupon / 100.0F, param, images, false);
                break;
            }
            case "openReproductive":
                // 跳转到生殖中心列表或详情
                int hospitalId = jsonObj.optInt("hospitalID", 0);
                // A missing or 0 hospitalID opens the reproductive center list, otherwise that
                // center's detail.
                if (hospitalId == 0) {
                    HospitalListMainActivity.launch(activity);
                } else {
                    NewHospitalDetailActivity.launch(activity, hospitalId);
                }
                break;
            case "goToHospitalAppointment":
                // 跳转至医院预约
                HospitalIntroductionActivity.launch(activity, jsonObj.optInt("hospitalId"));
                break;
            case "gotoReserve":
                // 发起预约申请
                int service_id = jsonObj.optInt("service_id", 0);
                // reserve_type defaults to 2 when the page omits it.
                TestTubeOrderActivity.start(activity, jsonObj.optInt("reserve_type", 2), service_id);
                break;
            case "goToUnifiedPay":
                // 统一支付
                String orderType = jsonObj.optString("orderType", "");
                int orderPrice = jsonObj.optInt("orderPrice", 0);
                String orderName = jsonObj.optString("orderName", "");
                String orderDetail = jsonObj.optString("orderDetail", "");
                JSONObject orderItems = jsonObj.optJSONObject("orderItems");
                // orderItems is passed on as JSON text: an object is serialized, otherwise the raw
                // string value is used, or an empty string when absent.
                CommonPayActivity.launch(activity, orderType, orderPrice, orderName, orderDetail, orderItems != null ? orderItems.toString() : jsonObj.optString("orderItems", ""));
                break;
            case "goToPregnancyDueInfo":
                // 孕期信息
                PregnancyDueInfoActivity.startWithOptions(activity, true, false);
                break;
            case "diet":
                // Precedence is search key, then detail id, then list; the key is trimmed, so a
                // whitespace-only key counts as empty, and isPregnantVersion 1 selects the
                // pregnancy version.
                String searchkey = jsonObj.optString("searchkey", "").trim();
                int detailId = jsonObj.optInt("detailId", 0);
                int isPregnantVersion = jsonObj.optInt("isPregnantVersion", 0);
                if (!TextUtils.isEmpty(searchkey)) {
                    DietSearchActivity.start(activity, isPregnantVersion == 1, searchkey);
                } else if (detailId > 0) {
                    DietDetailActivity.launchById(activity, isPregnantVersion == 1, detailId);
                } else {
                    if (jsonObj.has("isPregnantVersion")) {
                        //有该参数时按指定版本进列表页
                        DietMainListActivity.startActivity(activity, isPregnantVersion == 1);
                    } else {
                        DietMainListActivity.launch(activity);
                    }
                }
                break;
            case "weeklyChange":
                // 每周变化
                if (PrefsUtil.getUserInfo().getTransplant_date() == 0) {
                    PregnancyDueInfoActivity.launch(activity);
                } else {
                    WeeklyChangeActivity.launch(activity);
                }
                break;
            case "readThread":
                // 查看帖子
                openThread(activity, jsonObj);
                break;
            case "personalCenter":
                // 打开用户空间
                int userId = StringUtils.parseIntOrDefault(jsonObj.optString("uid", ""), 0);
                UserSpaceActivity.launch(activity, userId);
                break;
            case "goToTesting":
                // 监测
                ExaminationFragment.start(activity);
                break;
            case "goToEnterPeriod":
                // 已来月经
                EnterPeriodActivity.startForPeriod(activity, PrefsUtil.getUserInfo().getShow_cycle(), true, true);
                break;
            case "goToIVFDiaryList":
                // 打开IVF日记
                IVFDiaryPostListActivity.Companion.launch(activity);
                break;
            case "goToHcg":
                // HCG
                HcgTrendFragment.launch(activity);
                break;
            case "goToChildTempleHome":
                // 送子灵庙
                SongZiLingMiaoIndexActivity2.start(activity, null);
                break;
            case "newBieStrategy":
                // 新人必读攻略列表
                StrategyActivity.start(activity, true, 0, "");
                break;
            case "hospitalStrategy":
                // 选医院
                int id = jsonObj.optInt("hospitalId", 0);
                String name = jsonObj.optString("hospitalName", "");
                StrategyActivity.start(activity, false, id, name);
                break;
            case "strategyDetail":
                // 攻略详情
                StrategyDetailActivity.launch(activity, jsonObj.optInt("detailId", 0));
                break;
            case "hospitalRankList":
                //医院推荐榜详情页
                HospitalRankListActivity.launch(activity, jsonObj.optInt("rankListId", 0));
                break;
            case "goToDrug":
                // 用药计划
                DrugPlanManagerActivity.launch(activity, PrefsUtil.getUserInfo().getStage());
                break;
            case "goToEmbryo":
                // 胚胎
                EmbryoDetailActivity.start(activity);
                break;
            case "goToBScan":
                // B超检查
                TimeTabFragment.startWithExamination(activity, Module.BScan.name(), BScanPreviewFragment.class, "B超检查", false);
                break;
            case "medicineManual":
                // 药品说明书
                int itemId = jsonObj.optInt("itemId", 0);
                if (itemId == 0) {
                    DrugManualMainActivity.launch(activity);
                } else {
                    DrugManualDetailActivity.launch(activity, itemId);
                }
                break;
            case "goToIvfServe":
                // 试管服务
                CommonActivity.launchWithIntent(activity, TestTubeFragment.class, null);
                break;
            case "goToClinicHome":
                // 快速提问
                CommonActivity.launchWithIntent(activity, AskDoctorFragment.class, null);
                break;
            case "goToGlobalIvf":
                // 全球试管
                GlobalIvfMainFragment.launch(activity);
                break;
            case "dailyTips":
                // 每日提醒
                if (PrefsUtil.getUserInfo().getTransplant_date() == 0) {
                    PregnancyDueInfoActivity.launch(activity);
                } else {
                    DailyTipsActivity.launch(activity);
                }
                break;
            case "goToShareAccountBook":
                // 共享账本
                AccountBookActivity.launch(activity, jsonObj.optInt("uid", 0));
                break;
            case "goToMyPublish":
                // 我的发表
                MyPublishFragment.start(activity);
                break;
            case "replyDetail":
                // 回复详情页面
                int tid = jsonObj.optInt("tid", 0);
                int pid = jsonObj.optInt("pid", 0);
                // Only a positive tid opens the reply detail; pid defaults to 0.
                if (tid > 0) {
                    PostReplyDetailFragment.startDetail(activity, tid, pid, 0, false);
                }
                break;
            case "postThread":
                // 发帖子
                postThread(activity, jsonObj);
                break;
            case "topicDetail":
                // 专题详情
                int order = jsonObj.optInt("order", 0);
                TopicDetailActivity.start(activity, jsonObj.optInt("topicId", 0), order);
                break;
            // The ad runs only when the host is a FragmentActivity; otherwise the request is
            // silently ignored.
            case "goToRewardedAd":
                // 调用广告功能
                if (activity instanceof FragmentActivity)
                    showRewardedAd(((FragmentActivity) activity), webView);
                break;
            case "goToAntenatalDetail":
                // 去产检
                if (PrefsUtil.getUserInfo().getTransplant_date() == 0) {
                    PregnancyDueInfoActivity.launch(activity);
                } else {
                    AntenatalDetailActivity.start(activity, AntenatalUtil.getCurrentCheckup());
                }
                break;
            case "goToGlobalIvfDetails":
                //全球试管详情页
                GlobalIvfDetailActivity.start(activity, jsonObj.optLong("id", 0));
                break;
            case "topicList":
                // 专题列表页
                TopicListActivity.launch(activity, jsonObj.optInt("order", 0));
                break;
            case "goToVLogDetail":
                //VLog详情页
                VLogDetailActivity.launch(activity, jsonObj.optInt("tid"), false, 11);
                break;
            case "binding":
                //绑定WeChat
                bindWechat(webView, jsonObj.optInt("platform", 0) == 0 ? Wechat.NAME : "");
                break;
            case "goToAllLiveList":
                // 全部直播
                ChannelFragment.launch(activity);
                break;
            case "goToHospitalDetail":
                // 跳转到医院详情
                HospitalDetailActivity.launch(activity, jsonObj.optString("hospital_id", ""));
                break;
            case "goToIVFSurvey":
                // 问卷工具
                IvfTestResultActivity.start(activity, type);
                break;
            case "goToIVFSurveyHelp":
                // 问卷工具帮助
                IvfGuideActivity.launch(activity, type);
                break;
            case "goToLiveDetail":
                // 跳转到直播间
                int liveId = jsonObj.optInt("liveId", 0);
                // A liveId of 0 or less opens nothing.
                if (liveId > 0) {
                    LiveActivity.launch(activity, liveId);
                }
                break;
            default:
                break;
        }

        // 微信分享、微信登录交由JavascriptInterFace处理
        if (url.contains(ShareContent.WebType.webShare.toString()) ||
                url.contains(ShareContent.WebType.weixinLogin.toString())) {
            // Runs after the switch for every type, matching by substring anywhere in the JSON
            // text, so share and WeChat login requests are recognised regardless of the switch
            // result; the dialog flag is set before the interface parses the JSON.
            JavascriptInterFace.isShowShareDialog = true;
            JavascriptInterFace jsInterface = new JavascriptInterFace((CustomWebView) webView);
            jsInterface.getJson(url.replace("bzinner://", ""), true);
        }
    }

    /**
     * Opens the graduation post composer with false; the JSON values are not consulted.
     */
    private static void postThread(Context context, JSONObject jsonObj) {
        NewSendPostActivity.startGraduation(context, false);
    }

    /**
     * Public so other callers can open a thread from JSON; a non-numeric tid makes getInt throw,
     * which handleUrl's callers catch, and a tid of 0 or less is ignored.
     */
    public static void openThread(Context context, JSONObject jsonObj) throws JSONException {
        if (jsonObj.has("tid")) {
            int tid = jsonObj.getInt("tid");
            if (tid > 0) {
                PostDetailFragment.start(context, tid);
            }
        }
    }

    /**
     * A null url becomes an empty string before Tools.openUrl, with no fallback callback.
     */
    private static void openUrlExternal(Context context, String url) {
        if (url == null) {
            url = "";
        }

        Tools.openUrl(context, url, null);
    }

    /**
     * Clears the whole cache DAO and the app's preferences through Tools.clearPrefs.
     */
    private static void clearCacheAndPrivacy() {
        CacheDaoProvider.getCacheDao().cleanAllCache();
        Tools.clearPrefs(IvfApplication.getInstance());
    }


    private static ObservableSource<WeChatLoginOrRegisterParams> checkWechatBound(String type, BBSUserInfo userInfo) {
        // Authorization starts only for WeChat when the profile shows no binding; any other case
        // fails with code 1 and the "already bound" message, even when the type is not WeChat.
        return Wechat.NAME.equals(type) && !userInfo.hasWechatBinded() ?
                createWechatAuth() : Observable.error(new CustomerExection(new BaseFiled<>(1, "已经绑定")));
    }

    private static ObservableSource<JsonElement> loginWithWechat(Context context, WeChatLoginOrRegisterParams weChatLoginOrRegisterParams) {
        return TServerImpl.bindWeChat2(context, weChatLoginOrRegisterParams);
    }

    /**
     * Each subscription runs authorizeWechat again, so every bind attempt starts a fresh
     * authorization.
     */
    private static Observable createWechatAuth() {
        return Observable.create(WebUrlHandler::authorizeWechat);
    }

    private static void authorizeWechat(ObservableEmitter<WeChatLoginOrRegisterParams> emitter) {
        Platform authPlatform = ShareSDK.getPlatform(Wechat.NAME);
        authPlatform.SSOSetting(false);
        //先退出微信认证，防止使用之前认证的信息，例如，下面的getToken()、getUserId()会取到之前登录的信息
        if (authPlatform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
            authPlatform.removeAccount(true);
        }
        // The stream only emits through this listener, which receives the emitter for the whole
        // authorization.
        authPlatform.setPlatformActionListener(new WechatAuthListener(emitter, authPlatform));
        authPlatform.authorize();
    }
}
