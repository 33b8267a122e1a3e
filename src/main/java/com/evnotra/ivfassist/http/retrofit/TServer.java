/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds an implementation
 * whose methods turn annotated arguments into requests, and each returns an RxJava Observable that
 * runs the call when subscribed and emits the response body converted to the declared type. Most
 * methods carry a static base-url header naming a group (api, common, account, bbs, upfile, crazy,
 * show) next to a path relative to the client's base URL; the few that take an @Url argument
 * supply the address themselves and carry no such header. Several paths are reached by more than
 * one verb, so the verb alone selects the operation. The interface holds no state; each call
 * stands on its own.
 */
package com.evnotra.ivfassist.http.retrofit;

import com.evnotra.ivfassist.db.im.DetailMessage;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncRespData;
import com.evnotra.ivfassist.entity.AdvertiseType;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.entity.AppVersionInfo;
import com.evnotra.ivfassist.entity.AskDoctorQuestion;
import com.evnotra.ivfassist.entity.AskQuestionResponse;
import com.evnotra.ivfassist.entity.AssetResult;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.entity.CommonMessages;
import com.evnotra.ivfassist.entity.CommunitySearchTag;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.CountryBean;
import com.evnotra.ivfassist.entity.CouponList;
import com.evnotra.ivfassist.entity.District;
import com.evnotra.ivfassist.entity.DoctorEntity;
import com.evnotra.ivfassist.entity.DoctorsAndCard;
import com.evnotra.ivfassist.entity.EditPostParams;
import com.evnotra.ivfassist.entity.EmbryoInfo;
import com.evnotra.ivfassist.entity.FavoriteBean;
import com.evnotra.ivfassist.entity.Follows;
import com.evnotra.ivfassist.entity.ForgotPasswordParams;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.HospitalDetail;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.HospitalParam;
import com.evnotra.ivfassist.entity.ImageUploadParams;
import com.evnotra.ivfassist.entity.IndexEntryBean;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.Keyword;
import com.evnotra.ivfassist.entity.LocalPushConfig;
import com.evnotra.ivfassist.entity.MobileBindParams;
import com.evnotra.ivfassist.entity.MyFavorite;
import com.evnotra.ivfassist.entity.NearbyHospitalInfo;
import com.evnotra.ivfassist.entity.OtherUserInfo;
import com.evnotra.ivfassist.entity.OwnEntity;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.entity.PoGoodComment;
import com.evnotra.ivfassist.entity.PoRecviews;
import com.evnotra.ivfassist.entity.PostDetail;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.PostReplyParams;
import com.evnotra.ivfassist.entity.RatingInfoEntity;
import com.evnotra.ivfassist.entity.RequestInitInfo;
import com.evnotra.ivfassist.entity.SearchThreadResult;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.entity.SubjectListParams;
import com.evnotra.ivfassist.entity.TestTubeOrderInfo;
import com.evnotra.ivfassist.entity.TestTubeServiceBean;
import com.evnotra.ivfassist.entity.TimeCost;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.entity.UploadFileList;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.entity.UserPeriod;
import com.evnotra.ivfassist.entity.UserSimpleInfo;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.entity.WeiBoLoginOrRegisterParams;
import com.evnotra.ivfassist.ui.bbs.post.PostParam;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.lib.bznettools.TEntity;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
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
import retrofit2.http.QueryName;
import retrofit2.http.Url;

public interface TServer {


    /**
     * 测试AccessToken 是否过期或者可用。
     *
     * @return json
     */
    @GET("app/common_check.json")
    @Headers("base-url:common")
    Observable<JsonElement> checkAccessToken();


    /**
     * 获取三级地址信息
     */
    @GET("ivf/restful/hospital/District.json")
    @Headers("base-url:api")
    Observable<List<District>> getDitricts(@Query("upid") int upid, @Query("level") int level);


    @GET("ivf/restful/hospital/hospital.json")
    @Headers("base-url:api")
    Observable<HospitalInfo> getHospitals(@TEntity @QueryName HospitalParam params);

    /**
     * 缓存 医院列表数据
     */
    @GET("ivf/restful/hospital/list.json")
    @Headers("base-url:api")
    Observable<CacheHospitalInfo> getCacheHosList(@Query("version") int version);

    /**
     * 获取匹配度较高的医院服务项目信息
     */
    @GET("ivf/restful/hospital/service/detail.json")
    @Headers("base-url:api")
    Observable<HospitalDetail> getHospitalDetail(@Query("service_id") String id);

