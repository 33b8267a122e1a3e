/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method pairs an HTTP
 * verb and a relative path with a base-url header tag, one of common, api, label, bbs, upfile or
 * account. Its parameters map onto query keys, form fields, multipart parts or a whole request
 * body. Each call returns an RxJava Observable, and a converter turns the response into the
 * declared type, often a raw Gson JsonElement. Many paths are reached by more than one method,
 * split by verb, by an action value or by the declared result type, so the read and the write of
 * one resource sit in separate methods. No state is held here.
 */
package com.evnotra.ivfassist.http;

import androidx.annotation.Nullable;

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
import com.evnotra.ivfassist.entity.HospitalDetail;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.HospitalInfoBean;
import com.evnotra.ivfassist.entity.HospitalRankDetailBean;
import com.evnotra.ivfassist.entity.HospitalRealShotListBean;
import com.evnotra.ivfassist.entity.HospitalTagBean;
import com.evnotra.ivfassist.entity.IxdeTixEntity;
import com.evnotra.ivfassist.entity.IVFWikiBean;
import com.evnotra.ivfassist.entity.IVFWikiItemDetailBean;
import com.evnotra.ivfassist.entity.ImageUploadParams;
import com.evnotra.ivfassist.entity.IndexEntryBean;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.IvfTipBean;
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
import com.evnotra.ivfassist.entity.UserSimpleInfo;
import com.evnotra.ivfassist.entity.UserSpaceInfo;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.entity.VideoListItem;
import com.evnotra.ivfassist.entity.VlogBean;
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
import com.evnotra.ivfassist.ui.bbs.post.PostParam;
import com.evnotra.ivfassist.ui.diet.bean.CategoryItem;
import com.evnotra.ivfassist.ui.diet.bean.DietDetailItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItemModel;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.lib.bznettools.TEntity;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * Retrofit builds the implementation from these annotations alone, and an RxJava 2 call adapter is
 * needed to produce each Observable. The request goes out only on subscribe and again on every new
 * subscription, so a caller that subscribes twice sends the request twice.
 */
public interface TServer {
    //region only get
    @GET("bbs2/post_appreply.json")
    @Headers("base-url:common")
    Observable<PostReplyBean> getPostReplyDetail(@Query("tid") int tid, @Query("pid") int pid, @Query("see") int see, @Query("page") int page, @Query("limit") int limit);

    /**
     * Both values are Strings, so a null terminal or app drops that key from the query rather than
     * sending an empty value.
     */
    @GET("update/app.json")
    @Headers("base-url:common")
    Observable<AppVersionInfo> getAppVersionInfo(@Query("terminal") String terminal, @Query("app") String app);

    /**
     * The boxed cycle lets callers leave it out. For example, uid 5 with a null cycle requests
     * details.json?uid=5, while cycle 3 gives uid=5&cycle=3.
     */
    @GET("ivf/restful/cost/details.json")
    @Headers("base-url:api")
    Observable<AccountBookBean> getSharedAccountBook(@Query("uid") int uid, @Query("cycle") Integer cycle);

    /**
     * Takes no arguments; the response from app/user_avatar.json is converted straight into
     * ImageUploadParams.
     */
    @GET("app/user_avatar.json")
    @Headers("base-url:common")
    Observable<ImageUploadParams> getUploadParams();

    /**
     * state is a primitive int, so it is sent on every call, including when it is 0.
     */
    @GET("hospital/index.json")
    @Headers("base-url:common")
    Observable<OnlineHospitalBean> getOnlineHospitalIndex(@Query("state") int state);

    /**
     * Reads the same user/info.json path that sysUserInfo posts to and getRegeditInfo PUTs to, all
     * under the api tag.
     */
    @GET("ivf/restful/user/info.json")
    @Headers("base-url:api")
    Observable<UserInfo> getUserInfo();

    /**
     * Sent as a GET under the label tag. service_id is a String and is omitted when null, type is
     * always present, and the reply stays a raw JsonElement.
     */
    @GET("restful/shiguan/service/salesleads.json")
    @Headers("base-url:label")
    Observable<JsonElement> sendSelesleads(@Query("type") int type, @Query("service_id") String service_id);

    /**
     * Both query values are Strings and drop out when null; the reply is converted into
     * WeChatKefuEntity.
     */
    @GET("zaoren/api/pay/feature/weixinworkkefu.json")
    @Headers("base-url:api")
    Observable<WeChatKefuEntity> getWeiXinWorkKefu(@Query("action") String action, @Query("module") String module);

    /**
     * All four ints are always sent, so a country id of 0 and an order of 0 reach the server as
     * explicit values, for example ?country_id=0&page=1&limit=20&order=0.
     */
    @GET("ivf/restful/service/index.json")
    @Headers("base-url:api")
    Observable<TestTubeServiceBean> getTestTubeService(@Query("country_id") int countryId, @Query("page") int page, @Query("limit") int limit, @Query("order") int order);

    /**
     * The reply is a bare JSON array converted element by element into CountryBean; no paging keys
     * are sent.
     */
    @GET("ivf/restful/service/country.json")
    @Headers("base-url:api")
    Observable<List<CountryBean>> getCountryList();

    @GET("ivf/restful/search/all.json")
    @Headers("base-url:api")
    Observable<Keyword> getAllKeyWords();

    /**
     * The tab list is a JSON array converted into BBSTabBean items; getBBSMoreTabs reads the
     * neighbouring tag/tab path the same way.
     */
    @GET("ivf/restful/bbs/tab.json")
    @Headers("base-url:api")
    Observable<List<BBSTabBean>> getBBSTabs();

    @GET("ivf/restful/bbs/tag/tab.json")
    @Headers("base-url:api")
    Observable<List<BBSMoreTabTag>> getBBSMoreTabs();

    /**
     * Of the seven keys, only shield_type can be left out, by passing null, because it is the only
     * String. For example, type 1, bind_id 0, page 1, limit 20, order 0 and is_first 1 with a null
     * shield_type sends six query keys.
     */
    @GET("ivf/restful/bbs/list.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getPostList(@Query("type") int type, @Query("bind_id") int bind_id, @Query("page") int page,
                                                 @Query("limit") int limit, @Query("order") int order, @Query("shield_type") String shield_type, @Query("is_first") int is_first);

    /**
     * version is an int sent on every call, and the reply is converted whole into
     * CacheHospitalInfo.
     */
    @GET("ivf/restful/hospital/list.json")
    @Headers("base-url:api")
    Observable<CacheHospitalInfo> getCacheHosList(@Query("version") int version);

    /**
     * question_id is taken as a String, so a numeric id must be turned into text by the caller; a
     * null omits the key.
     */
    @GET("doctor/restful/problem/Convinfo2.json")
    @Headers("base-url:api")
    Observable<ConvDetailBean> getConvInfo(@Query("question_id") String question_id);

    @GET("ivf/restful/doctor/index.json")
    @Headers("base-url:api")
    Observable<DoctorsAndCard> getDoctorsAndCard();

    /**
     * The notice comes back as a raw JsonElement, so reading its fields is left to the caller.
     */
    @GET("ivf/restful/common/notice.json")
    @Headers("base-url:api")
    Observable<JsonElement> getCommonNotice();

