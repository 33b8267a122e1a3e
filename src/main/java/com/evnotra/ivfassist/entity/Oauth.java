/*
 * Holds one OauthItem per account source (qzone, sina, wechat, facebook, mobile) and builds them
 * from a JSON object. fromJson creates the instance and then fills the fields in declaration order
 * through item(), which turns each key's nested object into an OauthItem. The getters and setters
 * only read and write the public fields.
 */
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
     * A missing provider key leaves only that field null. Any other JSONException is only logged,
     * and a partly filled Oauth is still returned. Null input is not caught.
     */
    public static Oauth fromJson(JSONObject jsonObject) {
        Oauth oauth = null;

        try {
            oauth = new Oauth();
            oauth.qzone = item(jsonObject, "qzone");
            oauth.sina = item(jsonObject, "sina");
            oauth.wechat = item(jsonObject, "wechat");
            oauth.facebook = item(jsonObject, "facebook");
            oauth.mobile = item(jsonObject, "mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building one item throws, the fields after it are never set. For example, a failure
        // on "sina" leaves wechat, facebook and mobile null while qzone keeps its value.
        return oauth;
    }

    private static OauthItem item(JSONObject jsonObject, String key) throws JSONException {
        // optJSONObject gives null both when the key is absent and when its value is not a JSON
        // object, such as a plain string, so neither case throws here.
        JSONObject o = jsonObject.optJSONObject(key);
        return o == null ? null : OauthItem.fromJson(o);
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
        // Mobile is not printed.
        return "Oauth [qzone=" + qzone + ", sina="
                + sina + ", wechat=" + wechat
                + ", facebook=" + facebook + "]";
    }
}
