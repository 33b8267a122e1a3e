/*
 * Models one consultation entry in a list, with scalar fields for the question, the asker, the
 * doctor, partner identifiers, pricing, counters and the latest reply. Every field is a plain int
 * or String read and written through matching accessors with no validation, so unset fields stay
 * null or 0. The only derived value is the reply preview from getReplyDisplyStr, which is chosen
 * by reply_type. The field set matches AskDoctorQuestion except for app_id and tid, which only
 * this class has.
 */
package com.evnotra.ivfassist.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 问诊列表bean
 */
public class AdvisoryBean implements JsonTag {

    /**
     * Reply-type strings matched exactly and case-sensitively by the switch in getReplyDisplyStr;
     * any other value, such as "video", falls to the default branch.
     */
    private static final String REPLY_TYPE_TEXT = "text";
    private static final String REPLY_TYPE_AUDIO = "audio";
    private static final String REPLY_TYPE_IMAGE = "image";

    private String age;
    private int app_id;
    private int bill;
    private String clinic_name;
    private String content;
    private String content_type;
    /**
     * Stored as a 32-bit int, so any value placed here must fit in int range; no conversion
     * happens in this class.
     */
    private int create_date;
    private int doctor_id;
    private String doctor_name;
    private int from_doctor;
    private int from_equipment;
    /**
     * from_id is a String while from_doctor and from_equipment are ints; none of them are
     * cross-checked against each other here.
     */
    private String from_id;
    private int gender;
    /**
     * No equals or hashCode is built on id, so two beans with the same id are still distinct
     * objects to sets and maps.
     */
    private int id;
    private String media_attr;
    private String mobile;
    private String msg;
    private int owner;
    /**
     * The partner_* identifiers are all kept as Strings, unlike doctor_id and uid, so values too
     * long for an int survive intact.
     */
    private String partner_doctor_id;
    private String partner_item_key;
    private String partner_key;
    private String partner_order_id;
    private String partner_question_id;
    private String partner_uid;
    private String pic;
    /**
     * Prices are plain ints with no unit conversion in this class; price and settlement_price are
     * stored independently and never compared here.
     */
    private int price;
    /**
     * Gson reads and writes this field under the JSON key "private", which cannot be a Java field
     * name because it is a reserved word.
     */
    @SerializedName("private")
    private int privateX;
    private String realname;
    private int recommend;
    private int relate_id;
    private int relate_type;
    /**
     * May be null; the text branch of getReplyDisplyStr passes it through as is, so a null reply
     * yields a null preview.
     */
    private String reply;
    private int reply_content_type_no;
    /**
     * Counter stored as given; nothing here keeps it in step with reply or status_reply.
     */
    private int reply_count;
    /**
     * Not checked against the three known values on set, so any string can be stored here.
     */
    private String reply_type;
    private int settlement_price;
    private int sort;
    private int status_code;
    private int status_reply;
    private int tag_id;
    private int tid;
    private int type_code;
    private int uid;
    /**
     * view_count is an int and view_pages a String; they are stored separately and neither is
     * derived from the other.
     */
    private int view_count;
    private String view_pages;

    public String getAge() {
        return age;
    }

    /**
     * app_id and tid have no counterpart in AskDoctorQuestion, so they are lost if only the shared
     * fields are copied across.
     */
    public int getApp_id() {
        return app_id;
    }