    /**
     * Follows the same pattern as getCacheHosList: an int version sent every time, with
     * CommonMedicateData as the result.
     */
    @GET("ivf/restful/common/medicine.json")
    @Headers("base-url:api")
    Observable<CommonMedicateData> getCommonMedicate(@Query("version") int version);

    /**
     * keyword is a String, so a null keyword sends only page and limit, which are ints and always
     * present.
     */
    @GET("ivf/restful/medicine/list.json")
    @Headers("base-url:api")
    Observable<DrugManualListBean> getDrugManualList(@Query("keyword") String keyword, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/medicine/detail.json")
    @Headers("base-url:api")
    Observable<DrugManualDetailBean> getDrugManualDetail(@Query("id") int id);

    /**
     * Unlike getFeed2 there is no page key; shield_type drops out when null and is_first is always
     * sent.
     */
    @GET("ivf/restful/feeds.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getFeed(@Query("shield_type") String shield_type, @Query("is_first") int is_first);

    /**
     * The v2 feed sends action, type, bind_id, page and shield_type but no limit. Only action and
     * shield_type can be omitted, by passing null.
     */
    @GET("ivf/restful/v2_index/feeds.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getFeed2(@Query("action") String action, @Query("type") int type, @Query("bind_id") int bind_id, @Query("page") int page, @Query("shield_type") String shield_type);

    /**
     * Pages over liked items with page and limit, both ints and always present, and returns a bare
     * list.
     */
    @GET("ivf/restful/user/like.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getMyLike(@Query("page") int page, @Query("limit") int limit);

    /**
     * module is the only query key and is omitted when null; the reply is converted into PayInfo.
     */
    @GET("ivf/restful/pay/feature_info.json")
    @Headers("base-url:api")
    Observable<PayInfo> getPayInfo(@Query("module") String module);

    @GET("ivf/restful/user/personal.json")
    @Headers("base-url:api")
    Observable<BBSUserInfo> getPersonInfo();

    /**
     * uids travels as a single String query value. The reply's JSON object keys are converted into
     * Integer map keys, so each key must parse as an integer or conversion fails.
     */
    @GET("ivf/restful/user/list.json")
    @Headers("base-url:api")
    Observable<Map<Integer, UserSimpleInfo>> getPostAuthorList(@Query("uids") String uids);

    /**
     * uid, page and limit are all ints and always sent; replies come back as a bare list.
     */
    @GET("ivf/restful/user/reply.json")
    @Headers("base-url:api")
    Observable<List<ReplyBean>> getReply(@Query("uid") int uid, @Query("page") int page, @Query("limit") int limit);

    /**
     * Has the same uid, page and limit shape as getReply, plus an int hide value that is always
     * present.
     */
    @GET("ivf/restful/user/thread.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getMyThread(@Query("uid") int uid, @Query("page") int page, @Query("limit") int limit, @Query("hide") int hide);

    /**
     * page, limit and type are all ints sent on every call, and the result is converted into
     * MyPublishBean.
     */
    @GET("ivf/restful/user/common.json")
    @Headers("base-url:api")
    Observable<MyPublishBean> getCommon(@Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * search is a String, so a null omits it.
     */
    @GET("ivf/restful/polymeric/live/list.json")
    @Headers("base-url:api")
    Observable<LiveListBean> getLiveList(@Query("page") int page, @Query("limit") int limit, @Query("search") String search, @Query("classify_id") int classify_id, @Query("location_type") int location_type);

    /**
     * live_id is the only key; this shares the polymeric/live path prefix with getLiveList and
     * getLiveclassify.
     */
    @GET("ivf/restful/polymeric/live/info.json")
    @Headers("base-url:api")
    Observable<LiveInfoBean> getLiveInfo(@Query("live_id") int live_id);

    @GET("ivf/restful/polymeric/live/classify.json")
    @Headers("base-url:api")
    Observable<LiveclassifyBean> getLiveclassify();

    /**
     * This is the GET side of v2/user/initial.json; editUserInitialData POSTs to the same path and
     * also returns UserInitialData.
     */
    @GET("ivf/restful/v2/user/initial.json")
    @Headers("base-url:api")
    Observable<UserInitialData> getUserInitialData(@Query("action") String action);

    /**
     * Uses GET with a single int type key and returns the reply as raw JSON.
     */
    @GET("zaoren/api/mitao/qrcode.json")
    @Headers("base-url:api")
    Observable<JsonElement> updateBindInfo(@Query("type") int type);

    /**
     * isAdd is an int, so both 0 and 1 are sent as explicit values.
     */
    @GET("user/leancloud.json")
    @Headers("base-url:common")
    Observable<LeanCloudInfo> getMyLeanCloudInfo(@Query("isAdd") int isAdd);

    @GET("chunyu/user_couponuser.json")
    @Headers("base-url:common")
    Observable<CouponList> getCouponList(@QueryMap Map<String, String> params);

    /**
     * service_id is a String here, while getTestTubeOrderInfo takes it as an int.
     */
    @GET("ivf/restful/web/contact.json")
    @Headers("base-url:api")
    Observable<TestTubeContact> getTestTubeContact(@Query("service_id") String service_id);

    /**
     * This is the GET side of hospital/user_ribbon.json; postUserRibbon POSTs to the same path
     * with no fields.
     */
    @GET("hospital/user_ribbon.json")
    @Headers("base-url:common")
    Observable<JsonElement> getUserRibbon();

    /**
     * type and bind_id are ints and always sent, so a bind_id of 0 still appears in the URL.
     */
    @GET("ivf/restful/ad/banner.json")
    @Headers("base-url:api")
    Observable<ADBanner> getADBanner(@Query("type") int type, @Query("bind_id") int bind_id);

    /**
     * Both keys are required ints; for example, type 1 and day 14 give ?type=1&day=14.
     */
    @GET("ivf/restful/others/tips/dailytips.json")
    @Headers("base-url:api")
    Observable<DailyTipsInfo> loadDailyTips(@Query("type") int type, @Query("day") int day);

    /**
     * entry_type and position are ints sent every time; the result is a VlogBean, the same type
     * getAuthorVideos returns.
     */
    @GET("ivf/restful/bbs/thread/nextvideo.json")
    @Headers("base-url:api")
    Observable<VlogBean> getNextVideo(@Query("entry_type") int entry_type, @Query("position") int position);

    @GET("ivf/restful/others/tips/weeklychange.json")
    @Headers("base-url:api")
    Observable<MotherAndBabyChangeInfo> loadWeeklychange(@Query("week") int week);

    @GET("ivf/restful/bbs/thread/authorsvideos.json")
    @Headers("base-url:api")
    Observable<VlogBean> getAuthorVideos(@Query("tid") int tid, @Query("page") int page, @Query("limit") int limit);

    /**
     * The reply is a bare list rather than a paged wrapper, so the page position lives only in the
     * page and limit the caller passes.
     */
    @GET("ivf/restful/video/index.json")
    @Headers("base-url:api")
    Observable<List<VideoListItem>> getVideoList(@Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/mall/index.json")
    @Headers("base-url:api")
    Observable<MallIndexBean> getMallIndex();

    /**
     * doctor_id is an int sent under the common tag, and the reply becomes DoctorDetailInfo.
     */
    @GET("chunyu/User_doctordetail.json")
    @Headers("base-url:common")
    Observable<DoctorDetailInfo> getDoctorDetailInfo(@Query("doctor_id") int doctor_id);

    /**
     * module_id is a boxed Long, so a null drops it, leaving only module, page, limit and order in
     * the query.
     */
    @GET("ivf/restful/bbs/find/list.json")
    @Headers("base-url:api")
    Observable<DiscoverModulePostList> getDiscoverPosts(@Query("module") String module, @Query("module_id") Long module_id, @Query("page") int page, @Query("limit") int limit, @Query("order") int order);

    /**
     * Hospital filters come from the map as query pairs, with the same null-entry rule as
     * getCouponList.
     */
    @GET("ivf/restful/hospital/hospital.json")
    @Headers("base-url:api")
    Observable<HospitalInfo> getHospitals(@QueryMap Map<String, String> params);

    /**
     * upid and level are ints, so a 0 in either is sent rather than omitted.
     */
    @GET("ivf/restful/hospital/District.json")
    @Headers("base-url:api")
    Observable<List<District>> getDitricts(@Query("upid") int upid, @Query("level") int level);

    /**
     * The Java names page and limit bind to the query keys pIndex and pSize, so page 1 and limit
     * 10 give ?doctor_id=…&pIndex=1&pSize=10.
     */
    @GET("chunyu/question_question.json")
    @Headers("base-url:common")
    Observable<List<AdvisoryBean>> getAdvisoryList(@Query("doctor_id") int doctor_id, @Query("pIndex") int page, @Query("pSize") int limit);

    /**
     * Another query-map call, here returning a JSON array converted into HospitalCenterBean items.
     */
    @GET("reproductive/hospital.json")
    @Headers("base-url:common")
    Observable<List<HospitalCenterBean>> getHospitalCenters(@QueryMap Map<String, String> params);

    @GET("reproductive/tag.json")
    @Headers("base-url:common")
    Observable<HospitalTagBean> getHospitalTags();

    /**
     * The GET lists cycles; deleteUserPeriods sends a DELETE to the same cycle.json with a cycle
     * key.
     */
    @GET("ivf/restful/user/cycle.json")
    @Headers("base-url:api")
    Observable<List<UserPeriod>> getUserPeriods();

    /**
     * Reads the data for one cycle; postEmbryoInfos writes ovum and embryo counts to the same
     * cycleinfo.json path.
     */
    @GET("ivf/restful/user/cycleinfo.json")
    @Headers("base-url:api")
    Observable<EmbryoInfo> getEmbryoInfos(@Query("cycle") int cycle);

    /**
     * action is a String query value; postHomeDataClick POSTs to the same v2/index/index.json with
     * action and id as form fields.
     */
    @GET("ivf/restful/v2/index/index.json")
    @Headers("base-url:api")
    Observable<HomeDataEntity> getHomeData(@Query("action") String action);

    /**
     * Shares v2/tips/list.json with postIvfTips, which posts action, id and an optional view.
     */
    @GET("ivf/restful/v2/tips/list.json")
    @Headers("base-url:api")
    Observable<IvfTipBean> getIvfTips(@Query("action") String action);

    /**
     * The result is a plain list of strings with no wrapping bean.
     */
    @GET("ivf/restful/service/latest.json")
    @Headers("base-url:api")
    Observable<List<String>> getLatestOrderInfos();

    /**
     * is_index is an int sent on every call.
     */
    @GET("ivf/restful/search/tags.json")
    @Headers("base-url:api")
    Observable<List<CommunitySearchTag>> getSearchTags(@Query("is_index") int is_index);

    @GET("ivf/restful/hospital/info.json")
    @Headers("base-url:api")
    Observable<HospitalInfoBean> getHospitalInfo(@Query("hospital_id") int hospital_id);

    /**
     * Reads hospital/threads.json; all five ints are sent, so a tag_id of 0 is passed explicitly.
     */
    @GET("ivf/restful/hospital/threads.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getDoctorPostList(@Query("hospital_id") int hospital_id, @Query("tag_id") int tag_id, @Query("page") int page, @Query("limit") int limit, @Query("order") int order);

    @GET("ivf/restful/bbs/diary.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getDiaryList(@Query("page") int page, @Query("limit") int limit);

    /**
     * This is the GET side of realshot.json; postHospitalRealShot posts an image string to the
     * same path.
     */
    @GET("ivf/restful/hospital/realshot.json")
    @Headers("base-url:api")
    Observable<HospitalRealShotListBean> getHospitalRealShots(@Query("hospital_id") int hospital_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Uses the doctor/restful prefix and returns a list of HospitalServiceEntity for one hospital
     * id.
     */
    @GET("doctor/restful/hospital/hospitalservice.json")
    @Headers("base-url:api")
    Observable<List<HospitalServiceEntity>> getHospitalService(@Query("hospital_id") int hospitalId);

    /**
     * The Java serviceId binds to the service_id key and, being a String, is omitted when null.
     */
    @GET("ivf/restful/hospital/service/detail.json")
    @Headers("base-url:api")
    Observable<HospitalDetail> getHospitalDetail(@Query("service_id") String serviceId);

    /**
     * query is a String and omitted when null, while type, page and limit always go out.
     */
    @GET("ivf/restful/common/search.json")
    @Headers("base-url:api")
    Observable<SearchThreadResult> getBBSSearchResult(@Query("query") String query, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/search/topic.json")
    @Headers("base-url:api")
    Observable<List<TopicBean>> getTopicSearchResult(@Query("query") String query, @Query("page") int page, @Query("limit") int limit);

    /**
     * The result is wrapped in PagerAble, and the only keys are query and page, with no limit.
     */
    @GET("bbs2/user_search.json")
    @Headers("base-url:common")
    Observable<PagerAble<SearchUser>> getUserSearchResult(@Query("query") String query, @Query("page") int page);

    @GET("ivf/restful/user/space.json")
    @Headers("base-url:api")
    Observable<UserSpaceInfo> getUserSpaceInfo(@Query("uid") int uid);

    /**
     * user_block.json serves three verbs: GET lists blocked users here, PUT blocks via
     * submitBlockUser and DELETE unblocks via submitUnblockUser.
     */
    @GET("bbs2/user_block.json")
    @Headers("base-url:common")
    Observable<PagerAble<BlockedUserInfo>> getBlockedUsers(@Query("is_get_userinfo") int is_get_userinfo, @Query("page") int page, @Query("limit") int limit);

    /**
     * All five ints are present on every call, for example type 1, mode 0, order 0, page 1 and
     * limit 20.
     */
    @GET("ivf/restful/topic/list.json")
    @Headers("base-url:api")
    Observable<List<TopicListBean2>> getTopicList(@Query("type") int type, @Query("mode") int mode, @Query("order") int order, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/topic/detail.json")
    @Headers("base-url:api")
    Observable<TopicDetailBean> getTopicDetail(@Query("topic_id") int topic_id, @Query("order") int order, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/ranking/hospital/list.json")
    @Headers("base-url:api")
    Observable<List<RankListBean>> getHospitalRankList();

    /**
     * Takes only page, with no limit key in the query.
     */
    @GET("ivf/restful/bbs/thread/digest.json")
    @Headers("base-url:api")
    Observable<EssencePostListBean> getEssencePostList(@Query("page") int page);

    /**
     * The page size key here is named size rather than limit.
     */
    @GET("ivf/restful/experience/list.json")
    @Headers("base-url:api")
    Observable<ExperiencePostBean> getExperiencePostList(@Query("adapter_id") int adapter_id, @Query("page") int page, @Query("size") int size);

    /**
     * ad_id is the only key, and the results reuse the HomeFeedBean list type of the feed calls.
     */
    @GET("ivf/restful/ad/graphic.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getPicAdv(@Query("ad_id") int ad_id);

    /**
     * Keyed by tid rather than the uid that getSharedAccountBook uses, and the amount comes back
     * as raw JSON.
     */
    @GET("ivf/restful/cost/amount.json")
    @Headers("base-url:api")
    Observable<JsonElement> getSharedAccountBookAmount(@Query("tid") int tid);

    /**
     * tid, source and bucket_id are all ints and always present; praisePost and submitNoInterested
     * also send a bucket_id.
     */
    @GET("ivf/restful/bbs/thread/info.json")
    @Headers("base-url:api")
    Observable<PostMainFloorBean> getThreadMainFloor(@Query("tid") int tid, @Query("source") int source, @Query("bucket_id") int bucket_id);

    @GET("ivf/restful/bbs/thread/meme.json")
    @Headers("base-url:api")
    Observable<ThreadMeme> getThreadMeme(@Query("tid") int tid);

    /**
     * Takes tid plus page, limit and order, all ints, and returns the replies as a bare list.
     */
    @GET("ivf/restful/bbs/thread/replies.json")
    @Headers("base-url:api")
    Observable<List<PostReplyBean>> getThreadReplies(@Query("tid") int tid, @Query("page") int page, @Query("limit") int limit, @Query("order") int order);

    @GET("ivf/restful/bbs/reward/gift.json")
    @Headers("base-url:api")
    Observable<PostGiftsInfo> getPostGiftsInfo(@Query("tid") int tid);

    /**
     * The Java parameter names pIndex and pSize match the server's paging keys directly.
     */
    @GET("ivf/restful/bbs/reward/giftlist.json")
    @Headers("base-url:api")
    Observable<ReceivedGiftsInfo> getReceivedGiftsList(@Query("pIndex") int pIndex, @Query("pSize") int pSize);

    @GET("ivf/restful/polymeric/index.json")
    @Headers("base-url:api")
    Observable<PolymericIndexBean> getPolymericIndex();

    @GET("ivf/restful/ranking/hospital/detail.json")
    @Headers("base-url:api")
    Observable<HospitalRankDetailBean> getHospitalRankDetail(@Query("rank_id") int rank_id, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/pedia/item.json")
    @Headers("base-url:api")
    Observable<List<IVFWikiBean>> getIVFWikiList();

    /**
     * single is an int sent with every request alongside item_id.
     */
    @GET("ivf/restful/pedia/itemdetail.json")
    @Headers("base-url:api")
    Observable<IVFWikiItemDetailBean> getIVFWikiItemDetail(@Query("item_id") int item_id, @Query("single") int single);

    /**
     * category and bind_id are both ints, so 0 values are sent rather than dropped.
     */
    @GET("ivf/restful/guide/list.json")
    @Headers("base-url:api")
    Observable<StrategyBean> getStrategyInfo(@Query("category") int category, @Query("bind_id") int bind_id);

    @GET("ivf/restful/guide/info.json")
    @Headers("base-url:api")
    Observable<StrategyDetailBean> getStrategyDetail(@Query("entry_id") int entry_id);

    @GET("ivf/restful/index.json")
    @Headers("base-url:api")
    Observable<IndexEntryBean> getIndexEntrys();

    @GET("ivf/restful/bbs/post/meme.json")
    @Headers("base-url:api")
    Observable<PostMeme> getPostMeme();

    /**
     * Tagged bbs, as are deletePost, report and postVote.
     */
    @GET("restful/forum/post/checkpostimg.json")
    @Headers("base-url:bbs")
    Observable<PostImgLimit> getPostImgLimit();

    /**
     * keyword is the only key that can be omitted, by passing null; the other four ints are always
     * sent.
     */
    @GET("ivf/restful/caneat/list.json")
    @Headers("base-url:api")
    Observable<DietItemModel> getIVFDietList(@Query("type") int type,
                                               @Query("keyword") String keyword, @Query("category") int category, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/caneat/info.json")
    @Headers("base-url:api")
    Observable<DietDetailItem> getIVFDietDetail(@Query("id") int id);

    /**
     * These four methods cover caneat (list, info, category, hot), and the four pregnancy diet
     * methods below use the same shapes under others/diet.
     */
    @GET("ivf/restful/caneat/category.json")
    @Headers("base-url:api")
    Observable<List<CategoryItem>> getIVFCategoryItem();

    @GET("ivf/restful/caneat/hot.json")
    @Headers("base-url:api")
    Observable<List<DietItem>> getIVFPopularDietSearch();

    /**
     * 孕期营养
     */

    @GET("ivf/restful/others/diet/list.json")
    @Headers("base-url:api")
    Observable<DietItemModel> getPregancyDietList(@Query("type") int type,
                                                    @Query("keyword") String keyword, @Query("category") int category, @Query("page") int page, @Query("limit") int limit);

    /**
     * Same shape as getIVFDietDetail, but under others/diet.
     */
    @GET("ivf/restful/others/diet/info.json")
    @Headers("base-url:api")
    Observable<DietDetailItem> getPregnantDietDetail(@Query("id") int id);

    @GET("ivf/restful/others/diet/category.json")
    @Headers("base-url:api")
    Observable<List<CategoryItem>> getPregnantCategoryItem();

    @GET("ivf/restful/others/diet/hot.json")
    @Headers("base-url:api")
    Observable<List<DietItem>> getPregnantPopularDietSearch();

    @GET("ivf/restful/user/stage/guide.json")
    @Headers("base-url:api")
    Observable<StageGuideBean> getStageGuide(@Query("stage") int stage);

    /**
     * This is the GET side of period/init.json; postInitInfo sends a RequestInitInfo body to the
     * same path and also returns InitInfo.
     */
    @GET("ivf/restful/period/init.json")
    @Headers("base-url:api")
    Observable<InitInfo> getInitInfo(@Query("cycle") int cycle);

    /**
     * version is a long here, unlike the int version keys of getCacheHosList and
     * getCommonMedicate.
     */
    @GET("ivf/restful/common/apppush.json")
    @Headers("base-url:api")
    Observable<LocalPushConfig> getLocalPushConfig(@Query("version") long version);

    /**
     * This is the read side of push/switch.json; submitPushEnableStatus PUTs an int status to the
     * same path.
     */
    @GET("ivf/restful/push/switch.json")
    @Headers("base-url:api")
    Observable<JsonElement> getPushEnableStatus();

    /**
     * The GET reads all tags for a long version, and putPostTags PUTs a thread's tags to the same
     * tag/list.json.
     */
    @GET("ivf/restful/bbs/tag/list.json")
    @Headers("base-url:api")
    Observable<AllPostTagBean> getAllPostTag(@Query("version") long version);

    @GET("ivf/restful/config.json")
    @Headers("base-url:api")
    Observable<Config> getAppConfig();

    @GET("ivf/restful/service/consultant.json")
    @Headers("base-url:api")
    Observable<List<ConsultantBean>> getTestTubeConsultant(@Query("item_id") int item_id);

    /**
     * This is the GET side of user/tool.json; postUserTool writes tool_ids there.
     */
    @GET("ivf/restful/user/tool.json")
    @Headers("base-url:api")
    Observable<List<IxdeTixEntity>> getUserTool();

    @GET("ivf/restful/tool/list.json")
    @Headers("base-url:api")
    Observable<List<IxdeTixEntity>> getToolList();

    /**
     * Tagged api even though the path starts with wx/university; postLiveLike and postQiNiuShare
     * use the same prefix.
     */
    @GET("wx/university/restful/univ/live/qiniu/popularity.json")
    @Headers("base-url:api")
    Observable<LivePopularity> getLivePopularity(@Query("id") int id);

    @GET("ivf/restful/v2/survey/home/ad.json")
    @Headers("base-url:api")
    Observable<IvfGuideAdEntity> getIvfGuideAds(@Query("action") String action);

    /**
     * 查询预留信息
     *
     * @param service_id   服务id
     * @return response TestTubeOrderInfo
     */
    @GET("ivf/restful/doctor/reserve.json")
    @Headers("base-url:api")
    Observable<TestTubeOrderInfo> getTestTubeOrderInfo(@Query("reserve_type") int reserve_type, @Query("service_id") int service_id);

    /**
     * This is the GET side of message/point.json; updateMessagePoint POSTs an int type to it.
     */
    @GET("ivf/restful/message/point.json")
    @Headers("base-url:api")
    Observable<JsonElement> loadMessagePoint();

    @GET("ivf/restful/bbs/thread/likelist.json")
    @Headers("base-url:api")
    Observable<List<FavoriteBean>> loadFavoriteList(@Query("tid") int tid, @Query("page") int page, @Query("limit") int limit);

    /**
     * This is the download half of sync. module and sync_time are Strings, so either is dropped
     * when null, and postSync uploads to the same path.
     */
    @GET("ivf/restful/user/sync.json")
    @Headers("base-url:api")
    Observable<SyncDownloadData> getSync(@Query("module") String module, @Query("sync_time") String sync_time);

    /**
     * @param pageIndex 页码
     */
    @GET("ivf/restful/v2/global/institution/list.json")
    @Headers("base-url:api")
    Observable<GlobalIvfHospitalPageEntity> getGlobalIvfHospitalDetail(@Query("action") String action, @Query("region_id") long regionId, @Query("page") int pageIndex);

    /**
     * 获取对应地区的详情主页
     */
    @GET("ivf/restful/v2/global/institution/region.json")
    @Headers("base-url:api")
    Observable<GlobalIvfDetailEntity> getGlobalIvfDetail(@Query("action") String action, @Query("id") long id);

    /**
     * 获得所有的大区信息
     */
    @GET("ivf/restful/v2/global/institution/region.json")
    @Headers("base-url:api")
    Observable<List<RegionIvfSimpleInfoBean>> getAllRegionIvf(@Query("action") String action);

    /**
     * The reply is a JSON object whose keys become String map keys, each holding a list converted
     * into ArticleBean items.
     */
    @GET("ivf/restful/polymeric/articles.json")
    @Headers("base-url:api")
    Observable<Map<String, List<ArticleBean>>> getArticleList(@Query("search") String search, @Query("page") int page, @Query("limit") int limit);

    @GET("ivf/restful/v2/global/institution/thread.json")
    @Headers("base-url:api")
    Observable<GlobalIvfThreadsBean> getGlobalIvfThreads(@Query("action") String action, @Query("page") int page, @Nullable @Query("sort") String sort);

    @GET("ivf/restful/v2/global/institution/ad.json")
    @Headers("base-url:api")
    Observable<IvfAdvertise> getGlobalIvfMainAD(@Query("action") String action);

    /**
     * The Java appcode binds to the app_code key, and both Strings drop out when null.
     */
    @GET("app/configkeys.json")
    @Headers("base-url:common")
    Observable<ShareSDKConfigListEntity> getThirdConfigKeys(@Query("action") String action, @Query("app_code") String appcode);

    /**
     * This is the GET side of questionnaire.json; postIvfQuestionnaire POSTs to it with an action
     * plus a field map.
     */
    @GET("ivf/restful/v2/survey/home/questionnaire.json")
    @Headers("base-url:api")
    Observable<JsonElement> getIvfQuestionnaire(@Query("action") String action);

    /**
     * Takes no parameters, uses GET and returns raw JSON, as does cashcheck below.
     */
    @GET("ivf/restful/bbs/reward/cashwithdraw.json")
    @Headers("base-url:api")
    Observable<JsonElement> cashWithdraw();

    @GET("ivf/restful/bbs/reward/cashcheck.json")
    @Headers("base-url:api")
    Observable<JsonElement> cashcheck();

    /**
     * tid is a long here, while most tid keys in this interface are ints; bucket_id is an int and
     * always sent.
     */
    @GET("ivf/restful/bbs/thread/notinterested.json")
    @Headers("base-url:api")
    Observable<JsonElement> submitNoInterested(@Query("tid") long tid, @Query("bucket_id") int bucket_id);


    /**
     * Sends a PUT with a form body of phone_prefix and phone to user/info.json and converts the
     * reply into RegeditInfo.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/user/info.json")
    @Headers("base-url:api")
    Observable<RegeditInfo> getRegeditInfo(@Field("phone_prefix") String phone_prefix, @Field("phone") String phone);

    /**
     * The Java page and PageSize bind to pIndex and pSize, and keyword drops out when null.
     */
    @GET("chunyu/question_recommend.json")
    @Headers("base-url:common")
    Observable<List<AskDoctorQuestion>> getRecommondQuestionReplys(@Query("keyword") String keyword, @Query("pIndex") int page, @Query("pSize") int PageSize);

    /**
     * Three GET methods share blessv2_index.json and differ only in the declared response type;
     * closeUnPayBless and postBless POST to the same path.
     */
    @GET("tools/blessv2_index.json")
    @Headers({"base-url:common"})
    Observable<BlessDataEntity> getBlessData(@Query("action") String action);

    /**
     * Adds an int page to the shared action query, and the reply becomes BlessListEntity.
     */
    @GET("tools/blessv2_index.json")
    @Headers({"base-url:common"})
    Observable<BlessListEntity> getBlessList(@Query("action") String action, @Query("page") int page);

    /**
     * Here the reply is expected to be a JSON array, converted into BlessGoodsEntity items.
     */
    @GET("tools/blessv2_index.json")
    @Headers({"base-url:common"})
    Observable<List<BlessGoodsEntity>> getBlessGoods(@Query("action") String action);

    /**
     * This is the GET side of blesslighting.json; postBlessLighting sends action as a form field
     * and returns the same type.
     */
    @GET("tools/blesslighting.json")
    @Headers({"base-url:common"})
    Observable<BlessLightingEntity> getBlessLighting(@Query("action") String action);


    //endregion

    //region get put delete

    @DELETE("crazy/user_follow.json")
    @Headers("base-url:common")
    Observable<JsonElement> delFollow(@Query("uid") int uid);

    @DELETE("ivf/restful/user/cycle.json")
    @Headers("base-url:api")
    Observable<JsonElement> deleteUserPeriods(@Query("cycle") int cycle);

    /**
     * Tagged bbs; type is a String and drops out when null, while tid and pid are always sent.
     */
    @DELETE("restful/forum/admin_post.json")
    @Headers("base-url:bbs")
    Observable<JsonElement> deletePost(@Query("type") String type, @Query("tid") int tid, @Query("pid") int pid);

    /**
     * Reverses praisePost with a DELETE, sending tid, pid and source as query keys and, unlike
     * that POST, no bucket_id.
     */
    @DELETE("ivf/restful/bbs/thread/laud.json")
    @Headers("base-url:api")
    Observable<JsonElement> cancelPraisePost(@Query("tid") int tid, @Query("pid") int pid, @Query("source") int source);

    /**
     * The Java uid binds to the block_uid query key of the DELETE.
     */
    @DELETE("bbs2/user_block.json")
    @Headers("base-url:common")
    Observable<JsonElement> submitUnblockUser(@Query("block_uid") int uid);

    /**
     * A POST with the form fields tid, pid and status, all ints and always present.
     */
    @FormUrlEncoded
    @POST("ivf/restful/bbs/post/replynotice.json")
    @Headers("base-url:api")
    Observable<JsonElement> setWeChatReplyNotice(@Field("tid") int tid, @Field("pid") int pid, @Field("status") int status);

    //endregion

    //region put

    @FormUrlEncoded
    @POST("crazy/user_follow.json")
    @Headers("base-url:common")
    Observable<JsonElement> addFollow(@Field("uid") int uid, @Field("type") int type, @Field("uids") String uids);

    /**
     * params travels as one String form field next to the int type.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/user/personal.json")
    @Headers("base-url:api")
    Observable<JsonElement> putPersonInfo(@Field("type") int type, @Field("params") String params);

    /**
     * hospital_id is boxed, so a null drops it from the form and only region is sent; the Java
     * region_name binds to region.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/hospital/reserve.json")
    @Headers("base-url:api")
    Observable<JsonElement> putReserve(@Field("region") String region_name, @Field("hospital_id") Integer hospital_id);

    /**
     * A PUT to doctor/reserve.json, the same path that getTestTubeOrderInfo reads and
     * submitTestTubeOrderInfo POSTs to.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/doctor/reserve.json")
    @Headers("base-url:api")
    Observable<JsonElement> cancelTestTube(@Field("id") int id, @Field("status") int status);

    /**
     * A PUT with a form body under the account tag; a null phone_prefix, phone or password drops
     * that field.
     */
    @FormUrlEncoded
    @PUT("restful/app/resetpwd.json")
    @Headers("base-url:account")
    Observable<JsonElement> setPassword(@Field("phone_prefix") String phone_prefix, @Field("phone") String phone,
                                          @Field("password") String password);

    /**
     * A POST with the single newusername form field under the common tag.
     */
    @FormUrlEncoded
    @POST("app/user_reusername.json")
    @Headers("base-url:common")
    Observable<JsonElement> updateUserName(@Field("newusername") String newusername);

    @FormUrlEncoded
    @PUT("app/start_tongji.json")
    @Headers("base-url:common")
    Observable<JsonElement> statisticsStartAD(@Field("id") String id, @Field("type") int type);

    /**
     * Six form fields: the Strings ids, name, mobile and remark are omitted when null, while
     * item_id and from always go out.
     */
    @FormUrlEncoded
    @PUT("restful/shiguan/service/service.json")
    @Headers("base-url:label")
    Observable<JsonElement> putOrderTestTubeConsultant(@Field("item_id") int item_id, @Field("ids") String ids,
                                                         @Field("name") String name, @Field("mobile") String mobile, @Field("remark") String remark,
                                                         @Field("from") int from);

    /**
     * The PUT counterpart of getAllPostTag, sending tid and a single tags string.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/bbs/tag/list.json")
    @Headers("base-url:api")
    Observable<JsonElement> putPostTags(@Field("tid") int tid, @Field("tags") String tags);

    /**
     * Two methods PUT to post_reply.json with different body types, PostReplyParams here and
     * EditPostParams in putPostEditData. The converter serialises whichever body is passed.
     */
    @PUT("bbs2/post_reply.json")
    @Headers("base-url:common")
    Observable<JsonElement> putPostReply(@TEntity @Body PostReplyParams params);

    @PUT("bbs2/post_reply.json")
    @Headers("base-url:common")
    Observable<JsonElement> putPostEditData(@TEntity @Body EditPostParams params);

    @FormUrlEncoded
    @PUT("ivf/restful/bbs/thread/viewlog.json")
    @Headers("base-url:api")
    Observable<JsonElement> putViewlog(@Field("tid") int tid);


    @FormUrlEncoded
    @PUT("ivf/restful/push/switch.json")
    @Headers("base-url:api")
    Observable<JsonElement> submitPushEnableStatus(@Field("status") int status);

    @FormUrlEncoded
    @PUT("bbs2/user_block.json")
    @Headers("base-url:common")
    Observable<JsonElement> submitBlockUser(@Field("block_uid") int uid);

    /**
     * topic_id and status are ints sent as form fields on every call.
     */
    @FormUrlEncoded
    @PUT("ivf/restful/topic/follow.json")
    @Headers("base-url:api")
    Observable<JsonElement> setFollow(@Field("topic_id") int topic_id, @Field("status") int status);

    //endregion

    //region post

    /**
     * 上传token
     */
    @Multipart
    @POST("upload_token.php")
    @Headers("base-url:upfile")
    Observable<UploadToken> postVideo(@Part MultipartBody.Part clazz, @Part MultipartBody.Part fileType, @Part MultipartBody.Part fileName);

    /**
     * This is the upload half of sync: all the data goes in one param String field, and the reply
     * is a list of SyncRespData.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/sync.json")
    @Headers("base-url:api")
    Observable<List<SyncRespData>> postSync(@Field("param") String syncData);

    /**
     * 上传头像
     *
     * @return UploadFile
     */
    @Multipart
    @POST("upload.php")
    @Headers("base-url:upfile")
    Observable<UploadFile> uploadHeadImg(@Part MultipartBody.Part file, @Part MultipartBody.Part clazz, @Part MultipartBody.Part forcename, @Part MultipartBody.Part authkey, @Part MultipartBody.Part callback);

    /**
     * 上传图片
     *
     * @param file 文件
     */
    @Multipart
    @POST("upload.php")
    @Headers("base-url:upfile")
    Observable<UploadFile> postImage(@Part MultipartBody.Part file, @Part MultipartBody.Part clazz);

    @Headers("base-url:upfile")
    @POST("upload_batch.php?__format=json")
    Observable<UploadFileList> postImages(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("chunyu/question_ask.json")
    @Headers("base-url:common")
    Observable<AskQuestionResponse> askQuestion(@FieldMap Map<String, String> map);

    /**
     * Sent as a POST with a field map, under the same null-entry rule as askQuestion, and the
     * reply becomes DoctorEntity.
     */
    @FormUrlEncoded
    @POST("chunyu/user_dtrecommend.json")
    @Headers("base-url:common")
    Observable<DoctorEntity> getRecommendDoctors(@FieldMap Map<String, String> map);

    /**
     * data is a single String field; the Alipay call below takes the same field on a different
     * path and returns AlipayOrder instead of WXPreOrder.
     */
    @FormUrlEncoded
    @POST("zaoren/api/pay/wxpayapp2.json")
    @Headers("base-url:api")
    Observable<WXPreOrder> postWXPay(@Field("data") String data);

    /**
     * rtype and message are Strings and drop out when null, while rid, tid and fid are always sent
     * as ints.
     */
    @FormUrlEncoded
    @POST("restful/misc/report.json")
    @Headers("base-url:bbs")
    Observable<JsonElement> report(@Field("rtype") String rtype, @Field("rid") int rid, @Field("tid") int tid, @Field("fid") int fid, @Field("message") String message);

    @FormUrlEncoded
    @POST("zaoren/api/pay/alipayapp2.json")
    @Headers("base-url:api")
    Observable<AlipayOrder> postAliPay(@Field("data") String data);

    /**
     * pollanswers is one String field next to the int tid.
     */
    @FormUrlEncoded
    @POST("restful/forum/misc/vote/poll.json")
    @Headers("base-url:bbs")
    Observable<JsonElement> postVote(@Field("tid") int tid, @Field("pollanswers") String pollanswers);

    /**
     * Writes both counts for one cycle; for example, cycle 2, ovum_num 8 and embryo_num 3 give the
     * form cycle=2&ovum_num=8&embryo_num=3.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/cycleinfo.json")
    @Headers("base-url:api")
    Observable<JsonElement> postEmbryoInfos(@Field("cycle") int cycle, @Field("ovum_num") int ovum_num, @Field("embryo_num") int embryo_num);

    @POST("hospital/user_ribbon.json")
    @Headers("base-url:common")
    Observable<JsonElement> postUserRibbon();

    /**
     * app_id and status are ints and always sent, while token and os drop out when null.
     */
    @FormUrlEncoded
    @POST("app/android_os.json")
    @Headers("base-url:common")
    Observable<JsonElement> uploadHuaWeiPushToken(@Field("app_id") int app_id, @Field("status") int status,
                                                    @Field("token") String token, @Field("os") String os);

    @FormUrlEncoded
    @POST("ivf/restful/push/token.json")
    @Headers("base-url:api")
    Observable<JsonElement> updatePushToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("ivf/restful/message/point.json")
    @Headers("base-url:api")
    Observable<JsonElement> updateMessagePoint(@Field("type") int type);

    /**
     * A PUT with a PostParam body to thread/add.json, under the api tag.
     */
    @PUT("ivf/restful/bbs/thread/add.json")
    @Headers("base-url:api")
    Observable<JsonElement> sendPost(@TEntity @Body PostParam body);

    /**
     * Sends bucket_id, which cancelPraisePost's DELETE does not.
     */
    @FormUrlEncoded
    @POST("ivf/restful/bbs/thread/laud.json")
    @Headers("base-url:api")
    Observable<JsonElement> praisePost(@Field("tid") int tid, @Field("pid") int pid, @Field("source") int source, @Field("bucket_id") int bucket_id);

    @FormUrlEncoded
    @POST("ivf/restful/bbs/thread/servicebookentrance.json")
    @Headers("base-url:api")
    Observable<JsonElement> postServiceBookEntrance(@Field("action") String action, @Field("id") int id);

    @FormUrlEncoded
    @POST("bbs2/thread_sharecount.json")
    @Headers("base-url:common")
    Observable<JsonElement> postThreadSharecount(@Field("tid") int tid);

    /**
     * Both body-based unified pay calls send the same UnifiedPayParams to one path and differ only
     * in the declared result, here WXPreOrder.
     */
    @POST("pay/restful/pay/unifiedpay.json")
    @Headers("base-url:api")
    Observable<WXPreOrder> doUnifiedPayByWechat(@TEntity @Body UnifiedPayParams params);

    /**
     * The same request as doUnifiedPayByWechat, but the reply is converted into AlipayOrder.
     */
    @POST("pay/restful/pay/unifiedpay.json")
    @Headers("base-url:api")
    Observable<AlipayOrder> doUnifiedPayByAli(@TEntity @Body UnifiedPayParams params);

    /**
     * The POST side of blessv2_index.json, with action and id as String form fields.
     */
    @FormUrlEncoded
    @POST("tools/blessv2_index.json")
    @Headers({"base-url:common"})
    Observable<JsonElement> closeUnPayBless(@Field("action") String action, @Field("id") String id);

    /**
     * Combines a fixed action field with a field map. A map entry keyed action adds a second
     * action field, and null map entries throw.
     */
    @FormUrlEncoded
    @POST("tools/blessv2_index.json")
    @Headers({"base-url:common"})
    Observable<BlessListEntity.BlessItemEntity> postBless(@Field("action") String action, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tools/blesslighting.json")
    @Headers({"base-url:common"})
    Observable<BlessLightingEntity> postBlessLighting(@Field("action") String action);

    /**
     * The Java tools binds to a single tool_ids String field.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/tool.json")
    @Headers("base-url:api")
    Observable<JsonElement> postUserTool(@Field("tool_ids") String tools);

    /**
     * img_str is one String field next to the int hospital_id.
     */
    @FormUrlEncoded
    @POST("ivf/restful/hospital/realshot.json")
    @Headers("base-url:api")
    Observable<JsonElement> postHospitalRealShot(@Field("hospital_id") int hospital_id, @Field("img_str") String img_str);

    @FormUrlEncoded
    @POST("ivf/restful/v2/index/index.json")
    @Headers("base-url:api")
    Observable<JsonElement> postHomeDataClick(@Field("action") String action, @Field("id") int id);

    /**
     * num is sent as an int with the live id, and the reply becomes LiveLikeEntity.
     */
    @FormUrlEncoded
    @POST("wx/university/restful/univ/live/qiniu/like.json")
    @Headers("base-url:api")
    Observable<LiveLikeEntity> postLiveLike(@Field("id") int id, @Field("num") int num);

    /**
     * clickType binds to click_type, technology drops out when null, and region_id is a long.
     */
    @FormUrlEncoded
    @POST("ivf/restful/v2/global/institution/userservice.json")
    @Headers("base-url:api")
    Observable<JsonElement> postGlobalIvfUserService(@Field("action") String action, @Field("click_type") int clickType, @Field("technology") String technology, @Field("region_id") long region_id);

    @FormUrlEncoded
    @POST("ivf/restful/v2/global/institution/showquestion.json")
    @Headers("base-url:api")
    Observable<JsonElement> postGlobalIvfQuestion(@Field("action") String action, @Field("id") int questionId);

    @FormUrlEncoded
    @POST("wx/university/restful/univ/live/qiniu/share.json")
    @Headers("base-url:api")
    Observable<JsonElement> postQiNiuShare(@Field("id") int id);

    /**
     * All three fields are ints and always present.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/ext.json")
    @Headers("base-url:api")
    Observable<JsonElement> postExtInfo(@Field("type") int type, @Field("transplant_date") int transplant_date, @Field("hospital_id") int hospital_id);

    /**
     * action is a fixed field and the rest comes from the map, where a null key or value throws
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("ivf/restful/v2/survey/home/questionnaire.json")
    @Headers("base-url:api")
    Observable<JsonElement> postIvfQuestionnaire(@Field("action") String action, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("ivf/restful/v2/user/stage.json")
    @Headers("base-url:api")
    Observable<JsonElement> postIVFailedReason(@Field("action") String action, @Field("type") int type);

    /**
     * concerns is a String and is omitted when null, while stage and birthday are ints and always
     * sent.
     */
    @FormUrlEncoded
    @POST("ivf/restful/v2/user/initial.json")
    @Headers("base-url:api")
    Observable<UserInitialData> editUserInitialData(@Field("action") String action, @Field("stage") int stage,
                                                      @Field("concerns") String concerns, @Field("birthday") int birthday);

    /**
     * view is a nullable Integer, so id 42 with a null view sends only action and id.
     */
    @FormUrlEncoded
    @POST("ivf/restful/v2/tips/list.json")
    @Headers("base-url:api")
    Observable<JsonElement> postIvfTips(@Field("action") String action, @Field("id") long id, @Field("view") @Nullable Integer view);

    /**
     * A body POST to period/init.json that returns the same InitInfo type as getInitInfo.
     */
    @Headers("base-url:api")
    @POST("ivf/restful/period/init.json")
    Observable<InitInfo> postInitInfo(@TEntity @Body RequestInitInfo params);

    /**
     * The form variant of unified pay. pay_type and orderId are boxed and dropped when null, while
     * amount is an int and always sent. With every String and pay_type set but orderId null, five
     * fields go out.
     */
    @FormUrlEncoded
    @POST("pay/restful/pay/unifiedpay.json")
    @Headers("base-url:api")
    Observable<WXPreOrder> unifiedWechatPay(@Field("project_code") String projectCode, @Field("pay_type") Integer pay_type, @Field("amount") int amount,
                                              @Field("app_code") String app_code, @Field("order_id") Integer orderId, @Field("case_params") String case_params);

    /**
     * Same six fields and path as unifiedWechatPay; only the result type, AlipayOrder, differs.
     */
    @FormUrlEncoded
    @POST("pay/restful/pay/unifiedpay.json")
    @Headers("base-url:api")
    Observable<AlipayOrder> unifiedAliPay(@Field("project_code") String projectCode, @Field("pay_type") Integer pay_type, @Field("amount") int amount,
                                            @Field("app_code") String app_code, @Field("order_id") Integer orderId, @Field("case_params") String case_params);

    /**
     * enable is an int sent as a form field with tid.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/cost.json")
    @Headers("base-url:api")
    Observable<JsonElement> submitAccountBookShareStatus(@Field("tid") int tid, @Field("enable") int enable);

    /**
     * This path is shared with postHospitalOrderBookCall, and the two differ only by action and
     * the click_type field.
     */
    @FormUrlEncoded
    @POST("restful/shiguan/service/servicebook.json")
    @Headers("base-url:label")
    Observable<JsonElement> postHospitalOrderClick(@Field("action") String action, @Field("click_type") int click_type);

    @FormUrlEncoded
    @POST("restful/shiguan/service/servicebook.json")
    @Headers("base-url:label")
    Observable<JsonElement> postHospitalOrderBookCall(@Field("action") String action);

    /**
     * push_id and click_time are longs and tag_id and start_up are ints, so all four are always
     * sent.
     */
    @FormUrlEncoded
    @POST("ivf/restful/push/click.json")
    @Headers("base-url:api")
    Observable<JsonElement> submitPushClickCount(@Field("tag_id") int tag_id, @Field("push_id") long push_id, @Field("start_up") int start_up, @Field("click_time") long click_time);

    /**
     * A POST to doctor/reserve.json in which content and phone are Strings and dropped when null.
     */
    @FormUrlEncoded
    @POST("ivf/restful/doctor/reserve.json")
    @Headers("base-url:api")
    Observable<TestTubeOrderInfo> submitTestTubeOrderInfo(@Field("service_id") int serviceId, @Field("reserve_type") int reserve_type, @Field("content") String content, @Field("phone") String phone);

    /**
     * Every field is boxed, so only non-null ones are posted; stage 3 with the rest null sends
     * just stage=3. The reply is converted into UserInfo.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/info.json")
    @Headers("base-url:api")
    Observable<UserInfo> sysUserInfo(@Field("stage") Integer stage, @Field("show_cycle") Integer show_cycle,
                                       @Field("due_date") Long due_date, @Field("transplant_date") Long transplant_date);

    /**
     * Retrofit ignores annotation order here. The four Strings drop out when null, while type and
     * uid always go out.
     */
    @Headers("base-url:account")
    @POST("restful/dypns/auth.json")
    @FormUrlEncoded
    Observable<LoginInfo> submitAuth(@Field("scene_code") String sceneCode, @Field("type") int type, @Field("uid") int uid, @Field("sdk_version") String sdkVersion, @Field("access_code") String accessCode, @Field("phone") String phone);

    /**
     * A body POST under the account tag; bindWeiBo has the same shape with
     * WeiBoLoginOrRegisterParams.
     */
    @Headers("base-url:account")
    @POST("restful/evnotra/wechat.json")
    Observable<JsonElement> bindWeChat(@TEntity @Body WeChatLoginOrRegisterParams params);

    @Headers("base-url:account")
    @POST("restful/evnotra/weibo.json")
    Observable<JsonElement> bindWeiBo(@TEntity @Body WeiBoLoginOrRegisterParams params);

    /**
     * The platform is an int, so it is always in the form.
     */
    @Headers("base-url:account")
    @POST("restful/evnotra/unbind.json")
    @FormUrlEncoded
    Observable<JsonElement> unbindThirdAccount(@Field("platform") int platform);

    /**
     * account and password travel in the form body rather than the URL.
     */
    @Headers("base-url:account")
    @POST("restful/evnotra/login.json")
    @FormUrlEncoded
    Observable<LoginInfo> login(@Field("account") String account, @Field("password") String password);

    /**
     * @param phone_prefix 电话号码前缀
     * @param phone        电话号码
     * @param mobilecaptcha 验证码
     * @param is_debug 是否调试
     */
    @Headers("base-url:account")
    @POST("restful/app/codelogin.json")
    @FormUrlEncoded
    Observable<LoginInfo> loginByCode(@Field("phone_prefix") String phone_prefix,
                                        @Field("phone") String phone,
                                        @Field("mobilecaptcha") String mobilecaptcha, @Field("is_debug") int is_debug);

    /**
     * 第三方快捷登录
     *
     * @param params ThirdPhoneParams
     * @return LoginInfo
     */
    @Headers("base-url:account")
    @POST("restful/app/thirdphone.json")
    Observable<LoginInfo> postThirdPhone(@TEntity @Body ThirdPhoneParams params);
    //endregion

    @Headers("base-url:account")
    @POST("restful/register/getappmobilecaptcha.json")
    Observable<JsonElement> getVerifyCode(@TEntity @Body VerifyCodeParams params);
}
