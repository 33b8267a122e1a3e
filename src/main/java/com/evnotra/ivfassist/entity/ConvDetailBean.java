/*
 * Maps a conversation detail response into three parts: qinfo describing the question, the list of
 * messages, and the answering doctor. getAskUserId reads the asker's uid through
 * QinfoBean.extractUid and returns 0 when qinfo is missing. A message counts as the doctor's when
 * its doctor_id is positive. SimpleDoctorInfo hides its stored uid behind the is_Evnotra flag, so
 * a doctor's uid reads as 0 unless that flag is 1.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 对话详情的JSON映射对象
 */
public class ConvDetailBean implements JsonTag {

    private QinfoBean qinfo;
    private List<ListBean> list;
    private SimpleDoctorInfo doctor;

    public int getAskUserId() {
        // The null check comes first because extractUid dereferences its argument. The result is
        // also 0 when qinfo exists but its uid is 0, so 0 cannot tell the two cases apart.
        return qinfo != null ? QinfoBean.extractUid(qinfo) : 0;
    }

    public SimpleDoctorInfo getDoctor() {
        return doctor;
    }

    public List<ListBean> getList() {
        // Returned as stored, so this is null when the response had no list.
        return list;
    }

    public QinfoBean getQinfo() {
        return qinfo;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setQinfo(QinfoBean qinfo) {
        this.qinfo = qinfo;
    }

    public static class ListBean implements JsonTag {
        private int doctor_id;
        private int uid;
        private int create_date;
        private String content;
        private String name;
        private String pic;
        private String content_type;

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

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getUid() {
            return uid;
        }

        /**
         * 是否医生发送的消息
         */
        public boolean isDoctor() {
            // A message with doctor_id 0 or negative counts as the user's; doctor_id 12 counts as
            // the doctor's.
            return doctor_id > 0;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setCreate_date(int create_date) {
            this.create_date = create_date;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }


        public void setUid(int uid) {
            this.uid = uid;
        }

    }

    /**
     * 问答时回复医生的简单信息
     */
    public static class SimpleDoctorInfo implements JsonTag {
        private String clinic_name; //诊所名
        private String dname; //医生名
        private String good_at; //擅长
        private String hospital;
        private String hospital_grade;
        private int id;
        private int is_Evnotra; //仅当为 1 时 getUid() 返回 uid
        private String partner_key;
        private String pic;
        private String title;
        private int uid;

        public String getClinic_name() {
            return clinic_name;
        }

        public String getDname() {
            return dname;
        }

        public String getGood_at() {
            return good_at;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHospital_grade() {
            return hospital_grade;
        }

        public int getId() {
            return id;
        }

        public int getIs_Evnotra() {
            return is_Evnotra;
        }

        public String getPartner_key() {
            return partner_key;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns 0 unless is_Evnotra is 1, so a stored uid is hidden for other doctors. 0
         * therefore means "no usable uid", not "unset".
         */
        public int getUid() {
            return isEvnoTraDoctor() ? uid : 0;
        }

        public boolean isEvnoTraDoctor() {
            // Only the exact value 1 qualifies, so is_Evnotra = 2 gives false and getUid then
            // returns 0.
            return is_Evnotra == 1;
        }

        public void setClinic_name(String clinic_name) {
            this.clinic_name = clinic_name;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setHospital_grade(String hospital_grade) {
            this.hospital_grade = hospital_grade;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_Evnotra(int is_Evnotra) {
            this.is_Evnotra = is_Evnotra;
        }

        public void setPartner_key(String partner_key) {
            this.partner_key = partner_key;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    public static class QinfoBean implements JsonTag {
        private int id;
        private int uid;
        private int status_code;
        private int hospital_id;
        private int create_date;
        private String notice;
        private String partner_key;

        /**
         * Reads the field directly and gives the same value as getUid. The argument must be
         * non-null.
         */
        static int extractUid(QinfoBean qinfoBean) {
            return qinfoBean.uid;
        }

        public int getCreate_date() {
            return create_date;
        }

        public int getHospital_id() {
            return hospital_id;
        }

        public int getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public String getPartner_key() {
            return partner_key;
        }

        public int getStatus_code() {
            return status_code;
        }

        public int getUid() {
            return uid;
        }

        public void setCreate_date(int create_date) {
            this.create_date = create_date;
        }

        public void setHospital_id(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPartner_key(String partner_key) {
            this.partner_key = partner_key;
        }

        public void setStatus_code(int status_code) {
            this.status_code = status_code;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
