package com.evnotra.ivfassist.entity;

import com.evnotra.lib.validatedialog2.ValidateBean;

/**
 * 回帖 (bbs2/post_appreply.json): type 1 replies to the thread tid, or to the floor pid when set.
 */
public class PostReplyParams implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int type;
    private int tid;
    private String pid;
    private int bucket_id;
    private int meme_id;
    private String content;
    private String token;
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(int bucket_id) {
        this.bucket_id = bucket_id;
    }

    public int getMeme_id() {
        return meme_id;
    }

    public void setMeme_id(int meme_id) {
        this.meme_id = meme_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    /**
     * The captcha result travels as the flat fields token and geetest_*.
     */
    public ValidateBean getValidateBean() {
        return new ValidateBean(token, geetest_challenge, geetest_validate, geetest_seccode);
    }

    public void setValidateBean(ValidateBean validateBean) {
        if (validateBean != null) {
            token = validateBean.getToken();
            geetest_challenge = validateBean.getChallenge();
            geetest_validate = validateBean.getValidate();
            geetest_seccode = validateBean.getSeccode();
        }
    }
}