    /**
     * 获取评分评价相关信息
     */
    @GET("app/evaluate_evaluate.json")
    @Headers("base-url:common")
    Observable<RatingInfoEntity> loadUserRatingInfo();

    /**
     * 获取软件评分提交与更新时间间隔(天)
     */
    @GET("app/evaluate_evaluatepoint.json")
    @Headers("base-url:common")
    Observable<JsonElement> getEvaluateUpdateTime();

    /**
     * 提交软件评分
     */
    @PUT("app/evaluate_evaluate.json")
    @Headers("base-url:common")
    @FormUrlEncoded
    Observable<JsonElement> submitRating(@Field("evaluate") String evaluate);


    /**
     * 获取好评列表
     */
    @GET("app/evaluate_best.json")
    @Headers("base-url:common")
    Observable<List<PoGoodComment>> loadGoodComments();


    /**
     * All five arguments are primitive ints, so every one of them is always sent and none can be
     * left out by passing null. To skip a parameter, its type would have to become Integer so that
     * Retrofit can omit null query values. The response maps straight to PostDetail; the reply
     * endpoint below returns only its nested DataEntity.
     */
    @GET("ivf/restful/bbs/thread/detail.json")
    @Headers("base-url:api")
    Observable<PostDetail> getPostDetail(@Query("tid") int tid, @Query("page") int page, @Query("limit") int limit, @Query("order") int order, @Query("source") int source);

    /**
     * Uses the common group and a bbs2 path, unlike the thread detail above, which uses the api
     * group. The result type is PostDetail.DataEntity, so the reply payload must match the shape
     * of the data part of a thread detail. The pid and see values, like the paging values, are
     * always sent because they are primitives.
     */
    @GET("bbs2/post_appreply.json")
    @Headers("base-url:common")
    Observable<PostDetail.DataEntity> getPostReplyDetail(@Query("tid") int tid, @Query("pid") int pid, @Query("see") int see, @Query("page") int page, @Query("limit") int limit);


    @PUT("bbs2/post_reply.json")
    @Headers("base-url:common")
    Observable<JsonElement> putPostReply(@TEntity @Body PostReplyParams params);


    /*-------------------用户收藏 start ------------------------*/

    @FormUrlEncoded
    @POST("bbs2/home_favorite.json")
    @Headers("base-url:common")
    Observable<JsonElement> cancelCollectPost(@Field("idtype") String idtype, @Field("id") long id);

    @DELETE("ivf/restful/bbs/thread/laud.json")
    @Headers("base-url:api")
    Observable<JsonElement> cancelPraisePost(@Query("tid") int tid, @Query("pid") int pid, @Query("source") int source);

    /*-------------------用户收藏 end ------------------------*/

    @GET("ivf/restful/user/list.json")
    @Headers("base-url:api")
    Observable<Map<Integer, UserSimpleInfo>> getPostAuthorList(@Query("uids") String uids);


    /*-------------------个人信息 start ------------------------*/

    /**
     * 获取用户收藏列表
     *
     * @param idType 请求的数据类型
     * @param limit  分页，每页显示的数量
     * @param page   分页的页数
     */
    @GET("bbs2/home_favorite.json")
    @Headers("base-url:common")
    Observable<List<MyFavorite>> getFavtPosts(@Query("idtype") String idType, @Query("limit") int limit, @Query("page") int page);


    /**
     * Takes no arguments, so the list depends only on the session the request carries. An empty
     * JSON array gives an empty list rather than an error.
     */
    @GET("user/recviews.json")
    @Headers("base-url:common")
    Observable<List<PoRecviews>> getRecentViewPosts();


    /*-------------------账户 start ------------------------*/


    /**
     * 忘记密码
     */
    @GET("restful/oauth.json")
    @Headers("base-url:account")
    Observable<JsonElement> forgotPassword(@TEntity @QueryName ForgotPasswordParams params);


    /**
     * 注册
     */
    @POST("restful/register/index.json")
    @Headers("base-url:account")
    @FormUrlEncoded
    Observable<JsonElement> register(@Field("type") String type, @Field("phone") String phone, @Field("mobilecaptcha") String mobileCaptcha, @Field("password") String password);

    /**
     * 获取个人信息
     */
    @GET("restful/personal.json")
    @Headers("base-url:account")
    Observable<JsonElement> loadUserInfo();

