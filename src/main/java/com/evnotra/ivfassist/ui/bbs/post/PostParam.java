/*
 * Holds the fields of a new thread, with setters that store camelCase inputs under snake_case
 * names. No getters are declared, so the values are read only through whatever serializes the
 * object.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import com.evnotra.ivfassist.entity.CaptchaParams;

/**
 * Form of a new thread (PUT bbs/thread/add.json). Board, type and due date come from the
 * constructor, as in the legacy send-post form (fid, typeid, duedate); the text goes as
 * subject/message. Fields left null are not sent.
 */
public class PostParam extends CaptchaParams {

    /**
     * Keeps the Java serialization version fixed for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The constructor is the only place these three are set.
     */
    private final int fid;
    private final int typeid;
    private final int duedate;
    /**
     * The int fields hold 0 until set and are never null.
     */
    private int post_kind;
    private int type;
    private int collect;
    private String subject;
    private String message;
    private String image_json;
    private String addition;
    private String poll;
    private int product_id;
    private int review_tid;
    private int cat_id;
    private int doctor;
    private int read_permit;
    private int ask_id;
    private int transplant_date;

    public PostParam(int fid, int typeid, int duedate) {
        this.fid = fid;
        this.typeid = typeid;
        this.duedate = duedate;
    }

    public void setPostKind(int postKind) {
        this.post_kind = postKind;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sent as 1 or 0.
     */
    public void setCollect(boolean collect) {
        // true gives 1 and false gives 0.
        this.collect = collect ? 1 : 0;
    }

    public void setTitle(String title) {
        // The title is stored as subject.
        this.subject = title;
    }

    public void setContent(String content) {
        // The content is stored as message.
        this.message = content;
    }

    public void setImageJson(String imageJson) {
        this.image_json = imageJson;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setPoll(String poll) {
        this.poll = poll;
    }

    public void setProductId(int productId) {
        this.product_id = productId;
    }

    public void setReviewTid(int reviewTid) {
        this.review_tid = reviewTid;
    }

    public void setCatId(int catId) {
        this.cat_id = catId;
    }

    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public void setReadPermit(int readPermit) {
        this.read_permit = readPermit;
    }

    public void setAskId(int askId) {
        this.ask_id = askId;
    }

    public void setTransplantDate(int transplantDate) {
        this.transplant_date = transplantDate;
    }
}
