/*
 * Represents a general examination report used through IExamination, with free-text report_name
 * and report_result instead of a numeric code. It also carries a picture URL, remarks, and the
 * same id, date, cycle, time zone and sync fields as Radiography. Every member only reads or
 * writes a field, so nothing is derived or checked.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

public class RestReport implements IExamination {

	private Long                id;
	private int                 dateline;
	/**
	 * These defaults apply only through the no-argument constructor. id_date is the creation time
	 * in milliseconds, and cycle and time_zone come from preferences and Tools.getTimezoneOffsetHours() at that moment.
	 * The full constructor replaces all of them.
	 */
	private long                id_date             = System.currentTimeMillis();
	private int                 sync_time;
	private int                 is_deleted;
	private int                 cycle               = PrefsUtil.getUserInfo().getShow_cycle();
	private int                 sync_status;
	private int                 time_zone           = Tools.getTimezoneOffsetHours();
	/**
	 * The no-argument constructor leaves report_name, report_result and remarks as empty strings,
	 * so they read as "" rather than null, while pic_url stays null. The full constructor stores
	 * whatever it is passed, null included.
	 */
	private String              report_name         = "";
	private String              report_result       = "";
	private String              pic_url;
	private String              remarks             = "";

	/**
	 * Field initializers still run before these twelve assignments, reading preferences and the
	 * time zone, and their results are then overwritten.
	 */
	public RestReport(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status,
					  int time_zone, String report_name, String report_result, String pic_url, String remarks) {
		this.id = id;
		this.dateline = dateline;
		this.id_date = id_date;
		this.sync_time = sync_time;
		this.is_deleted = is_deleted;
		this.cycle = cycle;
		this.sync_status = sync_status;
		this.time_zone = time_zone;
		this.report_name = report_name;
		this.report_result = report_result;
		this.pic_url = pic_url;
		this.remarks = remarks;
	}

	public RestReport() {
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

	public String getReport_name() {
		return this.report_name;
	}

	public String getReport_result() {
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

	public void setReport_name(String report_name) {
		this.report_name = report_name;
	}

	/**
	 * Any string, null included, is stored as is; there is no mapping to codes or texts as in
	 * Radiography.
	 */
	public void setReport_result(String report_result) {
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
}
