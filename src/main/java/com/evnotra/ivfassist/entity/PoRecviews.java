/*
 * Holds one topic entry (tid, fid, board name, subject) in private fields behind setters and
 * getters; getFormatedDate is its only derived value.
 */
package com.evnotra.ivfassist.entity;

import com.evnotra.lib.utilandview.utils.DateUtil;

public class PoRecviews implements JsonTag {
	private int tid;
	private int fid;
	private int dev;
	private int datetime;
	private String fname;
	private String subject;

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setDev(int dev) {
		this.dev = dev;
	}

	public void setDatetime(int datetime) {
		this.datetime = datetime;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getTid() {
		return this.tid;
	}

	public int getFid() {
		return this.fid;
	}

	public int getDev() {
		return this.dev;
	}

	public int getDatetime() {
		return this.datetime;
	}

	public String getFname() {
		return this.fname;
	}

	public String getSubject() {
		return this.subject;
	}

	/**
	 * A datetime of 0 or below gives an empty string instead of a date; a positive value goes
	 * through DateUtil for conversion and formatting.
	 */
	public String getFormatedDate() {
		return datetime > 0 ? DateUtil.formatDateTime(DateUtil.toDateTime(datetime)) : "";
	}
}