    /**
     * 使用账号密码登录
     */
    @FormUrlEncoded
    @POST("restful/evnotra/login.json")
    @Headers("base-url:account")
    Observable<JsonElement> login(@Field("account") String username, @Field("password") String password);


    @POST("restful/register/bind.json")
    @Headers("base-url:account")
    Observable<JsonElement> mobileBind(@TEntity @Body MobileBindParams params);

    /*-------------------帖子发布 start ------------------------*/


    /**
     * 获取上传参数
     */
    @GET("app/user_avatar.json")
    @Headers("base-url:common")
    Observable<ImageUploadParams> getUploadParams();

    /**
     * 上传头像
     */
    @Multipart
    @POST("upload.php")
    @Headers("base-url:upfile")
    Observable<UploadFile> uploadHeadImg(@Part MultipartBody.Part fileName, @Part MultipartBody.Part key, @Part MultipartBody.Part policy,
                                @Part MultipartBody.Part signature, @Part MultipartBody.Part file);

    /**
     * 发帖
     */
    @PUT("ivf/restful/bbs/thread/add.json")
    @Headers("base-url:api")
    Observable<JsonElement> sendPost(@TEntity @Body PostParam params);

    /**
     * 获取帖子图片数量限制信息
     */
    @GET("restful/forum/post/checkpostimg.json")
    @Headers("base-url:bbs")
    Observable<PostImgLimit> getPostImgLimit();

    /**
     * 获取帖子发布-上传的token
     */
    @GET("restful/misc/token.json")
    @Headers("base-url:bbs")
    Observable<JsonElement> getToken(@Query("type") String type);

    /**
     * 获取帖子投票提交结果
     */
    @POST("restful/forum/misc/vote/poll.json")
    @Headers("base-url:bbs")
    @FormUrlEncoded
    Observable<JsonElement> postVote(@Field("tid") int tid, @Field("pollanswers") String pollanswers);


    /**
     * 修改帖子
     */
    @PUT("bbs2/post_reply.json")
    @Headers("base-url:common")
    Observable<JsonElement> putPostEditData(@TEntity @Body EditPostParams params);


    @POST("ivf/restful/bbs/thread/laud.json")
    @FormUrlEncoded
    @Headers("base-url:api")
    Observable<JsonElement> praisePost(@Field("tid") int tid, @Field("pid") int pid, @Query("source") int source);


    /**
     * Writes tags with PUT on the same path that getAllPostTag reads with GET. Tags are passed as
     * one preformatted String field, so callers must build the exact list format the server
     * expects; nothing here splits or checks it.
     */
    @PUT("ivf/restful/bbs/tag/list.json")
    @Headers("base-url:api")
    @FormUrlEncoded
    Observable<JsonElement> putPostTags(@Field("tid") int tid, @Field("tags") String tags);

    /*-------------------社区 start ------------------------*/


    /**
     * 获取指定用户的粉丝列表
     *
     * @param uid      用户的id
     * @param page     页数
     * @param pageSize 每页显示的条数
     * @param sort     排序
     */
    @GET("crazy/user_fans.json")
    @Headers("base-url:common")
    Observable<Follows> getFansList(@Query("uid") long uid, @Query("page") int page, @Query("page_size") int pageSize, @Query("sort") int sort);

    /**
     * 获取指定用户的关注列表
     *
     * @param uid      用户的id
     * @param page     页数
     * @param pageSize 每页显示的条数
     * @param sort     排序
     */
    @GET("crazy/user_follow.json")
    @Headers("base-url:common")
    Observable<Follows> getFollowList(@Query("uid") long uid, @Query("page") int page, @Query("page_size") int pageSize, @Query("sort") int sort);

    /**
     * 取消一个用户的关注
     *
     * @param uid 要取消关注的用户的id
     */
    @DELETE("crazy/user_follow.json")
    @Headers("base-url:common")
    Observable<JsonElement> cancelFollow(@Query("uid") long uid);


    /**
     * 关注一个用户
     *
     * @param uid 要关注的用户的id
     */
    @POST("crazy/user_follow.json")
    @FormUrlEncoded
    @Headers("base-url:common")
    Observable<JsonElement> addFollow(@Field("uid") long uid);

    /**
     * 获取关注信息
     */
    @GET("crazy/user_followids.json")
    @Headers("base-url:common")
    Observable<JsonElement> getFollowIds();


