/*
 * Turns app-level calls into requests on the TServer Retrofit interface and returns each one as an
 * RxJava Observable. Every helper gets a fresh service from getApiService. A context that is a
 * LifecycleProvider ties the request to that lifecycle; helpers without a Context pass null and
 * stay unbound. Before calling the service, the helpers shape their arguments: booleans become
 * ints, phone numbers and passwords go through Crypt.encode, files become multipart parts, and
 * many calls fill in fixed constants. Some helpers also post-process the reply: they extract
 * fields, save user data, or filter feed lists against ids kept in PrefsUtil. Those filters run on
 * an io thread and then hand delivery back to the Android main thread.
 */
package com.evnotra.ivfassist.http;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtils;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncRespData;
import com.evnotra.ivfassist.entity.ADBanner;
import com.evnotra.ivfassist.entity.AccountBookBean;
import com.evnotra.ivfassist.entity.AdvisoryBean;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.entity.AppVersionInfo;
import com.evnotra.ivfassist.entity.ArticleBean;
import com.evnotra.ivfassist.entity.AskDoctorQuestion;
import com.evnotra.ivfassist.entity.AskQuestionResponse;
import com.evnotra.ivfassist.entity.BBSMoreTabTag;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.BlockedUserInfo;
import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.entity.CommunitySearchTag;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.ConsultantBean;
import com.evnotra.ivfassist.entity.ConvDetailBean;
import com.evnotra.ivfassist.entity.CountryBean;
import com.evnotra.ivfassist.entity.CouponList;
import com.evnotra.ivfassist.entity.DailyTipsInfo;
import com.evnotra.ivfassist.entity.DiscoverModulePostList;
import com.evnotra.ivfassist.entity.District;
import com.evnotra.ivfassist.entity.DoctorDetailInfo;
import com.evnotra.ivfassist.entity.DoctorEntity;
import com.evnotra.ivfassist.entity.DoctorsAndCard;
import com.evnotra.ivfassist.entity.DrugManualDetailBean;
import com.evnotra.ivfassist.entity.DrugManualListBean;
import com.evnotra.ivfassist.entity.EditPostParams;
import com.evnotra.ivfassist.entity.EmbryoInfo;
import com.evnotra.ivfassist.entity.EssencePostListBean;
import com.evnotra.ivfassist.entity.ExperiencePostBean;
import com.evnotra.ivfassist.entity.FavoriteBean;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.HospitalCenterBean;
import com.evnotra.ivfassist.entity.HospitalCenterParams;
import com.evnotra.ivfassist.entity.HospitalDetail;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.HospitalInfoBean;
import com.evnotra.ivfassist.entity.HospitalParam;
import com.evnotra.ivfassist.entity.HospitalRankDetailBean;
import com.evnotra.ivfassist.entity.HospitalRealShotListBean;
import com.evnotra.ivfassist.entity.HospitalTagBean;
import com.evnotra.ivfassist.entity.IVFWikiBean;
import com.evnotra.ivfassist.entity.IVFWikiItemDetailBean;
import com.evnotra.ivfassist.entity.ImageUploadParams;
import com.evnotra.ivfassist.entity.IndexEntryBean;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.IvfTipBean;
import com.evnotra.ivfassist.entity.IxdeTixEntity;
import com.evnotra.ivfassist.entity.Keyword;
import com.evnotra.ivfassist.entity.LeanCloudInfo;
import com.evnotra.ivfassist.entity.LiveInfoBean;
import com.evnotra.ivfassist.entity.LiveLikeEntity;
import com.evnotra.ivfassist.entity.LiveListBean;
import com.evnotra.ivfassist.entity.LivePopularity;
import com.evnotra.ivfassist.entity.LiveclassifyBean;
import com.evnotra.ivfassist.entity.LocalPushConfig;
import com.evnotra.ivfassist.entity.LoginInfo;
import com.evnotra.ivfassist.entity.MallIndexBean;
import com.evnotra.ivfassist.entity.MotherAndBabyChangeInfo;
import com.evnotra.ivfassist.entity.MyPublishBean;
import com.evnotra.ivfassist.entity.OnlineHospitalBean;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.entity.PayInfo;
import com.evnotra.ivfassist.entity.PolymericIndexBean;
import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.entity.PostMeme;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.entity.PostReplyParams;
import com.evnotra.ivfassist.entity.RankListBean;
import com.evnotra.ivfassist.entity.ReceivedGiftsInfo;
import com.evnotra.ivfassist.entity.RegeditInfo;
import com.evnotra.ivfassist.entity.ReplyBean;
import com.evnotra.ivfassist.entity.RequestInitInfo;
import com.evnotra.ivfassist.entity.SearchThreadResult;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.entity.ShareSDKConfigListEntity;
import com.evnotra.ivfassist.entity.StageGuideBean;
import com.evnotra.ivfassist.entity.StrategyBean;
import com.evnotra.ivfassist.entity.StrategyDetailBean;
import com.evnotra.ivfassist.entity.TestTubeContact;
import com.evnotra.ivfassist.entity.TestTubeOrderInfo;
import com.evnotra.ivfassist.entity.TestTubeServiceBean;
import com.evnotra.ivfassist.entity.ThirdPhoneParams;
import com.evnotra.ivfassist.entity.ThreadMeme;
import com.evnotra.ivfassist.entity.TopicBean;
import com.evnotra.ivfassist.entity.TopicDetailBean;
import com.evnotra.ivfassist.entity.TopicListBean2;
import com.evnotra.ivfassist.entity.UnifiedPayParams;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.entity.UploadFileList;
import com.evnotra.ivfassist.entity.UploadToken;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.entity.UserPeriod;
import com.evnotra.ivfassist.entity.UserSpaceInfo;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.entity.VideoListItem;
import com.evnotra.ivfassist.entity.VlogBean;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.entity.WeChatKefuEntity;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.entity.WeiBoLoginOrRegisterParams;
import com.evnotra.ivfassist.module.globalivf.detail.domain.model.GlobalIvfDetailEntity;
import com.evnotra.ivfassist.module.globalivf.detail.domain.model.GlobalIvfHospitalPageEntity;
import com.evnotra.ivfassist.module.globalivf.main.domain.model.GlobalIvfThreadsBean;
import com.evnotra.ivfassist.module.globalivf.main.domain.model.IvfAdvertise;
import com.evnotra.ivfassist.module.globalivf.main.domain.model.RegionIvfSimpleInfoBean;
import com.evnotra.ivfassist.module.hospital.domain.HospitalServiceEntity;
import com.evnotra.ivfassist.module.initial.domain.model.UserInitialData;
import com.evnotra.ivfassist.module.newhome.domain.HomeDataEntity;
import com.evnotra.ivfassist.module.questionair.domain.IvfGuideAdEntity;
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessDataEntity;
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessGoodsEntity;
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessLightingEntity;
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessListEntity;
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo;
import com.evnotra.ivfassist.ui.bbs.post.PostParam;
import com.evnotra.ivfassist.ui.diet.bean.CategoryItem;
import com.evnotra.ivfassist.ui.diet.bean.DietDetailItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItemModel;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.lib.bznettools.ApiClient;
import com.evnotra.lib.bznettools.HelperUtils;
import com.evnotra.lib.bznettools.NetLogConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.seedit.util.Crypt;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Has only static members and is abstract, so it is never instantiated and works as a namespace.
 * All public methods except createRetrofit return an Observable built by the TServer service.
 */
public abstract class TServerImpl {
    /**
     * Error texts keyed by numeric code, filled once in the static block and passed to ApiClient
     * on every Retrofit build. The same map instance is shared by all builds.
     */
    private static HashMap errorMessages = new HashMap<>();

