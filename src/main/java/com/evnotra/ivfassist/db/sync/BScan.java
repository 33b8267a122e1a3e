/*
 * Holds one ultrasound examination record: the IExamination sync fields (id, creation time, sync
 * time and status, deletion flag, cycle, time zone) plus the measured values and the chosen report
 * result. Measurements are stored as ints, with -1 meaning "not entered" and sizes kept at 100
 * times their value. Static methods build the option lists for pickers. getSizeLv and
 * getSuggestionsText read the same stored fields, divide them by 100, and turn them into a size
 * grade and a block of advice text. Both read only the current field values, so setters must run
 * before either is called.
 */
package com.evnotra.ivfassist.db.sync;

import android.text.TextUtils;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * B超
 */
public class BScan implements IExamination {
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    @Override
    public long getId_date() {
        return id_date;
    }

    @Override
    public int getSync_time() {
        return sync_time;
    }

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public int getTime_zone() {
        return time_zone;
    }


    /**
     * Stays null until setId or the full constructor assigns it.
     */
    private Long id;
    private int dateline;
    /**
     * Set to the creation time in milliseconds; field initializers run before either constructor
     * body, and the full constructor then overwrites this value.
     */
    private long id_date = System.currentTimeMillis();
    private int sync_time;
    private int is_deleted;
    /**
     * Read from the stored user info whenever any BScan is created, the full constructor included,
     * so PrefsUtil must be able to return user info at that moment even though the value may be
     * replaced straight after.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private int sync_status;
    /**
     * Hour offset of the device time zone at creation, overwritten by the full constructor.
     */
    private int time_zone = Tools.getTimezoneOffsetHours();

    public int getStage() {
        return stage;
    }

    public int getUterine_position() {
        return uterine_position;
    }

    public int getUterine_size1() {
        return uterine_size1;
    }

    public int getUterine_size2() {
        return uterine_size2;
    }

    public int getUterine_size3() {
        return uterine_size3;
    }

    public int getEndothelium() {
        return endothelium;
    }

    public int getFollicle_left() {
        return follicle_left;
    }

    public int getFollicle_right() {
        return follicle_right;
    }

    public int getFollicle_size1() {
        return follicle_size1;
    }

    public int getFollicle_size2() {
        return follicle_size2;
    }

    /**
     * Entered counts are summed, and a -1 on one side counts as 0, e.g. left 3 and right -1 gives
     * 3. Only when both sides are -1 does the total stay -1 ("not entered").
     */
    public int getFollicle_total() {
        int total = Math.max(getFollicle_right(), 0) + Math.max(getFollicle_left(), 0);
        if (getFollicle_left() == -1 && getFollicle_right() == -1)
            total = -1;
        return total;
    }

    public int getReport_result() {
        return report_result;
    }

    public String getCustom_result() {
        return custom_result;
    }