    public int getBill() {
        return bill;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public int getCreate_date() {
        return create_date;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public int getFrom_doctor() {
        return from_doctor;
    }

    public int getFrom_equipment() {
        return from_equipment;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getMedia_attr() {
        return media_attr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public int getOwner() {
        return owner;
    }

    public String getPartner_doctor_id() {
        return partner_doctor_id;
    }

    public String getPartner_item_key() {
        return partner_item_key;
    }

    public String getPartner_key() {
        return partner_key;
    }

    public String getPartner_order_id() {
        return partner_order_id;
    }

    public String getPartner_question_id() {
        return partner_question_id;
    }

    public String getPartner_uid() {
        return partner_uid;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getPrivateX() {
        return privateX;
    }

    public String getRealname() {
        return realname;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public int getRelate_type() {
        return relate_type;
    }

    /**
     * Returns the stored reply even for audio and image types; use getReplyDisplyStr for list
     * previews.
     */
    public String getReply() {
        return reply;
    }

    /**
     * List text for the latest reply: the reply itself for text and unknown types, a fixed
     * placeholder for audio and image. A null reply_type is treated as text, as
     * AskDoctorQuestion.getDisplayReply also does.
     */
    public String getReplyDisplyStr() {
        String result;
        // A switch on a null String would throw NullPointerException, so null is swapped for the
        // text constant first; e.g. reply_type null with reply "ok" gives "ok".
        switch (reply_type == null ? REPLY_TYPE_TEXT : reply_type) {
            case REPLY_TYPE_TEXT:
                result = reply;
                break;
            // Example: reply_type "audio" with reply "x.mp3" returns "[语音]" and never exposes the
            // stored reply.
            case REPLY_TYPE_AUDIO:
                result = "[语音]";
                break;
            case REPLY_TYPE_IMAGE:
                result = "[图片]";
                break;
            // Unknown types such as "Audio" (different case) or "video" land here and return
            // reply, the same as text.
            default:
                result = reply;
        }
        return result;
    }
    /**
     * Not consulted by getReplyDisplyStr, which relies on the reply_type string alone.
     */
    public int getReply_content_type_no() {
        return reply_content_type_no;
    }

    public int getReply_count() {
        return reply_count;
    }

    public String getReply_type() {
        return reply_type;
    }

    public int getSettlement_price() {
        return settlement_price;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus_code() {
        return status_code;
    }

    public int getStatus_reply() {
        return status_reply;
    }

    public int getTag_id() {
        return tag_id;
    }

    public int getTid() {
        return tid;
    }

    public int getType_code() {
        return type_code;
    }

    public int getUid() {
        return uid;
    }

    public int getView_count() {
        return view_count;
    }

    public String getView_pages() {
        return view_pages;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setBill(int bill) {
        this.bill = bill;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    /**
     * Stores the int as given, with no conversion or range check.
     */
    public void setCreate_date(int create_date) {
        this.create_date = create_date;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setFrom_doctor(int from_doctor) {
        this.from_doctor = from_doctor;
    }

    public void setFrom_equipment(int from_equipment) {
        this.from_equipment = from_equipment;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedia_attr(String media_attr) {
        this.media_attr = media_attr;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setPartner_doctor_id(String partner_doctor_id) {
        this.partner_doctor_id = partner_doctor_id;
    }

    public void setPartner_item_key(String partner_item_key) {
        this.partner_item_key = partner_item_key;
    }

    public void setPartner_key(String partner_key) {
        this.partner_key = partner_key;
    }

    public void setPartner_order_id(String partner_order_id) {
        this.partner_order_id = partner_order_id;
    }

    public void setPartner_question_id(String partner_question_id) {
        this.partner_question_id = partner_question_id;
    }

    public void setPartner_uid(String partner_uid) {
        this.partner_uid = partner_uid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrivateX(int privateX) {
        this.privateX = privateX;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    public void setRelate_type(int relate_type) {
        this.relate_type = relate_type;
    }

    /**
     * No copy or trimming; the next getReplyDisplyStr call sees the new value.
     */
    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReply_content_type_no(int reply_content_type_no) {
        this.reply_content_type_no = reply_content_type_no;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    /**
     * Accepts any string, including null; the value is matched only when getReplyDisplyStr runs,
     * not here.
     */
    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public void setSettlement_price(int settlement_price) {
        this.settlement_price = settlement_price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_reply(int status_reply) {
        this.status_reply = status_reply;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setView_pages(String view_pages) {
        this.view_pages = view_pages;
    }

}
