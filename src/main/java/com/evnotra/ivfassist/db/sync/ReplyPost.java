/*
 * Holds a topic id (tid) and its comment count as a BSyncData record; tid and comment_count are
 * the only values that can be set and read back.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.db.base.BSyncData;

public class ReplyPost implements BSyncData {
	private Long id;
    private int 			tid;
    private int     comment_count;



    public ReplyPost(Long id, int tid, int comment_count) {
        this.id = id;
        this.tid = tid;
        this.comment_count = comment_count;
    }

    public ReplyPost() {
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * Each BSyncData member from here keeps no state. Setters drop their argument, and getters
     * return a constant (0, or null for getId) whatever was stored earlier, so sync code sees zero
     * dates, times, status and deletion flags for this type.
     */
    @Override
    public void setIs_deleted(int is_deleted) {

    }

    @Override
    public int getIs_deleted() {
        return 0;
    }

    @Override
    public int getDateline() {
        return 0;
    }

    @Override
    public void setDateline(int dateline) {

    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public long getId_date() {
        return 0;
    }

    @Override
    public int getSync_time() {
        return 0;
    }

    @Override
    public int getTime_zone() {
        return 0;
    }

    @Override
    public void setSync_time(int sync_time) {

    }

    @Override
    public void setTime_zone(int time_zone) {

    }

    @Override
    public void setId(Long id) {

    }

    @Override
    public int getSync_status() {
        return 0;
    }

    @Override
    public void setSync_status(int sync_status) {

    }

    @Override
    public void setId_date(long id_date) {

    }
}
