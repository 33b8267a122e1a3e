package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权用户基本信息
 */
public class Oauth implements Serializable {
    private static final long serialVersionUID = 1L;

    public OauthItem qzone; // qq空间
    public OauthItem sina; // 新浪微博
    public OauthItem wechat; // 微信用户
    public OauthItem facebook; // facebook
    public OauthItem mobile; // 手机用户
    
    /**
     * Every key must be present; a missing key throws JSONException, which is only logged, and a
     * partly filled Oauth is still returned. Fields after the failing key stay null. Null input is
     * not caught.
     */
    public static Oauth fromJson(JSONObject jsonObject) {
        Oauth oauth = null;

        try {
            oauth = new Oauth();
            oauth.qzone = (OauthItem.fromJson(jsonObject.getJSONObject("qzone")));
            oauth.sina = (OauthItem.fromJson(jsonObject.getJSONObject("sina")));
            oauth.wechat = (OauthItem.fromJson(jsonObject.getJSONObject("wechat")));
            oauth.facebook = (OauthItem.fromJson(jsonObject.getJSONObject("facebook")));
            oauth.mobile = (OauthItem.fromJson(jsonObject.getJSONObject("mobile")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return oauth;
    }

    public OauthItem getFacebook() {
        return facebook;
    }

    public OauthItem getMobile() {
        return mobile;
    }

    public OauthItem getQzone() {
        return qzone;
    }

    public OauthItem getSina() {
        return sina;
    }

    public OauthItem getWechat() {
        return wechat;
    }

    public void setFacebook(OauthItem facebook) {
        this.facebook = facebook;
    }

    public void setMobile(OauthItem mobile) {
        this.mobile = mobile;
    }

    public void setQzone(OauthItem qzone) {
        this.qzone = qzone;
    }

    public void setSina(OauthItem sina) {
        this.sina = sina;
    }

    public void setWechat(OauthItem wechat) {
        this.wechat = wechat;
    }

    @NonNull
    @Override
    public String toString() {
        // Needs qzone, sina, wechat and facebook to be non-null. Mobile is not printed.
        return "Oauth [qzone=" + qzone.toString() + ", sina="
                + sina.toString() + ", wechat=" + wechat.toString()
                + ", facebook=" + facebook.toString() + "]";
    }
}
