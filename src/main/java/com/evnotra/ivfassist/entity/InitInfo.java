/*
 * Holds a user's hospital, uid, cycle and five case fields, each a comma-separated list of 1-based
 * indexes into a string-array resource. getAllCaseNames resolves all five through getCaseList into
 * one list of display names; the remaining members are plain accessors, with the case getters
 * returning "" for null. Unlike the other beans here it does not implement JsonTag.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InitInfo {
    private int hospital_id;
    private int uid;
    private String hospital_name;
    private int cycle;
    private String man_sperm;
    private String uterus_case;
    private String ovary_case;
    private String tubal_case;
    private String other_case;

    /**
     * The result order is fixed: man_sperm names from R.array.wifeDia, then uterus, ovary, tubal
     * and other cases. A null or empty field adds nothing, and a repeated index adds its name
     * twice.
     */
    public ArrayList<String> getAllCaseNames() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(getCaseList(man_sperm, R.array.wifeDia));
        list.addAll(getCaseList(uterus_case, R.array.wifeUterus));
        list.addAll(getCaseList(ovary_case, R.array.wifeOvary));
        list.addAll(getCaseList(tubal_case, R.array.wifeTubal));
        list.addAll(getCaseList(other_case, R.array.wifeOther));
        return list;
    }

    @NonNull
    private ArrayList<String> getCaseList(@Nullable String caseStr, int rid) {
        // Needs IvfApplication.getInstance() to return the running application, since its
        // resources supply the names.
        List<String> allCaseNames = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(rid));

        ArrayList<String> caseNames = new ArrayList<>();
        if (!TextUtils.isEmpty(caseStr)) {
            // Each piece must be a plain 1-based number: "1,3" gives elements 0 and 2 of the
            // array, while " 3" or "a" throws NumberFormatException and "0" or a number past the
            // array length throws an IndexOutOfBoundsException.
            for (String item : caseStr.split(",")) {
                caseNames.add(allCaseNames.get(Integer.parseInt(item) - 1));
            }
        }
        return caseNames;
    }

    public int getCycle() {
        return cycle;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    /**
     * Unlike the case getters, this returns null when the name is missing.
     */
    public String getHospital_name() {
        return hospital_name;
    }

    @NonNull
    public String getMan_sperm() {
        return man_sperm == null ? "" : man_sperm;
    }

    @NonNull
    public String getOther_case() {
        return other_case == null ? "" : other_case;
    }

    @NonNull
    public String getOvary_case() {
        return ovary_case == null ? "" : ovary_case;
    }

    @NonNull
    public String getTubal_case() {
        return tubal_case == null ? "" : tubal_case;
    }

    public int getUid() {
        return uid;
    }

    @NonNull
    public String getUterus_case() {
        return uterus_case == null ? "" : uterus_case;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setMan_sperm(String man_sperm) {
        this.man_sperm = man_sperm;
    }

    public void setOther_case(String other_case) {
        this.other_case = other_case;
    }

    public void setOvary_case(String ovary_case) {
        this.ovary_case = ovary_case;
    }

    public void setTubal_case(String tubal_case) {
        this.tubal_case = tubal_case;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUterus_case(String uterus_case) {
        this.uterus_case = uterus_case;
    }
}
