package com.evnotra.ivfassist.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 第三方账号绑定状态 of one platform: authorized is 1 when the account is bound, with its nickname.
 */
public class OauthItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int authorized;
    public String nickname;

    /**
     * Missing keys leave the defaults: not bound, no nickname.
     */
    public static OauthItem fromJson(JSONObject jsonObject) {
        OauthItem item = new OauthItem();
        item.authorized = jsonObject.optInt("authorized");
        item.nickname = jsonObject.optString("nickname");
        return item;
    }

    public boolean isBinded() {
        return authorized == 1;
    }

    public String getNickname() {
        return nickname;
    }
}
