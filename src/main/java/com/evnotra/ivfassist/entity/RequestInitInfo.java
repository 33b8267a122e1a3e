/*
 * Collects a hospital id, a cycle count and five case fields, each of them a comma-separated list
 * of 1-based positions. setAllCase fills all five case fields from a list of selected labels. It
 * matches each label against five string-array resources reached through the IvfApplication
 * instance. The constructors fill only some fields, and setAllCase overwrites every case field.
 */
package com.evnotra.ivfassist.entity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.StringUtils;

public class RequestInitInfo implements JsonTag {
    private int hospital_id;
    private int cycle;
    private String man_sperm;
    private String uterus_case;
    private String ovary_case;
    private String tubal_case;
    private String other_case;

    public RequestInitInfo() {
        // Starts hospital_id at -1 rather than 0; cycle stays 0 and every case string stays null.
        hospital_id = -1;
    }

    /**
     * Takes cycle before hospital_id, unlike the field order; other_case is not a parameter and
     * stays null.
     */
    public RequestInitInfo(int cycle, int hospital_id, String man_sperm, String uterus_case, String ovary_case, String tubal_case) {
        this.cycle = cycle;
        this.hospital_id = hospital_id;
        this.man_sperm = man_sperm;
        this.uterus_case = uterus_case;
        this.ovary_case = ovary_case;
        this.tubal_case = tubal_case;
    }

    public int getCycle() {
        return cycle;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public String getMan_sperm() {
        return man_sperm;
    }

    public String getOther_case() {
        return other_case;
    }

    public String getOvary_case() {
        return ovary_case;
    }

    public String getTubal_case() {
        return tubal_case;
    }

    public String getUterus_case() {
        return uterus_case;
    }

    /**
     * Checks each label against all five arrays separately, so a label found in two arrays is
     * recorded in both. Labels found in none are ignored. The output follows recList order:
     * choosing the fourth and then the second ovary label gives "4,2". A repeated label repeats
     * its number, an empty recList sets all five fields to "", and a null recList throws
     * NullPointerException in the loop.
     */
    public void setAllCase(ArrayList<String> recList) {
        // The arrays are loaded again on every call from the current resources, so the labels must
        // match the strings of the active resource set exactly.
        List<String> manspermcase = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(R.array.case_manspermcase));
        List<String> uteruscase = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(R.array.case_uteruscase));
        List<String> ovarycase = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(R.array.case_ovarycase));
        List<String> tubalcase = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(R.array.case_tubalcase));
        List<String> othercase = Arrays.asList(IvfApplication.getInstance().getResources().getStringArray(R.array.case_othercase));
        ArrayList<Integer> spermcaseList = new ArrayList<>();
        ArrayList<Integer> uteruscaseList = new ArrayList<>();
        ArrayList<Integer> ovarycaseList = new ArrayList<>();
        ArrayList<Integer> tubalcaseList = new ArrayList<>();
        ArrayList<Integer> othercaseList = new ArrayList<>();
        for (String s : recList) {
            if (manspermcase.contains(s)) {
                // indexOf returns the first matching position, and the +1 makes positions 1-based;
                // for example, the third entry is stored as 3, so 0 never appears.
                spermcaseList.add(manspermcase.indexOf(s) + 1);
            }
            if (uteruscase.contains(s)) {
                uteruscaseList.add(uteruscase.indexOf(s) + 1);
            }
            if (ovarycase.contains(s)) {
                ovarycaseList.add(ovarycase.indexOf(s) + 1);
            }
            if (tubalcase.contains(s)) {
                tubalcaseList.add(tubalcase.indexOf(s) + 1);
            }
            if (othercase.contains(s)) {
                othercaseList.add(othercase.indexOf(s) + 1);
            }
        }
        // The size check gives "" when nothing matched, so StringUtils.join is only called with at
        // least one number; for example, [2, 5] becomes "2,5".
        setMan_sperm(spermcaseList.size() > 0 ? StringUtils.join(spermcaseList.toArray(), ",") : "");
        setUterus_case(uteruscaseList.size() > 0 ? StringUtils.join(uteruscaseList.toArray(), ",") : "");
        setOvary_case(ovarycaseList.size() > 0 ? StringUtils.join(ovarycaseList.toArray(), ",") : "");
        setTubal_case(tubalcaseList.size() > 0 ? StringUtils.join(tubalcaseList.toArray(), ",") : "");
        setOther_case(othercaseList.size() > 0 ? StringUtils.join(othercaseList.toArray(), ",") : "");
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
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

    public void setUterus_case(String uterus_case) {
        this.uterus_case = uterus_case;
    }
}
