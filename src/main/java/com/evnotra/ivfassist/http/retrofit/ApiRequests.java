/*
 * Wraps the TServer requests in static methods grouped into account, user, follow, community,
 * rating and other topics. Each request asks getService for a fresh service proxy and returns the
 * request's Observable without subscribing to it, so nothing is sent until the caller subscribes.
 * Most methods only forward their arguments. A few prepare them first (login encodes the password,
 * vote joins option ids, uploadImage builds multipart parts) or reshape the answer (getUserTags).
 * Several public methods are other names that call another method of this class and send the very
 * same request.
 */
package com.evnotra.ivfassist.http.retrofit;

import android.content.Context;

import com.evnotra.ivfassist.db.im.DetailMessage;
import com.evnotra.ivfassist.entity.AssetResult;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.CommonMessages;
import com.evnotra.ivfassist.entity.EmbryoInfo;
import com.evnotra.ivfassist.entity.Follows;
import com.evnotra.ivfassist.entity.ForgotPasswordParams;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.MobileBindParams;
import com.evnotra.ivfassist.entity.MyFavorite;
import com.evnotra.ivfassist.entity.NearbyHospitalInfo;
import com.evnotra.ivfassist.entity.OtherUserInfo;
import com.evnotra.ivfassist.entity.PagerAble;
import com.evnotra.ivfassist.entity.PoGoodComment;
import com.evnotra.ivfassist.entity.PoRecviews;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.RatingInfoEntity;
import com.evnotra.ivfassist.entity.SearchUser;
import com.evnotra.ivfassist.entity.SubjectListParams;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.entity.UserSimpleInfo;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.entity.WeChatLoginOrRegisterParams;
import com.evnotra.ivfassist.entity.WeiBoLoginOrRegisterParams;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.seedit.util.Crypt;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The requests of the older screens, over the older TServer interface (same Retrofit setup and
 * servers as TServerImpl). Each takes a context as its lifecycle binding, like TServerImpl.
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    private static TServer getService(Context context) {
        // An activity or fragment context that implements LifecycleProvider is passed on as the
        // binding; any other context, such as the application, gives null.
        LifecycleProvider provider = context instanceof LifecycleProvider ? (LifecycleProvider) context : null;
        // A new Retrofit instance and TServer proxy are built for every request rather than
        // cached.
        return TServerImpl.createRetrofit(provider).create(TServer.class);
    }

    // region 账号

    public static Observable<JsonElement> checkAccessToken(Context context) {
        return getService(context).checkAccessToken();
    }

    /**
     * The password travels encoded, as with TServerImpl's password login.
     */
    public static Observable<JsonElement> login(Context context, String account, String password) {
        return getService(context).login(account, Crypt.encode(password));
    }

    public static Observable<JsonElement> register(Context context, String type, String phone, String mobileCaptcha,
                                                   String password) {
        // All four values are forwarded unchanged, in the order TServer.register takes them.
        return getService(context).register(type, phone, mobileCaptcha, password);
    }

    /**
     * The WeChat and Weibo overloads are chosen by parameter type at compile time and call
     * different TServer methods.
     */
    public static Observable<JsonElement> loginOrRegister(Context context, WeChatLoginOrRegisterParams params) {
        return getService(context).loginOrRegisterByWeChat(params);
    }

    public static Observable<JsonElement> loginOrRegister(Context context, WeiBoLoginOrRegisterParams params) {
        return getService(context).loginOrRegisterByWeiBo(params);
    }

    public static Observable<JsonElement> getVerifyCode(Context context, VerifyCodeParams params) {
        return getService(context).getVerifyCode(params);
    }

    public static Observable<JsonElement> sendVerifyCode(Context context, VerifyCodeParams params) {
        // Sends the same request as getVerifyCode; there is no separate send step.
        return getVerifyCode(context, params);
    }

    public static Observable<JsonElement> checkMobile(Context context, String type, String verification) {
        return getService(context).doMobileCheck(type, verification);
    }

    public static Observable<JsonElement> bindMobile(Context context, MobileBindParams params) {
        return getService(context).mobileBind(params);
    }

    public static Observable<JsonElement> forgotPassword(Context context, ForgotPasswordParams params) {
        return getService(context).forgotPassword(params);
    }

    public static Observable<JsonElement> getValidateToken(Context context, String type) {
        return getService(context).getToken(type);
    }

    // endregion

    // region 用户

    /**
     * 论坛用户资料 (restful/personal.json) as JSON, read with BBSUserInfo.formJson.
     */
    public static Observable<JsonElement> getUserInfo(Context context) {
        return getService(context).loadUserInfo();
    }

    public static Observable<JsonElement> getBBSUserInfo(Context context) {
        // This method and the differently spelled one below are both aliases of getUserInfo and
        // send the same personal.json request.
        return getUserInfo(context);
    }

    public static Observable<JsonElement> getBbsUserInfo(Context context) {
        return getUserInfo(context);
    }

    /**
     * The signed-in user's identity tags (user/list.json for the own uid), as a JSON array of
     * their names.
     */
    public static Observable<JsonElement> getUserTags(Context context) {
        // The uid is read from PrefsUtil when this method runs, not when the Observable is
        // subscribed, so it belongs to the user signed in at call time.
        final int uid = PrefsUtil.getUid();
        // The explicit JsonElement type argument makes map yield an Observable of JsonElement even
        // though the lambda builds a JsonArray.
        return getService(context).getPostAuthorList(String.valueOf(uid)).<JsonElement>map(users -> {
            JsonArray names = new JsonArray();
            // The user list is looked up by the same uid; when that user is absent or has no tags,
            // the result is an empty array, not an error.
            UserSimpleInfo info = users.get(uid);
            if (info != null && info.getUser_tag() != null) {
                for (UserSimpleInfo.UserTagBean tag : info.getUser_tag()) {
                    // Only the tag names are kept; two tags named A and B give ["A","B"].
                    names.add(tag.getName());
                }
            }
            return names;
        });
    }

    /**
     * type 1 stores the contact, 2 the profile; params is the JSON text.
     */
    public static Observable<JsonElement> updateUserInfo(Context context, int type, String params) {
        return getService(context).updateUserInfo(type, params);
    }

    public static Observable<UserInfo> updateUserInfo(Context context, Map<String, Integer> params) {
        // This overload goes to sysUserInfo with numeric fields and answers a UserInfo, unlike the
        // JSON-text overload above.
        return getService(context).sysUserInfo(params);
    }

    public static Observable<JsonElement> getRenameStatus(Context context) {
        return getService(context).getRenameStatusAndAvatar();
    }

    public static Observable<JsonElement> renameUser(Context context, String userName) {
        return getService(context).updateUserName(userName);
    }

    public static Observable<OtherUserInfo> getOtherUserInfo(Context context, long uid) {
        return getService(context).getUserCenterInfo(uid);
    }

    public static Observable<PagerAble<SearchUser>> searchUsers(Context context, String keyword, int page) {
        return getService(context).getUserSearchResult(keyword, page);
    }

    public static Observable<EmbryoInfo> getEmbryoInfo(Context context, int cycle) {
        return getService(context).getEmbryoInfos(cycle);
    }

    // endregion

    // region 关注

    public static Observable<Follows> getFansList(Context context, long uid, int page, int pageSize, int sort) {
        // page, pageSize and sort are passed through unchecked; getFollowList takes the same set.
        return getService(context).getFansList(uid, page, pageSize, sort);
    }

    public static Observable<Follows> getFollowList(Context context, long uid, int page, int pageSize, int sort) {
        return getService(context).getFollowList(uid, page, pageSize, sort);
    }

    public static Observable<JsonElement> addFollow(Context context, long uid) {
        return getService(context).addFollow(uid);
    }

    public static Observable<JsonElement> follow(Context context, long uid) {
        // follow and followUser are both aliases of addFollow.
        return addFollow(context, uid);
    }

    public static Observable<JsonElement> followUser(Context context, long uid) {
        return addFollow(context, uid);
    }

    public static Observable<JsonElement> cancelFollow(Context context, long uid) {
        return getService(context).cancelFollow(uid);
    }

    public static Observable<JsonElement> unfollow(Context context, long uid) {
        // unfollow and unfollowUser are both aliases of cancelFollow.
        return cancelFollow(context, uid);
    }

    public static Observable<JsonElement> unfollowUser(Context context, long uid) {
        return cancelFollow(context, uid);
    }

    // endregion

    // region 社区

    public static Observable<List<BBSTabBean>> getBBSTabs(Context context) {
        return getService(context).getBBSTabs();
    }

    public static Observable<List<HomeFeedBean>> getHomeFeeds(Context context) {
        return getService(context).getFeed();
    }

    public static Observable<List<HomeFeedBean>> getTabFeeds(Context context, int type, int bindId, int page, int pageSize,
                                                             int order) {
        // All five arguments go to getPostList in the same order.
        return getService(context).getPostList(type, bindId, page, pageSize, order);
    }

    public static Observable<JsonElement> praise(Context context, int tid, int pid, int source) {
        return getService(context).praisePost(tid, pid, source);
    }

    public static Observable<JsonElement> cancelPraise(Context context, int tid, int pid, int source) {
        // Takes the same tid, pid and source triple as praise.
        return getService(context).cancelPraisePost(tid, pid, source);
    }

    /**
     * Option ids are sent joined with ",".
     */
    public static Observable<JsonElement> vote(Context context, int tid, List<VoteOption> options) {
        // Each option contributes only its id; options with ids 3, 7 and 12 become "3,7,12".
        StringBuilder answers = new StringBuilder();
        for (VoteOption option : options) {
            // A comma is added only once something is already in the builder, so none precedes the
            // first id; an empty list sends an empty string.
            if (answers.length() > 0) {
                answers.append(',');
            }
            answers.append(option.getId());
        }
        return getService(context).postVote(tid, answers.toString());
    }

    public static Observable<PostImgLimit> getPostImgLimit(Context context) {
        return getService(context).getPostImgLimit();
    }

    public static Observable<JsonElement> getUserPosts(Context context, SubjectListParams params) {
        // Sends the same request as the non-reply case of getMyPostsOrReplies.
        return getService(context).getSubjectList(params);
    }

    public static Observable<JsonElement> getMyPostsOrReplies(Context context, SubjectListParams params, boolean isReply) {
        // isReply picks the endpoint: true sends getUserReply, false getSubjectList, both with the
        // same params.
        return isReply ? getService(context).getUserReply(params) : getService(context).getSubjectList(params);
    }

    public static Observable<List<MyFavorite>> getFavoriteList(Context context, String idType, int limit, int page) {
        return getService(context).getFavtPosts(idType, limit, page);
    }

    public static Observable<JsonElement> deleteFavorite(Context context, String idType, long id) {
        // Sends cancelCollectPost, taking the same kind of idType as getFavoriteList.
        return getService(context).cancelCollectPost(idType, id);
    }

    public static Observable<List<PoRecviews>> getRecentViews(Context context) {
        return getService(context).getRecentViewPosts();
    }

    public static Observable<CommonMessages> getCommonMessages(Context context, String channel) {
        return getService(context).loadMessage(channel);
    }

    public static Observable<List<DetailMessage>> getDetailMessages(Context context, String type, int tid, int page, int limit) {
        return getService(context).loadMessageDetail(type, tid, page, limit);
    }

    // endregion

    // region 评分

    public static Observable<RatingInfoEntity> getRatingInfo(Context context) {
        return getService(context).loadUserRatingInfo();
    }

    public static Observable<RatingInfoEntity> getUserRatingInfo(Context context) {
        // Alias of getRatingInfo.
        return getRatingInfo(context);
    }

    public static Observable<JsonElement> getEvaluateUpdateTime(Context context) {
        return getService(context).getEvaluateUpdateTime();
    }

    public static Observable<JsonElement> submitRating(Context context, String evaluate) {
        // evaluate is sent as the caller prepared it; nothing here builds or checks it.
        return getService(context).submitRating(evaluate);
    }

    public static Observable<List<PoGoodComment>> getGoodComments(Context context) {
        return getService(context).loadGoodComments();
    }

    // endregion

    // region 其他

    public static Observable<AssetResult> getAssetResult(Context context) {
        return getService(context).getAssetResult();
    }

    public static Observable<NearbyHospitalInfo> getNearbyHospitalInfo(Context context, double latitude, double longitude) {
        // Both coordinates go through as doubles, latitude first.
        return getService(context).getNearbyHospitalInfo(latitude, longitude);
    }

    public static Observable<JsonElement> getAskDoctorPrice(Context context) {
        return getService(context).lowestAskDoctor();
    }

    public static Observable<JsonElement> getOpenImAccount(Context context) {
        return getService(context).getIMUserIdAndPSW();
    }

    public static Observable<JsonElement> getRelation(Context context, int uid) {
        // uid is an int here and in reportUser, while the follow and profile methods take a long.
        return getService(context).getOpenImRelation(uid);
    }

    public static Observable<JsonElement> reportUser(Context context, int uid) {
        return getService(context).performReport(uid);
    }

    public static Observable<UploadFile> uploadImage(Context context, File file) {
        // The upload carries the file part plus a fixed class field of ivf, the same part names
        // HttpClient's postImage uses.
        return getService(context).postImage(filePart(file), MultipartBody.Part.createFormData("class", "ivf"));
    }

    public static Observable<UploadFile> uploadFile(Context context, File file) {
        return uploadImage(context, file);
    }

    private static MultipartBody.Part filePart(File file) {
        // The body streams the file only when the request is written, so a missing file surfaces
        // through the Observable's onError rather than here.
        RequestBody body = RequestBody.create(file, MediaType.parse("image/*"));
        // The part is named file and carries the file's own name as its filename.
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    // endregion
}
