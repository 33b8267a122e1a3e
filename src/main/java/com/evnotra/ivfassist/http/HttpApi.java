package com.evnotra.ivfassist.http;

import android.content.Context;

import com.evnotra.ivfassist.entity.ADBanner;
import com.evnotra.ivfassist.entity.DiscoverHospitalRankListBean;
import com.evnotra.ivfassist.entity.TimeCost;
import com.evnotra.ivfassist.entity.UserInfo;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Requests of the discover, statistics and profile screens. Those of TServer go through
 * TServerImpl; the others have their own small interface here, on the same Retrofit setup.
 */
public final class HttpApi {

    interface Service {
        @GET("ivf/restful/common/timecost.json")
        @Headers("base-url:api")
        Observable<TimeCost> getTimeCost();

        @GET("ivf/restful/ranking/hospital/discover.json")
        @Headers("base-url:api")
        Observable<DiscoverHospitalRankListBean> getDiscoverHospitalRankList();

        /**
         * type 1 stores the contact of params (a JSON text).
         */
        @FormUrlEncoded
        @POST("restful/personal.json")
        @Headers("base-url:account")
        Observable<JsonElement> postPersonalInfo(@Field("type") int type, @Field("params") String params);
    }

    private HttpApi() {
    }

    private static Service getService(Context context) {
        LifecycleProvider provider = context instanceof LifecycleProvider ? (LifecycleProvider) context : null;
        return TServerImpl.createRetrofit(provider).create(Service.class);
    }

    public static Observable<TimeCost> getTimeCost(Context context) {
        return getService(context).getTimeCost();
    }

    public static Observable<DiscoverHospitalRankListBean> getDiscoverHospitalRankList(Context context) {
        return getService(context).getDiscoverHospitalRankList();
    }

    public static Observable<ADBanner> getADBanner(Context context, int type, int id) {
        return TServerImpl.getADBanner2(context, type, id);
    }

    /**
     * Sets the due and transplant dates (Unix seconds) and answers the updated user.
     */
    public static Observable<UserInfo> modifyDueAndTransplantDate(Context context, long dueDate, long transplantDate) {
        return TServerImpl.getSysUserInfoByTimeRange(context, dueDate, transplantDate);
    }

    public static Observable<JsonElement> postContactInformation(Context context, int type, String json) {
        return getService(context).postPersonalInfo(type, json);
    }
}