    /*-------------------api ------------------------*/

    @POST("api/openim/report.json")
    @Headers("base-url:crazy")
    @FormUrlEncoded
    Observable<JsonElement> performReport(@Field("uid") int customserviceruid);


    /**
     * 获取绑定二维码信息
     */
    @GET("api/mitao/qrcode.json")
    @Headers("base-url:crazy")
    Observable<JsonElement> updateBindInfo(@Query("type") int type);

    /*
      获取云信用户id和token
     */
    @GET("app/openim_my.json")
    @Headers("base-url:common")
    Observable<JsonElement> getIMUserIdAndPSW();

    /*
           获取云信用户关系
         */
    @GET("api/openim/relation.json")
    @Headers("base-url:crazy")
    Observable<JsonElement> getOpenImRelation(@Query("uid") int uid);

    /*
        获取云信用户信息
    */
    @GET("app/openim_user.json")
    @Headers("base-url:common")
    Observable<JsonElement> getOpenImUser(@Query("type") int type, @Query("uid") int uid, @Query("userid") String userId);

    /**
     * Here version is a long, while getCacheHosList and getCommonMedicate pass an int version.
     * Callers must keep the matching Java type, because the method signature fixes it. The number
     * is sent in decimal either way.
     */
    @GET("ivf/restful/common/apppush.json")
    @Headers("base-url:api")
    Observable<LocalPushConfig> getLocalPushConfig(@Query("version") long version);

    /**
     * 获取推荐医生
     *
     * @param options 请求地址
     * @param params  请求参数
     */
    @POST
    @FormUrlEncoded
    Observable<DoctorEntity> getRecommendDoctors(@Url String options, @FieldMap Map<String, String> params);

    /**
     * 获取推荐的问题回复
     *
     * @param days    天数
     * @param keyword 搜索的关键字
     * @param pIndex  页码
     * @param pSize   结果数
     */
    @GET("chunyu/question_recommend.json")
    @Headers("base-url:common")
    Observable<List<AskDoctorQuestion>> getRecommondQuestionReplys(@Query("days") int days, @Query("keyword") String keyword, @Query("pIndex") int pIndex, @Query("pSize") int pSize);


    /*-------------------微信登录 ------------------------*/

    @POST("restful/evnotra/wechat.json")
    @Headers("base-url:account")
    Observable<JsonElement> loginOrRegisterByWeChat(@TEntity @Body WeChatLoginOrRegisterParams params);


    /*-------------------微博登录 ------------------------*/
    @POST("restful/evnotra/weibo.json")
    @Headers("base-url:account")
    Observable<JsonElement> loginOrRegisterByWeiBo(@TEntity @Body WeiBoLoginOrRegisterParams params);


    /*-------------------问答咨询 ------------------------*/


    @POST
    @FormUrlEncoded
    Observable<AskQuestionResponse> askQuestion(@Url String options, @FieldMap Map<String, String> params);


    /*-------------------------获取主页内容 ------------------*/

    @GET("ivf/restful/index.json")
    @Headers("base-url:api")
    Observable<IndexEntryBean> getIndexEntrys();

    /*-------------------------获取最新入住的医院 ------------------*/

    @GET("ivf/restful/service/latest.json")
    @Headers("base-url:api")
    Observable<List<String>> getLatestOrderInfos();

    /**
     * The query string is sent encoded by Retrofit. If it is null, the parameter is left out of
     * the URL entirely. The page and limit values are always sent. The user search below takes no
     * limit.
     */
    @GET("ivf/restful/common/search.json")
    @Headers("base-url:api")
    Observable<SearchThreadResult> getBBSSearchResult(@Query("query") String query, @Query("page") int page, @Query("limit") int limit);



    /**
     * Gson gets the full generic type PagerAble<SearchUser> from the method signature, so the
     * items inside the pager are parsed as SearchUser. Paging here is controlled by page alone. A
     * null query drops the parameter, as in the thread search.
     */
    @GET("bbs2/user_search.json")
    @Headers("base-url:common")
    Observable<PagerAble<SearchUser>> getUserSearchResult(@Query("query") String query, @Query("page") int page);

    /**
     * Shares cycle.json with getUserPeriods. DELETE removes one cycle chosen by the cycle query
     * parameter; the response is left as raw JSON for the caller to inspect.
     */
    @DELETE("ivf/restful/user/cycle.json")
    @Headers("base-url:api")
    Observable<JsonElement> deleteUserPeriods(@Query("cycle") int cycle);