    static {
        // The keys are autoboxed Integers, so a lookup with a Long or String code would not match
        // them.
        errorMessages.put(1701, "请求服务器超时，请确认网络连接正常或反馈给管管!");
        errorMessages.put(1705, "服务器异常，请反馈给管管!");

        // Static initialisers run when the class loads, so this flag is already false before any
        // helper here can build its first client.
        NetLogConfig.debug = false;
    }

    /**
     * Only a context that itself implements LifecycleProvider binds the request to a lifecycle.
     * Any other context, and also null (instanceof is false for null), gives a null provider,
     * which is how the helpers without a Context get an unbound service.
     */
    private static TServer getApiService(Context context) {
        LifecycleProvider provider = context instanceof LifecycleProvider ? (LifecycleProvider) context : null;
        return createApiService(provider);
    }

    /**
     * The TServer proxy comes from a freshly built Retrofit, so no service object is shared
     * between two helper calls.
     */
    private static TServer createApiService(LifecycleProvider provider) {
        return createRetrofit(provider)
                .create(TServer.class);
    }

    /**
     * A new Retrofit is built on every call, so each helper below creates its own service
     * instance. The interceptor always gets the application instance; the provider passed in only
     * binds the request to a lifecycle.
     */
    public static Retrofit createRetrofit(LifecycleProvider provider) {
        // The same static error map instance is handed over on every build, together with an
        // interceptor built around the application instance.
        return ApiClient.createRetrofit("https://www.api-server.example", provider,
                new ApiRequestInterceptor(IvfApplication.getInstance()), errorMessages);
    }

    /**
     * 普通上传图片接口
     */
    public static Observable<UploadFile> postImageFile(Context context, File file) {
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // The class value ivf matches the one that postImages2 passes to buildMultipartImages.
        MultipartBody.Part clazz = MultipartBody.Part.createFormData("class", "ivf");
        return getApiService(context).postImage(image, clazz);
    }

    /**
     * 上传头像
     */
    public static Observable<UploadFile> uploadHeadImg2(Context context, File file, ImageUploadParams params) {
        // Builds the same file part as postImageFile but with class app_avatar. It adds three text
        // parts copied from params, whose fields are read directly, so a null params throws
        // NullPointerException before any request is made.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        MultipartBody.Part clazz = MultipartBody.Part.createFormData("class", "app_avatar");
        MultipartBody.Part forcename = MultipartBody.Part.createFormData("forcename", params.forcename);
        MultipartBody.Part authkey = MultipartBody.Part.createFormData("authkey", params.authkey);
        MultipartBody.Part callback = MultipartBody.Part.createFormData("callback", params.callback);
        return getApiService(context).uploadHeadImg(avatar, clazz, forcename, authkey, callback);
    }

    /**
     * 上传视频文件
     *
     * @param filePath 上传的文件路径
     */
    public static Observable<UploadToken> postVideoFile(Context context, String filePath) {
        // No file contents go out in this request: only the class, the file type and the path are
        // sent, and the reply is an UploadToken rather than an UploadFile.
        MultipartBody.Part clazz = MultipartBody.Part.createFormData("class", "ivf/video");
        MultipartBody.Part fileType = MultipartBody.Part.createFormData("file_type", "video");
        // The full path string, not just the file name, is sent as file_name; for example
        // /a/b/c.mp4 goes out whole.
        MultipartBody.Part fileName = MultipartBody.Part.createFormData("file_name", filePath);
        return getApiService(context).postVideo(clazz, fileType, fileName);
    }

    public static Observable<JsonElement> uploadHuaWeiPushToken2(Context context, int status, String deviceToken, String os) {
        // The first argument is always 3; status, token and os pass through unchanged.
        return getApiService(context).uploadHuaWeiPushToken(3, status, deviceToken, os);
    }

    public static Observable<List<HospitalTagBean.HospitalTag>> getHospitalTags(Context context) {
        // Unwraps the tag list from its bean. RxJava 2's map does not accept null, so a bean whose
        // list is null ends the stream with an error instead of emitting.
        return getApiService(context).getHospitalTags()
                .map(bean -> extractHospitalTags(bean));
    }

    private static List<HospitalTagBean.HospitalTag> extractHospitalTags(HospitalTagBean bean) {
        return bean.list;
    }

    public static Observable<ShareSDKConfigListEntity> getThirdConfigKeys() {
        // No Context is available here, so the request is not tied to any lifecycle. The two fixed
        // strings are the only arguments.
        return getApiService(null).getThirdConfigKeys("all", "ivfassist");
    }

    public static Observable<ADBanner> getADBanner2(Context context, int type, int bindId) {
        return getApiService(context).getADBanner(type, bindId);
    }

    public static Observable<HospitalInfo> getHospitals2(Context context, HospitalParam param) {
        // HelperUtils.toMap flattens the param object into the single map argument that is sent.
        // Which keys appear depends on that conversion.
        Map map = HelperUtils.toMap(param);
        return getApiService(context).getHospitals(map);
    }

    public static Observable<PostMainFloorBean> getThreadMainFloor2(Context context, int threadId, int source, int bucketId) {
        // The bucket id is kept only when source is 1; any other source always sends bucket id 0.
        if (source != 1) {
            bucketId = 0;
        }
        return getApiService(context).getThreadMainFloor(threadId, source, bucketId);
    }

    public static Observable<UploadFileList> postImages2(Context context, List<File> files) {
        // All files share one multipart body with class ivf. An empty list still gives a valid
        // body that holds only the class part.
        MultipartBody multiPartBody = buildMultipartImages(files, "ivf");
        return getApiService(context).postImages(multiPartBody);
    }

