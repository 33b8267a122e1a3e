package com.evnotra.ivfassist.http;

/**
 * Addresses of the older forum requests (run through HttpClient) and of pages opened in the web
 * view, all on the server of ApiConfig.
 */
public final class ApiUrls {

    private static final String BASE = ApiConfig.BASE_URL;

    public static final String BBS_BASE_URL = ApiConfig.BBS_URL;

    // 论坛接口
    public static final String USER_INFO = BASE + "restful/bbs/user/info.json";
    public static final String BOARD_LIST = BASE + "restful/bbs/forum/list.json";
    public static final String POST_TYPES = BASE + "restful/bbs/forum/types.json?fid=";
    public static final String POST_TYPE_LIST = BASE + "restful/bbs/forum/type_list.json?fid=";
    public static final String SORT_LIST = BASE + "restful/bbs/forum/sort.json";
    public static final String postThreadUrl = BASE + "restful/bbs/thread/post.json";
    public static final String postImageSettingUrl = BASE + "restful/bbs/post/image_setting.json";
    public static final String POST_IMG_LIMIT = BASE + "restful/forum/post/checkpostimg.json";
    public static final String ESSENCE_POST_LIST = BASE + "restful/bbs/thread/essence.json";
    public static final String POST_DETAIL = BASE + "restful/bbs/thread/detail.json";
    public static final String HIDE_POST = BASE + "restful/bbs/post/hide.json";
    public static final String SET_BEST_ANSWER = BASE + "restful/bbs/post/best.json";
    public static final String PRAISE_POST = BASE + "restful/bbs/post/praise.json";
    public static final String POST_PRAISE = PRAISE_POST;
    public static final String VOTE = BASE + "restful/bbs/thread/vote.json";
    public static final String POST_VOTE = VOTE;
    public static final String ACTIVITY_APPLY = BASE + "restful/bbs/thread/activity.json?";
    public static final String URGE_REVIEW = BASE + "restful/bbs/post/urge.json";
    public static final String FAVORITE = BASE + "restful/bbs/favorite.json";
    public static final String MY_POSTS = BASE + "restful/bbs/user/threads.json";
    public static final String MY_REPLIES = BASE + "restful/bbs/user/replies.json";

    // 推送别名
    public static final String ALIAS_PREFIX = "ivf_";
    public static final String UNBIND_ALIAS = BASE + "restful/push/unbind_alias.json?alias=" + ALIAS_PREFIX;

    // 网页
    public static final String FEEDBACK_URL = ApiConfig.urlFeedBack;
    public static final String FORGET_PASSWORD = BASE + "ivf/password/reset/?from=app";
    public static final String VALIDATION_PAGE = BASE + "app/code.html";
    public static final String WINNER_LIST = BASE + "ivf/rating/winners/";
    public static final String ASSET_TEST_URL = BASE + "ivf/asset/test/";
    public static final String REPRODUCTIVE_CENTER_URL = BASE + "ivf/hospital/nearby/";
    public static final String DOCTOR_URL = BASE + "zhuanjia/";
    public static final String DOCTOR_PAGE_URL = BASE + "zhuanjia/doctors/";
    public static final String ASK_DOCTOR_DETAIL_URL = BASE + "zhuanjia/question/?id=";
    public static final String MY_CONSULTATION_URL = BASE + "zhuanjia/my/consultation/";
    public static final String MY_RESERVATION_URL = BASE + "ivf/my/reservation/";

    private ApiUrls() {
    }
}