    /**
     * GET on the same cycle.json that deleteUserPeriods targets. It takes no filter and returns
     * the whole list of periods for the current session.
     */
    @GET("ivf/restful/user/cycle.json")
    @Headers("base-url:api")
    Observable<List<UserPeriod>> getUserPeriods();

    /**
     * 请求初始化信息
     */
    @GET("ivf/restful/period/init.json")
    @Headers("base-url:api")
    Observable<InitInfo> getInitInfo(@Query("cycle") int cycle);


    /**
     * 发送请求初始化信息
     */
    @Headers("base-url:api")
    @POST("ivf/restful/period/init.json")
    Observable<InitInfo> postInitInfo(@TEntity @Body RequestInitInfo params);

    /**
     * Read side of info.json; sysUserInfo below writes to the same path with POST and gets the
     * same UserInfo type back.
     */
    @GET("ivf/restful/user/info.json")
    @Headers("base-url:api")
    Observable<UserInfo> getUserInfo();

    /**
     * Each map entry becomes one form field, with its Integer value written via toString. Retrofit
     * throws if the map itself, any key or any value is null. An empty map is allowed and sends an
     * empty form body. The response is parsed as a full UserInfo, like the GET on this path.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/info.json")
    @Headers("base-url:api")
    Observable<UserInfo> sysUserInfo(@FieldMap Map<String, Integer> params);


    /**
     * 获取指定用户的信息
     */
    @GET("crazy/user_info.json")
    @Headers("base-url:common")
    Observable<OtherUserInfo> getUserCenterInfo(@Query("uid") long userId);

    @GET("bbs/user_reply.json")
    @Headers("base-url:common")
    Observable<JsonElement> getUserReply(@TEntity @QueryName SubjectListParams b2HomeMyPostsBuilder);

    /**
     * Takes no arguments; the tag list comes back already typed as CommunitySearchTag objects.
     */
    @GET("ivf/restful/search/tags.json")
    @Headers("base-url:api")
    Observable<List<CommunitySearchTag>> getSearchTags();

    /**
     * Reads per-cycle data from cycleinfo.json. postEmbryoInfos writes to the same path, so the
     * cycle value must match between the two calls for a read to reflect a write.
     */
    @GET("ivf/restful/user/cycleinfo.json")
    @Headers("base-url:api")
    Observable<EmbryoInfo> getEmbryoInfos(@Query("cycle") int cycle);

    /**
     * Form POST to the same cycleinfo.json path: ov is sent as ovum_num and em as embryo_num. All
     * three are ints, so a zero is sent as 0, not omitted.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/cycleinfo.json")
    @Headers("base-url:api")
    Observable<JsonElement> postEmbryoInfos(@Field("cycle") int cycle, @Field("ovum_num") int ov, @Field("embryo_num") int em);

    /**
     * Takes no arguments; the body is parsed into Config in a single call.
     */
    @GET("ivf/restful/config.json")
    @Headers("base-url:api")
    Observable<Config> getAppConfig();

    /**
     * 获得全部帖子标签
     *
     * @param updateTime 上次拉去时间戳
     */
    @GET("ivf/restful/bbs/tag/list.json")
    @Headers("base-url:api")
    Observable<AllPostTagBean> getAllPostTag(@Query("version") long updateTime);

    /**
     * 获取改名状态及头像
     */
    @GET("ucenter/info.json")
    @Headers("base-url:common")
    Observable<JsonElement> getRenameStatusAndAvatar();

    /**
     * A single form field carries the new name. A null newUserName makes Retrofit skip that field,
     * which leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("app/user_reusername.json")
    @Headers("base-url:common")
    Observable<JsonElement> updateUserName(@Field("newusername") String newUserName);


    /**
     * The whole sync upload is packed into the one form field named param, so the caller
     * serialises the data into that String beforehand. The reply is a list of SyncRespData
     * entries.
     */
    @FormUrlEncoded
    @POST("ivf/restful/user/sync.json")
    @Headers("base-url:api")
    Observable<List<SyncRespData>> postSync(@Field("param") String data);

    /**
     * Both arguments are Strings, so passing null for module or sync_time drops that parameter
     * from the URL, whereas an empty String still sends the name with no value. The download
     * shares the sync.json path with postSync and is told apart from it by the verb.
     */
    @GET("ivf/restful/user/sync.json")
    @Headers("base-url:api")
    Observable<SyncDownloadData> getSync(@Query("module") String module, @Query("sync_time") String sync_time);

