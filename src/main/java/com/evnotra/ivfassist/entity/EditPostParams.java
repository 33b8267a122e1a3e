/*
 * Parameters for editing a thread or a reply, extending CaptchaParams so that the captcha fields
 * travel with them. Every field has a plain getter and setter with no checks, so unset ints stay 0
 * and unset strings stay null.
 */
package com.evnotra.ivfassist.entity;

/**
 * 编辑帖子或回复: type 2 edits the floor pid of thread tid; img_hide 1 hides the images.
 */
public class EditPostParams extends CaptchaParams {

    private static final long serialVersionUID = 1L;

    private int type;
    private int tid;
    /**
     * Kept as a String, unlike the int tid, so the floor id is passed on exactly as it was set.
     */
    private String pid;
    private int bucket_id;
    private int meme_id;
    private String subject;
    private String message;
    /**
     * Defaults to 0, not the hiding value 1, so images stay visible unless this is set.
     */
    private int img_hide;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getImg_hide() {
        return img_hide;
    }

    public void setImg_hide(int img_hide) {
        this.img_hide = img_hide;
    }
}
