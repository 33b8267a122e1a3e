/*
 * Represents one examination record used through IExamination, holding sync bookkeeping
 * (sync_time, sync_status, is_deleted), the cycle and time zone it belongs to, an integer
 * report_result code, and custom_result, pic_url and remarks text. getReportEx turns the code into
 * display text: codes 1 to 8 each map to a fixed explanation followed by a disclaimer, and any
 * other code gets a prompt text instead. getStrings supplies a cached list of eight result labels
 * in the same order as those codes. Every other member only reads or writes a field.
 */
package com.evnotra.ivfassist.db.sync;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;

public class Radiography implements IExamination {

	private Long                id;
	private int                 dateline;
	/**
	 * Field initializers run before the body of both constructors. The no-argument one keeps them,
	 * so id_date is the creation time in milliseconds and cycle and time_zone come from
	 * preferences and Tools at that moment. The full constructor overwrites all three.
	 */
	private long                id_date     = System.currentTimeMillis();
	private int                 sync_time;
	private int                 is_deleted;
	private int                 cycle       = PrefsUtil.getUserInfo().getShow_cycle();
	private int                 sync_status;
	private int                 time_zone   = Tools.getTimezoneOffsetHours();
	/**
	 * The default -1 matches no case in getReportEx, so a fresh record shows the prompt text until
	 * a code is chosen.
	 */
	private int                 report_result = -1;
	private String              custom_result;
	private String              pic_url;
	private String              remarks;

	public Radiography(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status,
					   int time_zone, int report_result, String custom_result, String pic_url, String remarks) {
		this.id = id;
		this.dateline = dateline;
		this.id_date = id_date;
		this.sync_time = sync_time;
		this.is_deleted = is_deleted;
		this.cycle = cycle;
		this.sync_status = sync_status;
		this.time_zone = time_zone;
		this.report_result = report_result;
		this.custom_result = custom_result;
		this.pic_url = pic_url;
		this.remarks = remarks;
	}

	public Radiography() {
	}

	public String getCustom_result() {
		return this.custom_result;
	}

	public int getCycle() {
		return this.cycle;
	}

	public int getDateline() {
		return this.dateline;
	}

	public Long getId() {
		return this.id;
	}

	public long getId_date() {
		return this.id_date;
	}

	public int getIs_deleted() {
		return this.is_deleted;
	}

	public String getPic_url() {
		return this.pic_url;
	}

	public String getRemarks() {
		return this.remarks;
	}

	/**
	 * 子宫输卵管造影结果说明
	 */
	@NonNull
	public String getReportEx() {
		String analyze = "";
		// Codes outside 1 to 8, including the default -1, leave analyze empty.
		switch (getReport_result()) {
			case 1:
				analyze = "        检查无异常。";
				break;
			case 2:
				analyze = "        若子宫内膜受到结核病的破坏，那试管婴儿对提高受孕率的影响并不明显，应该在专业医生的指导下进行有效的检查与治疗。";
				break;
			case 3:
				analyze = "        子宫肌瘤对试管婴儿技术的实施及预后有一定影响，尤其存在黏膜下肌瘤及子宫壁间肌瘤时，可导致宫腔变形，影响精子运行、胚胎着床等，导致不孕或助孕妊娠率低下。";
				break;
			case 4:
				analyze = "        严重的子宫畸形是不能做试管婴儿的，即使做了成功率也非常低，比如始基子宫、幼稚子宫等。有一些子宫畸形则是可以做试管婴儿的，比如单角子宫等。";
				break;
			case 5:
				analyze = "        如果输卵管结核病变未伤及到子宫内膜的话是可以做试管婴儿的，但是如果病变伤及到子宫内膜，那会对试管成功率造成影响。";
				break;
			case 6:
				analyze = "        输卵管积水可能会使试管婴儿的着床率及妊娠率降低、流产率增加，宜先处理输卵管积水再进行试管婴儿，应该在专业医生的指导下进行有效的检查与治疗。";
				break;
			case 7:
				analyze = "        一般情况下输卵管堵塞对于试管婴儿技术影响不大，对于双侧输卵管堵塞的人群建议进行试管助孕。";
				break;
			case 8:
				analyze = "        我们目前还没有收录这种报告结果，请咨询专业医生。";
				break;
		}
		// Example: code 6 returns its explanation, a newline and the disclaimer sentence, while
		// code -1 or 9 skips this and returns the prompt below. Every text starts with eight
		// spaces as an indent.
		if (!TextUtils.isEmpty(analyze))
			return analyze + "\n        以上分析结果仅供参考，如您有任何疑问请以医院体检的参考范围和医生意见为准！";
		return "        如果对检查结果有疑问，可以点击下方按钮快速询问医生哦。";
	}

	public int getReport_result() {
		return this.report_result;
	}

	public int getSync_status() {
		return this.sync_status;
	}

	public int getSync_time() {
		return this.sync_time;
	}

	public int getTime_zone() {
		return this.time_zone;
	}

	public void setCustom_result(String custom_result) {
		this.custom_result = custom_result;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public void setDateline(int dateline) {
		this.dateline = dateline;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setId_date(long id_date) {
		this.id_date = id_date;
	}

	public void setIs_deleted(int is_deleted) {
		this.is_deleted = is_deleted;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setReport_result(int report_result) {
		this.report_result = report_result;
	}

	public void setSync_status(int sync_status) {
		this.sync_status = sync_status;
	}

	public void setSync_time(int sync_time) {
		this.sync_time = sync_time;
	}

	public void setTime_zone(int time_zone) {
		this.time_zone = time_zone;
	}

	/**
	 * One list shared by every caller, built on the first getStrings call and returned unchanged
	 * afterwards, so any edit a caller makes to it shows in later calls.
	 */
	private static ArrayList<String> sortItems;

	@NonNull
	public static ArrayList<String> getStrings() {
		if (sortItems != null)
			return sortItems;
		sortItems = new ArrayList<>();
		// The label at index n matches the topic of code n+1 in getReportEx: index 0, the
		// no-abnormality label, pairs with code 1, and index 7, the other label, pairs with code
		// 8.
		sortItems.add("无异常");
		sortItems.add("子宫内膜结核");
		sortItems.add("子宫肌瘤");
		sortItems.add("子宫畸形");
		sortItems.add("输卵管结核");
		sortItems.add("输卵管积水");
		sortItems.add("输卵管堵塞");
		sortItems.add("其他");
		return sortItems;
	}
}