    /*-------------------------获取附近医院 ---------------------*/
    @GET("ivf/restful/hospital/about.json")
    @Headers("base-url:api")
    Observable<NearbyHospitalInfo> getNearbyHospitalInfo(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 获取应用程序的版本信息
     */
    @Headers("base-url:common")
    @GET("update/app.json")
    Observable<AppVersionInfo> getAppVersionInfo(@Query("terminal") String terminal, @Query("app") String app);

    /**
     * 获取点赞列表
     */
    @Headers("base-url:api")
    @GET("ivf/restful/bbs/thread/likelist.json")
    Observable<List<FavoriteBean>> loadFavoriteList(@Query("tid") int tid, @Query("page") int page, @Query("limit") int limit);

    /**
     * 求师问道
     */
    @Headers("base-url:api")
    @GET("ivf/restful/doctor/lowest.json")
    Observable<JsonElement> lowestAskDoctor();

    /**
     * 获取医生列表及卡片信息
     */
    @Headers("base-url:api")
    @GET("ivf/restful/doctor/index.json")
    Observable<DoctorsAndCard> getDoctorsAndCard();

    /**
     * 获得国家列表
     */
    @Headers({"base-url:api"})
    @GET("ivf/restful/service/country.json")
    Observable<List<CountryBean>> getCountryList();

    /**
     * 获得试管服务列表
     */
    @Headers({"base-url:api"})
    @GET("ivf/restful/service/index.json")
    Observable<TestTubeServiceBean> getTestTubeService(@Query("country_id") int countryId, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获得预约状态
     */
    @Headers({"base-url:api"})
    @GET("ivf/restful/doctor/reserve.json")
    Observable<TestTubeOrderInfo> getTestTubeOrderInfo(@Query("reserve_type") int reserveType, @Query("service_id") int serviceId);

    /**
     * 提交预约信息
     */
    @Headers({"base-url:api"})
    @FormUrlEncoded
    @POST("ivf/restful/doctor/reserve.json")
    Observable<TestTubeOrderInfo> submitTestTubeOrderInfo(@Field("service_id") int serviceId, @Field("reserve_type") int reserveType, @Field("content") String content, @Field("phone") String phone);

    /**
     * 我的预约取消预约
     */
    @Headers({"base-url:api"})
    @PUT("ivf/restful/doctor/reserve.json")
    @FormUrlEncoded
    Observable<JsonElement> cancelTestTube(@Field("id") int id, @Field("status") int status);

    /**
     * Uses the account group, like login and personal info, rather than the api or bbs groups that
     * serve the posts themselves.
     */
    @GET("restful/own.json")
    @Headers("base-url:account")
    Observable<OwnEntity> getOwnBBSCountInfo();

    /**
     * Takes no arguments; the JSON maps straight to TimeCost.
     */
    @GET("ivf/restful/common/timecost.json")
    @Headers("base-url:api")
    Observable<TimeCost> getTimeCost();

    /**
     * 发送验证码
     */
    @Headers("base-url:account")
    @POST("restful/register/getappmobilecaptcha.json")
    Observable<JsonElement> getVerifyCode(@TEntity @Body VerifyCodeParams params);

    /**
     * 判断手机号是否被注册
     */
    @GET("restful/register/check.json")
    @Headers("base-url:account")
    Observable<JsonElement> doMobileCheck(@Query("type") String type, @Query("verification") String verification);


    /**
     * 取消第三方绑定
     *
     * @param platform 第三方平台
     */
    @FormUrlEncoded
    @POST("restful/evnotra/unbind.json")
    @Headers("base-url:account")
    Observable<JsonElement> unbindThirdAccount(@Field("platform") int platform);


    /**
     * 更新用户的信息
     *
     * @param param 传递的参数
     * @param type  修改类型
     */
    @FormUrlEncoded
    @PUT("restful/personal.json")
    @Headers("base-url:account")
    Observable<JsonElement> updateUserInfo(@Field("type") int type, @Field("params") String param);

    /**
     * 提交联系方式
     *
     * @param param 传递的参数
     * @param type  修改类型
     */
    @FormUrlEncoded
    @POST("restful/personal.json")
    @Headers("base-url:account")
    Observable<JsonElement> submitContactInfor(@Field("type") int type, @Field("params") String param);

    /**
     * 更新消息的已读状态
     *
     * @param type 消息类型
     */
    @FormUrlEncoded
    @POST("restful/pm/summary.json?")
    @Headers("base-url:account")
    Observable<JsonElement> updateMsgStatus(@Field("type") String type);

    /**
     * 请求消息详情
     *
     * @param type  消息类型
     * @param tid   帖子id
     * @param page  页数
     * @param limit 每页结果显示条数
     */
    @GET("restful/pm/noti.json")
    @Headers("base-url:account")
    Observable<List<DetailMessage>> loadMessageDetail(@Query("type") String type, @Query("tid") int tid, @Query("page") int page, @Query("limit") int limit);


    /**
     * 请求消息汇总
     *
     * @param qudao 渠道
     */
    @GET("restful/pm/summary.json")
    @Headers("base-url:account")
    Observable<CommonMessages> loadMessage(@Query("qudao") String qudao);

    /**
     * 单张图片上传
     */
    @Headers("base-url:upfile")
    @Multipart
    @POST("upload.php")
    Observable<UploadFile> postImage(@Part MultipartBody.Part file, @Part MultipartBody.Part clazz);

    /**
     * 图片上传
     */
    @Headers("base-url:upfile")
    @POST("upload_batch.php?__format=json")
    Observable<UploadFileList> postImages(@Body MultipartBody body);

    /*-------------------支付 ------------------------*/

    /**
     * 获取所有的优惠码
     */
    @GET
    Observable<CouponList> getCouponList(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 支付宝下单
     */
    @FormUrlEncoded
    @Headers("base-url:crazy")
    @POST("api/pay/alipayapp2.json")
    Observable<AlipayOrder> postAliPay(@Field("data") String params);

    /**
     * 微信支付下单
     */
    @FormUrlEncoded
    @Headers("base-url:crazy")
    @POST("api/pay/wxpayapp2.json")
    Observable<WXPreOrder> postWXPay(@Field("data") String params);



    /**
     * The only endpoint in the show group. It returns the advert types as a typed list; startup ad
     * clicks and views are reported separately through statisticsStartAD.
     */
    @GET("restful/Ivfassist/alldata.json")
    @Headers("base-url:show")
    Observable<List<AdvertiseType>> getAdvertiseTypeList();

    /**
     * 统计启动广告点击或展现
     */
    @FormUrlEncoded
    @PUT("app/start_tongji.json")
    @Headers("base-url:common")
    Observable<JsonElement> statisticsStartAD(@Field("id") int id, @Field("type") int type);

    /*
    * 获取常用的用药信息
    */
    @GET("ivf/restful/common/medicine.json")
    @Headers("base-url:api")
    Observable<CommonMedicateData> getCommonMedicate(@Query("version") int version);

    /**
     * Returns the same HomeFeedBean element type as getPostList, so one list adapter or parser can
     * take either result.
     */
    @GET("ivf/restful/feeds.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getFeed();

    /**
     * Takes no arguments; the JSON under the shiguanzhushou path is parsed into AssetResult.
     */
    @GET("ivf/restful/shiguanzhushou/forecast.json")
    @Headers("base-url:api")
    Observable<AssetResult> getAssetResult();

    /**
     * All five arguments are ints and always sent, so type, bind_id and order cannot be left out.
     * A page past the end arrives as an empty JSON array, which Gson turns into an empty list.
     */
    @GET("ivf/restful/bbs/list.json")
    @Headers("base-url:api")
    Observable<List<HomeFeedBean>> getPostList(@Query("type") int type, @Query("bind_id") int bind_id, @Query("page") int page, @Query("limit") int limit,@Query("order") int order);

    /**
     * Fetches all keywords in one Keyword object, unlike getSearchTags, which returns a list of
     * CommunitySearchTag.
     */
    @GET("ivf/restful/search/all.json")
    @Headers("base-url:api")
    Observable<Keyword> getAllKeyWords();

    @GET("bbs2/thread_subject.json")
    @Headers("base-url:common")
    Observable<JsonElement> getSubjectList(@TEntity @QueryName SubjectListParams params);

    /**
     * Returns the community tab list already typed as BBSTabBean; no paging or filter is sent.
     */
    @GET("ivf/restful/bbs/tab.json")
    @Headers("base-url:api")
    Observable<List<BBSTabBean>> getBBSTabs();

}