    @Override
    public String getPic_url() {
        return pic_url;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    /**
     * A new list is built on each call, so a caller may change the returned list without affecting
     * later calls.
     */
    @NonNull
    public static List<String> getStages() {
        List<String> list = new ArrayList<>();
        list.add("体检");
        list.add("促排");
        return list;
    }

    @NonNull
    public static List<String> getPosition() {
        List<String> list = new ArrayList<>();
        list.add("前位");
        list.add("中位");
        list.add("后位");
        return list;
    }


    /**
     * Holds the 21 strings "0" through "20", in ascending order.
     */
    @NonNull
    public static List<String> getNum20() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * @return 子宫大小等级：三径之和在120～180之间为1，和为0时为0，其余为2
     */
    public int getSizeLv() {
        // A -1 size counts as 0, and the others are divided by 100, e.g. 5000, 4000 and 4500 give
        // 50 + 40 + 45 = 135, grade 1. All three unset gives a sum of 0 and grade 0. A sum of 200,
        // or a stored negative other than -1, gives grade 2.
        float size1 = uterine_size1 == -1 ? 0 : ((float) uterine_size1) / 100;
        float size2 = uterine_size2 == -1 ? 0 : ((float) uterine_size2) / 100;
        float size3 = uterine_size3 == -1 ? 0 : ((float) uterine_size3) / 100;
        float sizeSum = size1 + size2 + size3;
        if (sizeSum >= 120 && sizeSum <= 180)
            return 1;
        else if (sizeSum == 0)
            return 0;
        else
            return 2;
    }

    @NonNull
    public String getSuggestionsText() {
        String text = "";
        float size1 = uterine_size1 == -1 ? 0 : ((float) uterine_size1) / 100;
        float size2 = uterine_size2 == -1 ? 0 : ((float) uterine_size2) / 100;
        float size3 = uterine_size3 == -1 ? 0 : ((float) uterine_size3) / 100;
        float sizeSum = size1 + size2 + size3;
        // The outer test passes when all three sizes are unset (sum 0) or the sum is at least 120.
        // The else branch, "uterus small", takes any other sum from 0 up to under 120, e.g. a
        // single entered size of 6000 gives 60.
        if (sizeSum >= 120 || sizeSum < 0 || (uterine_size1 == -1 && uterine_size2 == -1 && uterine_size3 == -1)) {
            // A sum inside the outer branch that is neither 120 to 180 nor above 180 (sizeSum < 0)
            // adds no text.
            if (sizeSum >= 120 && sizeSum <= 180)
                text += ("        子宫大小正常。\n");
            else if (sizeSum > 180)
                text += ("        子宫过大可能是由怀孕子宫、子宫肌瘤、子宫腺肌症、子宫畸形等造成。 \n");
        } else
            text += ("        子宫偏小可能是由幼稚子宫、先天性性腺发育异常等造成。 \n");

        // No -1 check here: an unset value becomes -0.01, which takes the "< 0" path and adds no
        // text. From 0 up to under 8 adds "too thin", 8 to 12 "suitable for transfer", and above
        // 12 "too thick".
        float endotheliumMM = ((float) endothelium) / 100;
        if (endotheliumMM >= 8 || endotheliumMM < 0) {
            if (endotheliumMM >= 8 && endotheliumMM <= 12)
                text += ("        当前内膜厚度适合移植胚胎。\n");
            else if (endotheliumMM > 12)
                text += ("        子宫内膜过厚可能是子宫内膜增生症、早早孕、子宫内膜息肉等，内膜厚度为8~12mm时最适宜移植胚胎。 \n");
        } else
            text += ("        子宫内膜过薄可能是流产损伤或者激素作用，内膜厚度为8~12mm时最适宜移植胚胎。 \n");

        // An unset diameter counts as 0 but still halves the mean, e.g. 2000 and -1 give (20 + 0)
        // / 2 = 10, which adds "not yet mature". Only both unset adds nothing here.
        float follicle1 = follicle_size1 == -1 ? 0 : ((float) follicle_size1) / 100;
        float follicle2 = follicle_size2 == -1 ? 0 : ((float) follicle_size2) / 100;
        float follicleMean = (follicle1 + follicle2) / 2;
        // A mean from 18 to 25 adds "mature", and above 25 adds "too large".
        if (follicleMean >= 18 || follicleMean < 0 || (follicle_size1 == -1 && follicle_size2 == -1)) {
            if (follicleMean >= 18 && follicleMean <= 25)
                text += ("        卵泡已成熟，近期有可能排卵。\n");
            else if (follicleMean > 25)
                text += ("        卵泡过大不排卵有可能是排卵障碍，卵泡可能会长时间存在并影响正常排卵。 \n");
        } else
            text += ("        卵泡直径不够大还没有成熟。 \n");

        // Only codes 2 to 5 add a paragraph. Any other report_result, including the default 0,
        // adds nothing.
        switch (report_result) {
            case 2:
                text += ("        宫颈纳氏囊肿是慢性宫颈炎常见的一种表现。在长期慢性炎症刺激下，少数慢性宫颈炎患者具有恶变倾向，故仍需高度关注。最好是每年都要做宫颈涂片检查，排除宫颈癌及癌前病变。 \n");
                break;
            case 3:
                text += ("        子宫肌瘤是女性常见的良性肿瘤，目前治疗子宫肌瘤的方法有多种，要根据患者年龄、有无症状及程度轻重、肌瘤生长部位、大小及对生育的要求而定。 \n");
                break;
            case 4:
                text += ("        B超发现卵巢囊肿不必惊慌，B超常常会提示囊肿性质，囊性、实性或者囊实性，一般来说，卵巢实质性包块较少见，恶性可能性较大。如果有卵巢囊肿，可以根据医嘱进行定期随访复查或者住院手术治疗。 \n");
                break;
            case 5:
                text += ("        中等到大量盆腔积液可发生在盆腔炎、附件炎、盆腔内出血或子宫内膜异位症之后。生理性盆腔积液一般量较少，中到大量盆腔积液时，患者应及时到医院查找盆腔积液原因，针对具体病因治疗。 \n");
                break;
        }
        // Each paragraph starts with eight spaces. With no paragraph collected, only a prompt to
        // ask a doctor comes back. Otherwise a closing disclaimer is appended, so the result is
        // never empty.
        return TextUtils.isEmpty(text) ? "        " + "如果对检查结果有疑问，可以点击下方按钮快速询问医生哦。" :
                text + "        以上分析结果仅供参考，如您有任何疑问请以医院体检的参考范围和医生意见为准！";
    }

    /**
     * 检查阶段
     */
    private int stage = -1;

    /**
     * 子宫位置
     */
    private int uterine_position = -1;

    /**
     * 子宫大小1
     */
    private int uterine_size1 = -1;

    /**
     * 子宫大小2
     */
    private int uterine_size2 = -1;

    /**
     * 子宫大小3
     */
    private int uterine_size3 = -1;

    /**
     * 子宫内膜
     */
    private int endothelium = -1;

    /**
     * 左侧卵泡
     */
    private int follicle_left = -1;

    /**
     * 右侧卵泡
     */
    private int follicle_right = -1;

    /**
     * 卵泡直径1
     */
    private int follicle_size1 = -1;

    /**
     * 卵泡直径2
     */
    private int follicle_size2 = -1;

    /**
     * 报告检查结果
     */
    private int report_result;

    /**
     * 自定义结果
     */
    private String custom_result;

    /**
     * 图片URL
     */
    private String pic_url;

    /**
     * 记录备注
     */
    private String remarks;

    /**
     * Values are stored as given, already scaled by 100; passing -1 marks the size as not entered
     * for getSizeLv and getSuggestionsText.
     */
    public void setUterine_size1(int uterine_size1) {
        this.uterine_size1 = uterine_size1;
    }

    public void setUterine_size2(int uterine_size2) {
        this.uterine_size2 = uterine_size2;
    }

    public void setUterine_size3(int uterine_size3) {
        this.uterine_size3 = uterine_size3;
    }

    /**
     * -1 marks the side as not entered; getFollicle_total reads it that way.
     */
    public void setFollicle_left(int follicle_left) {
        this.follicle_left = follicle_left;
    }

    public void setFollicle_right(int follicle_right) {
        this.follicle_right = follicle_right;
    }

    public void setFollicle_size1(int follicle_size1) {
        this.follicle_size1 = follicle_size1;
    }

    public void setFollicle_size2(int follicle_size2) {
        this.follicle_size2 = follicle_size2;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setUterine_position(int uterine_position) {
        this.uterine_position = uterine_position;
    }


    /**
     * Scaled by 100 like the sizes; getSuggestionsText has no special case for -1 here.
     */
    public void setEndothelium(int endothelium) {
        this.endothelium = endothelium;
    }

    public void setReport_result(int report_result) {
        this.report_result = report_result;
    }

    public void setCustom_result(String custom_result) {
        this.custom_result = custom_result;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    @Override
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Six labels; the last one is a free "other" choice.
     */
    @NonNull
    public static List<String> getTips() {
        List<String> list = new ArrayList<>();
        list.add("子宫及双侧附件未见明显异常");
        list.add("宫颈纳什囊肿");
        list.add("子宫肌瘤");
        list.add("卵巢囊肿");
        list.add("盆腔积液");
        list.add("其他");
        return list;
    }

    /**
     * Every field is copied as passed, overriding the defaults set by the initializers, so a
     * caller must pass -1 for measurements that were not entered.
     */
    public BScan(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, int stage, int uterine_position, int uterine_size1, int uterine_size2, int uterine_size3, int endothelium, int follicle_left, int follicle_right, int follicle_size1, int follicle_size2, int report_result, String custom_result, String pic_url, String remarks) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.stage = stage;
        this.uterine_position = uterine_position;
        this.uterine_size1 = uterine_size1;
        this.uterine_size2 = uterine_size2;
        this.uterine_size3 = uterine_size3;
        this.endothelium = endothelium;
        this.follicle_left = follicle_left;
        this.follicle_right = follicle_right;
        this.follicle_size1 = follicle_size1;
        this.follicle_size2 = follicle_size2;
        this.report_result = report_result;
        this.custom_result = custom_result;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    /**
     * Marks each measurement as not entered. report_result stays 0, the three strings stay null,
     * and the sync fields keep their initializer values.
     */
    public BScan() {
        stage = -1;
        uterine_position = -1;
        uterine_size1 = -1;
        uterine_size2 = -1;
        uterine_size3 = -1;
        endothelium = -1;
        follicle_left = -1;
        follicle_right = -1;
        follicle_size1 = -1;
        follicle_size2 = -1;
    }
}