    /**
     * Each file becomes its own part under the repeated name file[], in list order, followed by
     * one class part. For a.jpg and b.jpg the parts are file[] a.jpg, file[] b.jpg, then class. A
     * null list throws NullPointerException in the loop.
     */
    private static MultipartBody buildMultipartImages(List<File> files, String classType) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file[]", file.getName(), body);
        }
        builder.addFormDataPart("class", classType);
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static Observable<List<AdvisoryBean>> getAdvisoryList2(Context context, int doctorId, int page) {
        // The page size is fixed at 10; doctorId and page pass through unchanged.
        return getApiService(context).getAdvisoryList(doctorId, page, 10);
    }

    public static Observable<IVFWikiItemDetailBean> getIvfWikiItemDetail(Context context, int id) {
        // The second argument is always 1, so every detail request uses the same variant.
        return getApiService(context).getIVFWikiItemDetail(id, 1);
    }

    public static Observable<ThreadMeme> getThreadMeme2(Context context, int threadId) {
        return getApiService(context).getThreadMeme(threadId);
    }

    public static Observable<InitInfo> postInitInfo2(Context context, RequestInitInfo params) {
        // The RequestInitInfo object is sent as given; getInitInfo2 reads the same kind of data
        // back for a cycle.
        return getApiService(context).postInitInfo(params);
    }

    public static Observable<Keyword> getAllKeyWords2(Context context) {
        return getApiService(context).getAllKeyWords();
    }

    public static Observable<List<IVFWikiBean>> getIvfWikiList(Context context) {
        return getApiService(context).getIVFWikiList();
    }

    public static Observable<List<PostReplyBean>> getThreadReplies2(Context context, int threadId, int cur_page, int order) {
        // Replies are fetched ten per page, the same page size as the advisory list. The order
        // passes through unchanged.
        return getApiService(context).getThreadReplies(threadId, cur_page, 10, order);
    }

    /**
     * 提交问卷信息
     */
    public static Observable<JsonElement> postIvfQuestionnaireEdit(Map<String, String> params) {
        // Sends the answers map with the fixed action edit. getIvfQuestionnaireInfo reads the
        // questionnaire with action info and no Context.
        return getApiService(null).postIvfQuestionnaire("edit", params);
    }

    public static Observable<AllPostTagBean> getAllPostTag2(Context context, long timestamp) {
        return getApiService(context).getAllPostTag(timestamp);
    }

    public static Observable<IndexEntryBean> getIndexEntrys2(Context context) {
        return getApiService(context).getIndexEntrys();
    }

    public static Observable<List<IxdeTixEntity>> getToolList2(Context context) {
        return getApiService(context).getToolList();
    }

    /**
     * 浏览Tips文章
     */
    public static Observable<JsonElement> postIvfTipsView(long wikiId) {
        // Only the wiki id varies: the action is always view and the third argument is always
        // null.
        return getApiService(null).postIvfTips("view", wikiId, null);
    }

    public static Observable<List<RegionIvfSimpleInfoBean>> getAllRegionIvf2() {
        return getApiService(null).getAllRegionIvf("all");
    }

    public static Observable<InitInfo> getInitInfo2(Context context, int cycle) {
        return getApiService(context).getInitInfo(cycle);
    }

    public static Observable<TopicDetailBean> getTopicDetailForUi(Context context, int id, int order, int page, int limit) {
        // The filter runs on an io thread because filterFeedList reads three id lists from
        // PrefsUtil. Delivery then moves back to the main thread for the caller.
        return getApiService(context).getTopicDetail(id, order, page, limit)
                .observeOn(Schedulers.io())
                .flatMap(bean -> filterTopicDetail(bean))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the bean's data with a filtered copy and re-emits the same bean object, so the
     * caller receives the changed original, not a new bean. A null data list becomes an empty one.
     */
    private static Observable<TopicDetailBean> filterTopicDetail(TopicDetailBean bean) {
        bean.setData(filterFeedList(bean.getData()));
        return Observable.just(bean);
    }

    public static Observable<LiveLikeEntity> postLiveLike2(int live_id, int like_num) {
        // Takes no Context, so the like request is not bound to any lifecycle. live_id and
        // like_num pass through as given.
        return getApiService(null).postLiveLike(live_id, like_num);
    }

    public static Observable<Config> getAppConfig2(Context context) {
        return getApiService(context).getAppConfig();
    }

    public static Observable<IvfGuideAdEntity> getIvfGuideAds2() {
        // The fixed key gonglue_ad_list selects which ad list is asked for; no argument varies.
        return getApiService(null).getIvfGuideAds("gonglue_ad_list");
    }

    public static Observable<List<TopicListBean2>> getTopicList2(Context context, int type, int order, int page, int limit) {
        // The mode is always 1; only type, order, page and limit vary.
        return getApiService(context).getTopicList(type, 1, order, page, limit);
    }

    public static Observable<JsonElement> postQiNiuShare2(Context context, int id) {
        // Only the id varies; the reply is returned as raw JSON.
        return getApiService(context).postQiNiuShare(id);
    }

    public static Observable<AppVersionInfo> getAppVersionInfo2(Context context) {
        // Both arguments are fixed, the platform name and an app name string, so every call asks
        // about the same app on the same platform.
        return getApiService(context).getAppVersionInfo("Android", "试管婴儿");
    }

    public static Observable<JsonElement> getIvfQuestionnaireInfo() {
        // Action info reads the questionnaire, while postIvfQuestionnaireEdit writes it with
        // action edit.
        return getApiService(null).getIvfQuestionnaire("info");
    }

    public static Observable<List<TopicBean>> getTopicSearchResult2(Context context, String keyword, int page, int pageSize) {
        return getApiService(context).getTopicSearchResult(keyword, page, pageSize);
    }

    public static Observable<JsonElement> postServiceBookEntranceClick(int id) {
        // Records a click on the given entrance id; the action is always click.
        return getApiService(null).postServiceBookEntrance("click", id);
    }

    public static Observable<List<ArticleBean>> getArticleList2(Context context, String search, int page, int limit) {
        // The reply is a map, and only its list entry reaches the caller.
        return getApiService(context).getArticleList(search, page, limit)
                .map(map -> extractListFromMap(map));
    }

    /**
     * Returns the value under the key list. A map without that key gives null, which RxJava 2's
     * map turns into an error rather than an emission.
     */
    private static List<ArticleBean> extractListFromMap(Map<String, List<ArticleBean>> map) {
        return map.get("list");
    }

    public static Observable<IvfTipBean> getIvfTipsToday(Context context) {
        // The mode today is the only one this helper sends.
        return getApiService(context).getIvfTips("today");
    }

    public static Observable<ImageUploadParams> getUploadParams2(Context context) {
        return getApiService(context).getUploadParams();
    }

    public static Observable<List<SyncRespData>> postSync2(Context context, String jsonArray) {
        // The caller must already have turned its changes into a JSON array string, which is
        // passed through unchanged. The reply lists one SyncRespData per returned record.
        return getApiService(context).postSync(jsonArray);
    }

    public static Observable<VlogBean> getAuthorVideos2(Context context, int tid, int page, int limit) {
        return getApiService(context).getAuthorVideos(tid, page, limit);
    }

    public static Observable<List<String>> getLatestOrderInfos2(Context context) {
        return getApiService(context).getLatestOrderInfos();
    }

    public static Observable<UserInfo> getUserInfoCached(Context context) {
        // Fetches the user info without storing it, the same as getUserInfoAndSave with false.
        return getUserInfoAndSave(context, false);
    }

    public static Observable<LoginInfo> postThirdPhone2(Context context, ThirdPhoneParams params) {
        return getApiService(context).postThirdPhone(params);
    }

    public static Observable<List<BBSMoreTabTag>> getBbsMoreTabs(Context context) {
        return getApiService(context).getBBSMoreTabs();
    }

    public static Observable<LiveInfoBean> getLiveInfo2(Context context, int liveId) {
        return getApiService(context).getLiveInfo(liveId);
    }

    public static Observable<UserInfo> getUserInfoAndSave(Context context, boolean isSaveData) {
        // doOnNext runs before downstream observers get the item. So when saving is on, the save
        // call has already been made by the time a subscriber's onNext runs.
        return getApiService(context).getUserInfo()
                .doOnNext(info -> saveUserInfoIfNeeded(isSaveData, info));
    }

    /**
     * With isSaveData false nothing is written and the info only flows on to the subscriber.
     */
    private static void saveUserInfoIfNeeded(boolean isSaveData, UserInfo info) {
        if (isSaveData) {
            PrefsUtil.saveUserInfo(info);
        }
    }

    public static Observable<JsonElement> postThreadShareCount(Context context, int threadId) {
        return getApiService(context).postThreadSharecount(threadId);
    }

    public static Observable<SearchThreadResult> getBbsSearchResult(Context context, String keyword, boolean currentForum, int page, int pageSize) {
        // currentForum true sends 1 and false sends 0; the other arguments pass through.
        return getApiService(context).getBBSSearchResult(keyword, currentForum ? 1 : 0, page, pageSize);
    }

    public static Observable<LiveListBean> getLiveList2(Context context, int page, int pageSize, String search, int classifyId, int locationType) {
        return getApiService(context).getLiveList(page, pageSize, search, classifyId, locationType);
    }

    public static Observable<UserInitialData> getUserInitialDataInfo() {
        // Action info reads the initial data; editUserInitialData2 sends it back with action edit.
        return getApiService(null).getUserInitialData("info");
    }

    public static Observable<JsonElement> postUserRibbon2(Context context) {
        return getApiService(context).postUserRibbon();
    }

    public static Observable<List<BBSTabBean>> getBbsTabs(Context context) {
        return getApiService(context).getBBSTabs();
    }

    public static Observable<LivePopularity> getLivePopularity2(Context context, int liveId) {
        return getApiService(context).getLivePopularity(liveId);
    }

    public static Observable<List<UserPeriod>> getUserPeriods2(Context context) {
        return getApiService(context).getUserPeriods();
    }

    public static Observable<JsonElement> postUserTool2(Context context, String toolIds) {
        return getApiService(context).postUserTool(toolIds);
    }

    public static Observable<BlessDataEntity> getBlessData2() {
        // The fixed key iam selects the data; no argument varies and no lifecycle is bound.
        return getApiService(null).getBlessData("iam");
    }

    public static Observable<LiveclassifyBean> getLiveClassify(Context context) {
        return getApiService(context).getLiveclassify();
    }

    public static Observable<JsonElement> getUserRibbon2(Context context) {
        return getApiService(context).getUserRibbon();
    }

    public static Observable<List<BlessGoodsEntity>> getBlessGoods2() {
        // The fixed key goods selects the goods list.
        return getApiService(null).getBlessGoods("goods");
    }

    public static Observable<LocalPushConfig> getLocalPushConfig2(Context context, long timestamp) {
        // The timestamp passes through so the server can answer relative to it.
        return getApiService(context).getLocalPushConfig(timestamp);
    }

    public static Observable<PagerAble<SearchUser>> getUserSearchResult2(Context context, String keyword, int page) {
        return getApiService(context).getUserSearchResult(keyword, page);
    }

    public static Observable<JsonElement> postVote2(Context context, int tid, List<VoteOption> options) {
        // Each option contributes only its id, turned into a string and passed to Tools.join with
        // a comma separator. The server therefore gets one id string, not option objects.
        String voteOptions = Tools.join(",", options, option -> String.valueOf(option.getId()));
        return getApiService(context).postVote(tid, voteOptions);
    }

    public static Observable<BlessListEntity> getBlessList2(boolean isMine, int page) {
        // isMine true asks for my_bless_list, false for bless_again_list; page passes through.
        return getApiService(null).getBlessList(isMine ? "my_bless_list" : "bless_again_list", page);
    }

    public static Observable<MallIndexBean> getMallIndex2(Context context) {
        return getApiService(context).getMallIndex();
    }

    public static Observable<UserSpaceInfo> getUserSpaceInfo2(Context context, int authorId) {
        return getApiService(context).getUserSpaceInfo(authorId);
    }

    /**
     * The order number is passed as given, and the reply is a pre-order object for the payment
     * step.
     */
    public static Observable<WXPreOrder> postWxPay(Context context, String orderNo) {
        return getApiService(context).postWXPay(orderNo);
    }

    public static Observable<List<BlockedUserInfo>> getBlockedUsers2(Context context, boolean isUnBlock, int page, int pageSize) {
        // The flag is inverted when sent: isUnBlock true sends 0 and false sends 1.
        return getApiService(context).getBlockedUsers(isUnBlock ? 0 : 1, page, pageSize)
                .map(able -> extractPagerList(able));
    }

    /**
     * A missing list becomes Collections.emptyList(). This avoids a null emission, which map would
     * reject, but the result is immutable, so callers must copy it before adding items.
     */
    private static List<BlockedUserInfo> extractPagerList(PagerAble<BlockedUserInfo> able) {
        return able.list != null ? able.list : Collections.emptyList();
    }

    public static Observable<LeanCloudInfo> getMyLeanCloudInfo2(Context context) {
        // The argument 1 is fixed. Each emitted info is handed to the async save in PrefsUtil
        // before it reaches subscribers.
        return getApiService(context).getMyLeanCloudInfo(1)
                .doOnNext(PrefsUtil::saveLeanCloudInfoAsync);
    }

    public static Observable<List<IxdeTixEntity>> getUserTool2(Context context) {
        return getApiService(context).getUserTool();
    }

    public static Observable<JsonElement> postPraisePost(Context context, int tid, int pid, int source, int bucketId) {
        // The bucket id is sent only when source is 1; for any other source it is forced to 0.
        bucketId = source == 1 ? bucketId : 0;
        return getApiService(context).praisePost(tid, pid, source, bucketId);
    }

    public static Observable<CacheHospitalInfo> getCacheHosList(Context context, int version) {
        // The version passes through as given.
        return getApiService(context).getCacheHosList(version);
    }

    public static Observable<List<HomeFeedBean>> getMyLike2(Context context, int page, int pageSize) {
        return getApiService(context).getMyLike(page, pageSize);
    }

    public static Observable<JsonElement> getVerifyCode2(Context context, VerifyCodeParams params) {
        return getApiService(context).getVerifyCode(params);
    }

    public static Observable<JsonElement> putOrderTestTubeConsultant2(Context context, int itemId, String name, String consultantIds, String mobileNum) {
        // The mobile number is encoded with Crypt.encode, and the contact name is a fixed
        // placeholder. The message wraps the display name in brackets, e.g. name Center A gives
        // 咨询[Center A]，请24小时内联系. The last argument is always 4.
        return getApiService(context).putOrderTestTubeConsultant(itemId, consultantIds, "匿名", Crypt.encode(mobileNum), "咨询[" + name + "]，请24小时内联系", 4);
    }

    public static Observable<List<CategoryItem>> getCategoryItem(Context context, boolean isPregnant) {
        // The service is built once and the flag only picks the endpoint; both branches emit the
        // same element type.
        TServer apiService = getApiService(context);
        return isPregnant
                ? apiService.getPregnantCategoryItem()
                : apiService.getIVFCategoryItem();
    }

    public static Observable<List<HomeFeedBean>> getMyThreadList(Context context, int userId, int page, int pageSize, int hide,
                                               boolean isFilter) {
        // The stream is built before the filter choice, so both paths share the same request.
        Observable<List<HomeFeedBean>> threads = getApiService(context).getMyThread(userId, page, pageSize, hide);

        // With isFilter false the raw stream is returned with no thread hops. With true, filtering
        // runs on io and delivery comes back to the main thread.
        return isFilter ?
                threads.observeOn(Schedulers.io()).map(list -> filterFeedList(list)).observeOn(AndroidSchedulers.mainThread()) : threads;
    }

    public static Observable<List<VideoListItem>> getVideoList2(Context context, int page, int limit) {
        return getApiService(context).getVideoList(page, limit);
    }

    public static Observable<JsonElement> putPersonInfo2(Context context, int type, String value) {
        // The type code and value pass through as given; the reply is raw JSON.
        return getApiService(context).putPersonInfo(type, value);
    }

    public static Observable<MyPublishBean> getCommon2(Context context, int page, int pageSize, int type) {
        return getApiService(context).getCommon(page, pageSize, type);
    }

    public static Observable<VlogBean> getNextVideo2(Context context, int entryType, int position) {
        // entryType and position pass through; the reply is the video at that position.
        return getApiService(context).getNextVideo(entryType, position);
    }

    public static Observable<WeChatKefuEntity> getWeiXinWorkKefu2(Context context, String module) {
        // Action info is fixed; only the module varies.
        return getApiService(context).getWeiXinWorkKefu("info", module);
    }

    public static Observable<JsonElement> putPostEditData2(Context context, EditPostParams params) {
        // An empty or null subject becomes null on the caller's own params object, which stays
        // changed after the call.
        if (TextUtils.isEmpty(params.getSubject())) {
            params.setSubject(null);
        }
        return getApiService(context).putPostEditData(params);
    }

    public static Observable<CommonMedicateData> getCommonMedicate2(Context context, int version) {
        // Like getCacheHosList, it passes a version through for the server to compare.
        return getApiService(context).getCommonMedicate(version);
    }

    public static Observable<OnlineHospitalBean> getOnlineHospitalIndex2(Context context, int state) {
        return getApiService(context).getOnlineHospitalIndex(state);
    }

    public static Observable<JsonElement> cashCheckThenWithdraw(Context context) {
        // The withdraw request is made only after the check emits, once for each emitted result.
        // If the check fails, the chain stops before any withdraw is requested.
        return getApiService(context).cashcheck()
                .flatMap(result -> cashWithdrawAfterCheck(context, result));
    }

    /**
     * The check result is not read; the method only builds a fresh service for the second request.
     */
    private static ObservableSource<JsonElement> cashWithdrawAfterCheck(Context context, JsonElement result) {
        return getApiService(context).cashWithdraw();
    }

    public static Observable<JsonElement> putPostReply2(Context context, PostReplyParams params) {
        return getApiService(context).putPostReply(params);
    }

    public static Observable<JsonElement> getCommonNotice2(Context context) {
        return getApiService(context).getCommonNotice();
    }

    public static Observable<PayInfo> getPayInfo2(Context context, String orderNo) {
        return getApiService(context).getPayInfo(orderNo);
    }

    public static Observable<JsonElement> putPostTags2(Context context, int threadId, List<AllPostTagBean.PostTag> selectedTags) {
        // Each tag contributes only its id, turned into a string and passed to Tools.join with a
        // comma separator.
        String tagIds = Tools.join(",", selectedTags, tag -> String.valueOf(tag.getId()));
        return getApiService(context).putPostTags(threadId, tagIds);
    }

    public static Observable<ConvDetailBean> getConvInfo2(Context context, String questionId) {
        // The question id is a String here and passes through unchanged.
        return getApiService(context).getConvInfo(questionId);
    }

    public static Observable<BBSUserInfo> getPersonInfo2(Context context) {
        return getApiService(context).getPersonInfo();
    }

    public static Observable<Integer> putReserve2(Context context, String region, Integer hospitalId) {
        // Reads the integer id from the top-level JSON object. A reply that is not an object, or
        // has no id, makes this map throw, so the stream errors instead of emitting.
        return getApiService(context).putReserve(region, hospitalId)
                .map(result -> result.getAsJsonObject().getAsJsonPrimitive("id").getAsInt());
    }

    public static Observable<List<CountryBean>> getCountryList2(Context context) {
        return getApiService(context).getCountryList();
    }

    public static Observable<List<HomeFeedBean>> getPicAdv2(Context context, int adId) {
        // The ad id passes through; the reply is a list of feed items, not filtered here.
        return getApiService(context).getPicAdv(adId);
    }

    public static Observable<JsonElement> putViewlog2(Context context, int tid) {
        return getApiService(context).putViewlog(tid);
    }

    public static Observable<CouponList> getCouponList2(Context context, Map<String, String> orderType) {
        // The map of order type entries is sent unchanged as the request's map argument.
        return getApiService(context).getCouponList(orderType);
    }

    public static Observable<PolymericIndexBean> getPolymericIndex2(Context context) {
        return getApiService(context).getPolymericIndex();
    }

    public static Observable<List<HomeFeedBean>> getDiaryList2(Context context, int page, int limit) {
        return getApiService(context).getDiaryList(page, limit);
    }

    public static Observable<List<DietItem>> getPopularDietSearch(Context context, boolean isPregnant) {
        TServer apiService = getApiService(context);
        // Same pattern as getCategoryItem: one service instance, and the flag picks the endpoint.
        return isPregnant ? apiService.getPregnantPopularDietSearch() : apiService.getIVFPopularDietSearch();
    }

    public static Observable<DietDetailItem> getDietDetail(Context context, boolean isPregnant, int id) {
        TServer apiService = getApiService(context);
        // The id goes to whichever detail endpoint the flag selects.
        return isPregnant ? apiService.getPregnantDietDetail(id) : apiService.getIVFDietDetail(id);
    }

    public static Observable<DietItemModel> getDietList(Context context, boolean isPregnant, int weeksAfterTransfer, String key, int page, int pageSize,
                                           int type) {
        TServer apiService = getApiService(context);
        // The pregnancy and IVF lists take the same five arguments in the same order; only the
        // endpoint differs.
        return isPregnant
                ? apiService.getPregancyDietList(weeksAfterTransfer, key, page, pageSize, type)
                : apiService.getIVFDietList(weeksAfterTransfer, key, page, pageSize, type);
    }

    public static Observable<PostImgLimit> getPostImgLimit2(Context context) {
        return getApiService(context).getPostImgLimit();
    }

    public static Observable<JsonElement> setPassword(Context context, String phonePrefix, String phone, String password) {
        // The phone and the password are encoded with Crypt.encode, while the prefix is sent as given.
        return getApiService(context).setPassword(phonePrefix, Crypt.encode(phone), Crypt.encode(password));
    }

    public static Observable<List<District>> getDistricts(Context context, int parentId, int level) {
        // parentId and level pass through, so a caller walks the district tree one level at a
        // time.
        return getApiService(context).getDitricts(parentId, level);
    }

    public static Observable<JsonElement> report2(Context context, String reportType, int reportId, int tid, int fid, String reportWords) {
        // All five report arguments pass through as given.
        return getApiService(context).report(reportType, reportId, tid, fid, reportWords);
    }

    public static Observable<JsonElement> statisticsStartAd(Context context, String adId, int type) {
        // The ad id is a String and the type an int; both pass through.
        return getApiService(context).statisticsStartAD(adId, type);
    }

    public static Observable<JsonElement> sendSelesleads2(Context context, String serviceId, boolean isPhone) {
        // isPhone true sends 0 and false sends 1; the service id passes through.
        return getApiService(context).sendSelesleads(isPhone ? 0 : 1, serviceId);
    }

    public static Observable getPostAuthorList2(Context context, String uids) {
        // Null or empty uids make no request and emit an empty map right away.
        return TextUtils.isEmpty(uids)
                ? Observable.just(Collections.<String, String>emptyMap())
                : getApiService(context).getPostAuthorList(uids);
    }

    public static Observable<JsonElement> sendPost2(Context context, PostParam param) {
        // The PostParam object is sent as built by the caller.
        return getApiService(context).sendPost(param);
    }

    public static Observable<PostGiftsInfo> getPostGiftsInfo2(Context context, int postId) {
        return getApiService(context).getPostGiftsInfo(postId);
    }

    public static Observable<JsonElement> setFollow2(Context context, int topicId, boolean isFollow) {
        // isFollow true sends 1 and false sends 0.
        return getApiService(context).setFollow(topicId, isFollow ? 1 : 0);
    }

    public static Observable<DiscoverModulePostList> getDiscoverPosts2(Context context, String module, Long moduleId, int page, int pageSize, int order) {
        // Uses the same io hop before filtering and main-thread hop after it as the other feed
        // helpers.
        return getApiService(context).getDiscoverPosts(module, moduleId, page, pageSize, order)
                .observeOn(Schedulers.io())
                .map(list -> filterDiscoverPosts(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Filters whatever optList returns; filterFeedList turns null into an empty list. The result
     * object itself is changed and re-emitted.
     */
    private static DiscoverModulePostList filterDiscoverPosts(DiscoverModulePostList result) {
        result.setList(filterFeedList(result.optList()));
        return result;
    }

    public static Observable<List<HomeFeedBean>> getPostList2(Context context, int type, int bindId, int page, int pageSize, int order,
                                                       String shieldType, boolean isFirst) {
        // isFirst is sent as 1 or 0 and shieldType passes through; the list is filtered like every
        // feed list here.
        return getApiService(context).getPostList(type, bindId, page, pageSize, order, shieldType, isFirst ? 1 : 0)
                .observeOn(Schedulers.io())
                .map(list -> filterFeedList(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonElement> setWeChatReplyNotice2(Context context, int tid, int pid, boolean isNotice) {
        // isNotice true sends 1 and false sends 0.
        return getApiService(context).setWeChatReplyNotice(tid, pid, isNotice ? 1 : 0);
    }

    public static Observable<DoctorDetailInfo> getDoctorDetailInfo2(Context context, int docid) {
        return getApiService(context).getDoctorDetailInfo(docid);
    }

    public static Observable<PostMeme> getPostMeme2(Context context) {
        return getApiService(context).getPostMeme();
    }

    public static Observable<List<HomeFeedBean>> getDoctorPostList2(Context context, int hospitalId, int tagId, int page, int limit, int order) {
        // Doctor posts go through the same filter, so closed ads, shielded and read posts are
        // handled as in the other feeds.
        return getApiService(context).getDoctorPostList(hospitalId, tagId, page, limit, order)
                .observeOn(Schedulers.io())
                .map(list -> filterFeedList(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PostReplyBean> getPostReplyDetail2(Context context, int threadId, int postId, int page, boolean isHost) {
        // The host view sends 1 and any other view sends 5, with a fixed page size of 20 rather
        // than the 10 used for thread replies.
        return getApiService(context).getPostReplyDetail(threadId, postId, isHost ? 1 : 5, page, 20);
    }

    public static Observable<DailyTipsInfo> loadDailyTips2(Context context, int type, int day) {
        // type and day pass through; the reply holds the tips for that day.
        return getApiService(context).loadDailyTips(type, day);
    }

    public static Observable<JsonElement> submitAccountBookShareStatus2(Context context, int id, boolean isShare) {
        // isShare true sends 1 and false sends 0.
        return getApiService(context).submitAccountBookShareStatus(id, isShare ? 1 : 0);
    }

    public static Observable<DoctorsAndCard> getDoctorsAndCard2(Context context) {
        return getApiService(context).getDoctorsAndCard();
    }

    public static Observable<JsonElement> getPushEnableStatus2(Context context) {
        return getApiService(context).getPushEnableStatus();
    }

    public static Observable<List<FavoriteBean>> loadFavoriteList2(Context context, int tid, int page, int limit) {
        // tid, page and limit pass through as given.
        return getApiService(context).loadFavoriteList(tid, page, limit);
    }

    public static Observable<LoginInfo> submitAuth2(Context context, int type, int uid, String sdkVersion, String accessCode, String phone) {
        // The scene code is always null, and the phone is encoded before sending.
        return getApiService(context).submitAuth(null, type, uid, sdkVersion, accessCode, Crypt.encode(phone));
    }

    public static Observable<DrugManualDetailBean> getDrugManualDetail2(Context context, int mid) {
        return getApiService(context).getDrugManualDetail(mid);
    }

    public static Observable<ReceivedGiftsInfo> getReceivedGiftsList2(Context context, int page, int pageSize) {
        return getApiService(context).getReceivedGiftsList(page, pageSize);
    }

    public static Observable<JsonElement> loadMessagePoint2(Context context) {
        return getApiService(context).loadMessagePoint();
    }

    public static Observable<JsonElement> submitBlockUser2(Context context, int suid) {
        return getApiService(context).submitBlockUser(suid);
    }

    public static Observable<DrugManualListBean> getDrugManualList2(Context context, String keyword, int page, int pageSize) {
        // An empty keyword is sent as null rather than as an empty string; page and size pass
        // through.
        keyword = TextUtils.isEmpty(keyword) ? null : keyword;
        return getApiService(context).getDrugManualList(keyword, page, pageSize);
    }

    public static Observable<DoctorEntity> getRecommendDoctors2(Context context, Map<String, String> params) {
        return getApiService(context).getRecommendDoctors(params);
    }

    public static Observable<MotherAndBabyChangeInfo> loadWeeklyChange(Context context, int week) {
        return getApiService(context).loadWeeklychange(week);
    }

    public static Observable<JsonElement> submitNoInterested2(Context context, long feedId, int bucketId) {
        // The feed id is a long and the bucket id passes through as given, unlike the praise and
        // main-floor helpers, which reset it by source.
        return getApiService(context).submitNoInterested(feedId, bucketId);
    }

    public static Observable<EmbryoInfo> getEmbryoInfos2(Context context, int cycle) {
        // The cycle selects whose embryo data is read; postEmbryoInfos2 writes counts for a cycle.
        return getApiService(context).getEmbryoInfos(cycle);
    }

    public static Observable<List<AskDoctorQuestion>> getRecommendQuestionReplies(Context context, String keyword, int page, int pageSize) {
        return getApiService(context).getRecommondQuestionReplys(keyword, page, pageSize);
    }

    public static Observable<LoginInfo> login2(Context context, String account, String password) {
        // The password is encoded and the account is sent as given.
        return getApiService(context).login(account, Crypt.encode(password));
    }

    public static Observable<JsonElement> submitPushClickCount2(Context context, int tagId, long pushId, boolean startUp, long clickTime) {
        // startUp is sent as 1 or 0, and the click time passes through as given.
        return getApiService(context).submitPushClickCount(tagId, pushId, startUp ? 1 : 0, clickTime);
    }

    public static Observable<EssencePostListBean> getEssencePostList2(Context context, int page) {
        return getApiService(context).getEssencePostList(page);
    }

    public static Observable<RegeditInfo> getRegeditInfo2(Context context, String countryCode, String mobile) {
        // Only the mobile number is encoded; the country code goes as given.
        return getApiService(context).getRegeditInfo(countryCode, Crypt.encode(mobile));
    }

    public static Observable<LoginInfo> loginByCode2(Context context, String countryCode, String mobile, String verifyCode) {
        // Only the mobile number is encoded. The verify code goes as given and the last argument
        // is always 0.
        return getApiService(context).loginByCode(countryCode, Crypt.encode(mobile), verifyCode, 0);
    }

    public static Observable<JsonElement> submitPushEnableStatus2(Context context, boolean isEnable) {
        // isEnable true sends 1 and false sends 0.
        return getApiService(context).submitPushEnableStatus(isEnable ? 1 : 0);
    }

    public static Observable<ExperiencePostBean> getExperiencePostList2(Context context, int adapterId, int page, int size) {
        return getApiService(context).getExperiencePostList(adapterId, page, size);
    }

    public static Observable<List<ReplyBean>> getReply2(Context context, int uid, int page, int limit) {
        // uid, page and limit pass through as given.
        return getApiService(context).getReply(uid, page, limit);
    }

    /**
     * Builds a new list so the input list itself is never changed, although the kept items get
     * their read flag set. A null input gives an empty list. The three stored id lists are read
     * once per call and compared with each item's tid as a string.
     */
    private static List<HomeFeedBean> filterFeedList(List<HomeFeedBean> list) {
        List<HomeFeedBean> result = new ArrayList<>();
        if (list != null) {
            result.addAll(list);
        }
        List<String> closeADIds = PrefsUtil.getClosedAds();
        List<String> shieldPostIds = PrefsUtil.getClosedTids();
        List<String> readPostIds = PrefsUtil.getReadPostIds();
        // Iterator.remove lets items be dropped while walking the list without a
        // ConcurrentModificationException.
        for (Iterator<HomeFeedBean> it = result.iterator(); it.hasNext(); ) {
            HomeFeedBean item = it.next();
            // Closed ids remove only items that are ads; a non-ad whose tid is in the closed list
            // goes on to the shield check. Example: tids 5 (ad, closed), 7 (shielded) and 9 (read)
            // leave only 9, marked as read.
            if (item.isAD() && closeADIds.contains(String.valueOf(item.getTid()))) {
                it.remove();
                continue;
            }
            // Shielded tids remove any item, ad or not.
            if (shieldPostIds.contains(String.valueOf(item.getTid()))) {
                it.remove();
                continue;
            }
            // Every kept item has its read flag overwritten, so a true sent by the server is reset
            // to false when the tid is not in the stored read list.
            item.setHasReaded(readPostIds.contains(String.valueOf(item.getTid())));
        }
        return result;
    }

    public static Observable<TestTubeOrderInfo> submitTestTubeOrderInfo2(Context applicationContext, int serviceId, int reserveType,
                                                        String content, String mobileNum) {
        // The mobile number is encoded; service id, reserve type and content pass through.
        return getApiService(applicationContext).submitTestTubeOrderInfo(serviceId, reserveType, content, Crypt.encode(mobileNum));
    }

    public static Observable<JsonElement> addFollow2(Context applicationContext, int userId) {
        // The two trailing arguments are always 0 and null; delFollow2 is the counterpart and
        // needs only the user id.
        return getApiService(applicationContext).addFollow(userId, 0, null);
    }

    public static Observable<List<HomeFeedBean>> getFeed3(Context context, String type, int page) {
        // type and page pass through, and the list is filtered on io before delivery returns to
        // the main thread.
        return getApiService(context).getFeed(type, page)
                .observeOn(Schedulers.io())
                .map(list -> filterFeedList(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<AlipayOrder> postAliPay(Context context, String orderNo) {
        return getApiService(context).postAliPay(orderNo);
    }

    public static Observable<AlipayOrder> postAliPay2(Context context, String data) {
        // Delegates to postAliPay, using data as the order number.
        return postAliPay(context, data);
    }

    public static Observable<JsonElement> submitUnblockUser(Context context, int suid) {
        return getApiService(context).submitUnblockUser(suid);
    }

    public static Observable<AskQuestionResponse> askQuestion(Context context, Map params) {
        // The raw params map is sent unchanged.
        return getApiService(context).askQuestion(params);
    }

    public static Observable<List<HomeFeedBean>> getFeed22(Context context, int type, int bindId, int page, String shieldType) {
        // The first argument is always index; the rest pass through, and the result is filtered
        // like the other feeds.
        return getApiService(context).getFeed2("index", type, bindId, page, shieldType)
                .observeOn(Schedulers.io())
                .map(list -> filterFeedList(list))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<CommunitySearchTag>> getSearchTags2(Context context, boolean isPregnant) {
        // isPregnant true sends 1 and false sends 0.
        return getApiService(context).getSearchTags(isPregnant ? 1 : 0);
    }

    public static Observable<BlessListEntity.BlessItemEntity> postBless2(BlessPayInfo.BlessCaseParams orderInfo) {
        // Round-tripping through Gson flattens the order info into a string map keyed by the
        // serialized field names.
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so unset fields are simply missing from the map
        // that is sent.
        String json = gson.toJson(orderInfo);
        TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {
        };
        Map params = gson.fromJson(json, typeToken.getType());
        // Action bless with no lifecycle binding.
        return getApiService(null).postBless("bless", params);
    }

    public static Observable<UserInfo> getSysUserInfoByIndex(Context context, int cycle) {
        // Of the four lookup arguments, only show_cycle is set here.
        return getApiService(context).sysUserInfo(null, cycle, null, null);
    }

    public static Observable<JsonElement> bindWeChat2(Context context, WeChatLoginOrRegisterParams params) {
        // The type is set to 1 on the caller's params before sending, replacing any value already
        // there.
        params.setType(1);
        return getApiService(context).bindWeChat(params);
    }

    public static Observable<GlobalIvfDetailEntity> getGlobalIvfDetail2(long id) {
        // Action info with the region id as given.
        return getApiService(null).getGlobalIvfDetail("info", id);
    }

    public static Observable<AccountBookBean> getSharedAccountBook2(Context context, int uid, Integer cycle) {
        // The cycle is a boxed Integer and may be null; uid passes through.
        return getApiService(context).getSharedAccountBook(uid, cycle);
    }

    public static Observable<BlessLightingEntity> postBlessLighting2() {
        // Action lighting is the only argument.
        return getApiService(null).postBlessLighting("lighting");
    }

    public static Observable<UserInfo> getSysUserInfoById(Context context, int stage) {
        // Of the four lookup arguments, only the stage is set here.
        return getApiService(context).sysUserInfo(stage, null, null, null);
    }

    public static Observable<JsonElement> bindWeiBo2(Context context, WeiBoLoginOrRegisterParams params) {
        // As in bindWeChat2, the type is set to 1 on the caller's own params before sending.
        params.setType(1);
        return getApiService(context).bindWeiBo(params);
    }

    public static Observable<GlobalIvfHospitalPageEntity> getGlobalIvfHospitalDetail2(long regionId, int page) {
        // Action list with the region id and page.
        return getApiService(null).getGlobalIvfHospitalDetail("list", regionId, page);
    }

    public static Observable<Long> getSharedAccountBookAmount2(Context context, int id) {
        return getApiService(context).getSharedAccountBookAmount(id)
                .map(result -> extractAmount(result));
    }

    private static Long extractAmount(JsonElement result) {
        // Reads amount as a long when present and returns -1 otherwise, so a missing amount can be
        // told apart from zero. For example, {"amount":1200} gives 1200 and {} gives -1. A reply
        // that is not a JSON object throws in getAsJsonObject.
        return result.getAsJsonObject().has("amount") ? result.getAsJsonObject().getAsJsonPrimitive("amount").getAsLong() : -1L;
    }

    public static Observable<JsonElement> postEmbryoInfos2(Context context, int cycle, int ovumNum, int embryoNum) {
        // The ovum and embryo counts for the cycle are sent as given.
        return getApiService(context).postEmbryoInfos(cycle, ovumNum, embryoNum);
    }

    public static Observable<UserInfo> getSysUserInfoByIdAndTime(Context context, int stage, Long dueDate) {
        // Sets the stage and a due date, which may be null.
        return getApiService(context).sysUserInfo(stage, null, dueDate, null);
    }

    public static Observable<JsonElement> cancelPraisePost2(Context context, int tid, int pid, int source) {
        // Unlike postPraisePost, no bucket id is sent, so source needs no special handling.
        return getApiService(context).cancelPraisePost(tid, pid, source);
    }

    public static Observable<IvfAdvertise> getGlobalIvfMainAd() {
        // The fixed key zsgw selects the ad; no argument varies.
        return getApiService(null).getGlobalIvfMainAD("zsgw");
    }

    public static Observable<StageGuideBean> getStageGuide2(Context context, int stage) {
        return getApiService(context).getStageGuide(stage);
    }

    public static Observable<JsonElement> postExtInfo2(Context context, int type, int transplantDate, int hospitalId) {
        // The transplant date is an int here and passes through with the type and hospital id.
        return getApiService(context).postExtInfo(type, transplantDate, hospitalId);
    }

    public static Observable<JsonElement> unbindThirdAccount2(Context context, int type) {
        return getApiService(context).unbindThirdAccount(type);
    }

    public static Observable<JsonElement> cancelTestTube2(Context context, int id, boolean reason) {
        // reason true sends 0 and false sends 1.
        return getApiService(context).cancelTestTube(id, reason ? 0 : 1);
    }

    public static Observable<GlobalIvfThreadsBean> getGlobalIvfThreads2(int page, boolean isHot) {
        // Only the hot view sends a sort value; otherwise sort is null.
        String sort = isHot ? "hot" : null;
        return getApiService(null).getGlobalIvfThreads("list", page, sort);
    }

    public static Observable<StrategyDetailBean> getStrategyDetail2(Context context, int wikiId) {
        return getApiService(context).getStrategyDetail(wikiId);
    }

    public static Observable<JsonElement> postGlobalIvfQuestion2(int questionId) {
        return getApiService(null).postGlobalIvfQuestion("click", questionId);
    }

    public static Observable<AlipayOrder> unifiedAliPay2(Context context, String notes, int order_year, String order_scene, Integer quantity, String
            itemCode) {
        // The second argument is always 30 on this path, while the other unified pay helper sends
        // 2; the remaining arguments pass through.
        return getApiService(context).unifiedAliPay(notes, 30, order_year, order_scene, quantity, itemCode);
    }

    public static Observable<HomeDataEntity> getHomeData2() {
        return getApiService(null).getHomeData("index");
    }

    public static Observable<StrategyBean> getStrategyInfo2(Context context, boolean isPregnant, int weeksAfterIVF) {
        // A pregnant user sends (1, 0) and weeksAfterIVF is ignored. Otherwise (2, weeksAfterIVF)
        // is sent, e.g. 3 weeks gives (2, 3).
        return getApiService(context).getStrategyInfo(isPregnant ? 1 : 2, isPregnant ? 0 : weeksAfterIVF);
    }

    public static Observable<JsonElement> postGlobalIvfUserService2(int clickType, String technology, long regionId) {
        return getApiService(null).postGlobalIvfUserService("edit", clickType, technology, regionId);
    }

    public static Observable<WXPreOrder> unifiedWechatPay2(Context context, String notes, int order_year, String order_scene, Integer quantity, String
            itemCode) {
        // Same arguments as unifiedAliPay2 except that the second one is always 2.
        return getApiService(context).unifiedWechatPay(notes, 2, order_year, order_scene, quantity, itemCode);
    }

    public static Observable<JsonElement> closeUnPayBless2(String blessItem) {
        return getApiService(null).closeUnPayBless("close", blessItem);
    }

    public static Observable<List<HospitalCenterBean>> getHospitalCenters2(Context context, HospitalCenterParams param) {
        // HelperUtils.toMap flattens the params object into the map that is sent.
        Map params = HelperUtils.toMap(param);
        return getApiService(context).getHospitalCenters(params);
    }

    public static Observable<SyncDownloadData> getSyncWithLocalCursor(Context context, String module) {
        // Saved entries are comma-separated strings whose first field is a uid and whose last
        // field is a cursor. The module argument plays no part in picking the entry. With uid 42
        // and entry 42,x,815 the cursor is 815.
        Set<String> savedCursors = PrefsUtil.getSyncTimes();
        String cursor = null;
        // the saved entry for the current user ends with its cursor
        if (savedCursors != null) {
            for (String entry : savedCursors) {
                // Matching is by exact equality of the uid with the first field of the saved
                // entry, and the first matching entry in iteration order wins.
                String[] fields = entry.split(",");
                if (fields[0].equals(String.valueOf(PrefsUtil.getUid()))) {
                    // In a one-field entry the first and last fields are the same, so the uid
                    // itself would be used as the cursor.
                    cursor = fields[fields.length - 1];
                    break;
                }
            }
        }
        // No saved set, no matching entry, or an empty cursor all fall back to 0.
        return getApiService(context).getSync(module, TextUtils.isEmpty(cursor) ? "0" : cursor);
    }

    public static Observable<JsonElement> postHomeDataClickGonglue(int id) {
        // The three home click helpers share one endpoint and differ only in the action string.
        return getApiService(null).postHomeDataClick("click_gonglue", id);
    }

    public static Observable<JsonElement> updateBindInfo2(Context context, int type) {
        return getApiService(context).updateBindInfo(type);
    }

    public static Observable<JsonElement> delFollow2(Context context, int userId) {
        return getApiService(context).delFollow(userId);
    }

    public static Observable<HospitalDetail> getHospitalDetail2(Context context, String id) {
        // The hospital id is a String here, while getHospitalInfo2 takes an int.
        return getApiService(context).getHospitalDetail(id);
    }

    public static Observable<JsonElement> postHomeDataClickService(int id) {
        return getApiService(null).postHomeDataClick("click_service", id);
    }

    public static Observable<UserInfo> getSysUserInfoByTimeRange(Context context, long dueDate, long transplantDate) {
        // Sets only the due date and the transplant date.
        return getApiService(context).sysUserInfo(null, null, dueDate, transplantDate);
    }

    public static Observable<JsonElement> deletePost2(Context context, String type, int tid, int pid) {
        return getApiService(context).deletePost(type, tid, pid);
    }

    public static Observable<HospitalInfoBean> getHospitalInfo2(Context context, int hospital_id) {
        return getApiService(context).getHospitalInfo(hospital_id);
    }

    public static Observable<JsonElement> postHomeDataClickTools(int id) {
        return getApiService(null).postHomeDataClick("click_tools", id);
    }

    public static Observable<JsonElement> updateMessagePoint2(Context context, int type) {
        return getApiService(context).updateMessagePoint(type);
    }

    public static Observable<JsonElement> deleteUserPeriods2(Context context, int cycle) {
        // Only the cycle is sent, so the whole cycle's periods are the target.
        return getApiService(context).deleteUserPeriods(cycle);
    }

    public static Observable<HospitalRankDetailBean> getHospitalRankDetail2(Context context, int rankId, int page, int limit) {
        // rankId, page and limit pass through as given.
        return getApiService(context).getHospitalRankDetail(rankId, page, limit);
    }

    public static Observable<List<ConsultantBean>> getTestTubeConsultant2(Context context, int itemId) {
        return getApiService(context).getTestTubeConsultant(itemId);
    }

    public static Observable<JsonElement> postHospitalOrderBookCall2() {
        return getApiService(null).postHospitalOrderBookCall("book_call");
    }

    public static Observable<JsonElement> updatePushToken2(Context context, String token) {
        // A null token goes through StringUtils.nullToEmpty before sending.
        // updatePushTokenWithoutContext does the same without a lifecycle binding.
        return getApiService(context).updatePushToken(StringUtils.nullToEmpty(token));
    }

    public static Observable<AlipayOrder> doUnifiedPayByAli2(Context context, UnifiedPayParams params) {
        return getApiService(context).doUnifiedPayByAli(params);
    }

    public static Observable<List<RankListBean>> getHospitalRankList2(Context context) {
        return getApiService(context).getHospitalRankList();
    }

    public static Observable<TestTubeContact> getTestTubeContact2(Context context, String id) {
        return getApiService(context).getTestTubeContact(id);
    }

    public static Observable<JsonElement> postHospitalOrderClick2(int clickType) {
        // Action edit is fixed; only the click type varies.
        return getApiService(null).postHospitalOrderClick("edit", clickType);
    }

    public static Observable<JsonElement> updatePushTokenWithoutContext(String pushToken) {
        return getApiService(null).updatePushToken(StringUtils.nullToEmpty(pushToken));
    }

    public static Observable<WXPreOrder> doUnifiedPayByWechat2(Context context, UnifiedPayParams params) {
        return getApiService(context).doUnifiedPayByWechat(params);
    }

    public static Observable<List<HospitalRealShotListBean.HospitalRealShotBean>> getHospitalRealShots2(Context context, int hospitalId, int page, int pageSize) {
        // Maps the page bean to its list through getList. As with the other map steps, a null list
        // would end the stream with an error.
        return getApiService(context).getHospitalRealShots(hospitalId, page, pageSize).map(HospitalRealShotListBean::getList);
    }

    public static Observable<TestTubeOrderInfo> getTestTubeOrderInfo2(Context context, int reserveType, int serviceId) {
        return getApiService(context).getTestTubeOrderInfo(reserveType, serviceId);
    }

    public static Observable<JsonElement> postHospitalRealShot2(Context context, int hospitalId, String imageUrls) {
        // The image URLs are sent as one string, already joined by the caller.
        return getApiService(context).postHospitalRealShot(hospitalId, imageUrls);
    }

    public static Observable<JsonElement> updateUserName2(Context context, String nickName) {
        return getApiService(context).updateUserName(nickName);
    }

    public static Observable<UserInitialData> editUserInitialData2(int stage, String concerns, int birthday) {
        // Action edit. Stage, concerns and the int birthday pass through as given.
        return getApiService(null).editUserInitialData("edit", stage, concerns, birthday);
    }

    public static Observable<List<HospitalServiceEntity>> getHospitalService2(int hospitalId) {
        // No Context, so the request is unbound; the hospital id passes through.
        return getApiService(null).getHospitalService(hospitalId);
    }

    public static Observable<TestTubeServiceBean> getTestTubeService2(Context context, int countryId, int page, int pageSize, int order) {
        // countryId, page, pageSize and order pass through in that order.
        return getApiService(context).getTestTubeService(countryId, page, pageSize, order);
    }

    public static Observable<JsonElement> postIvfFailedReason(int type) {
        // The category string graft_failure is fixed; only the type varies.
        return getApiService(null).postIVFailedReason("graft_failure", type);
    }

}
