package com.evnotra.ivfassist.entity;

/**
 * 回帖 (bbs2/post_appreply.json): type 1 replies to the thread tid, or to the floor pid when set.
 */
public class PostReplyParams extends CaptchaParams {

    private static final long serialVersionUID = 1L;

    private int type;
    private int tid;
    private String pid;
    private int bucket_id;
    private int meme_id;
    private String content;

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
}
