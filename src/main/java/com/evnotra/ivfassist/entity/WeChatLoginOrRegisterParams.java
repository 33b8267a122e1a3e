package com.evnotra.ivfassist.entity;

/**
 * 微信登录或绑定: the WeChat openid and token; type 1 binds to the signed-in account.
 */
public class WeChatLoginOrRegisterParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private String openid;
    private String token;
    private int type;
    private String qudao;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQudao() {
        return qudao;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }
}
