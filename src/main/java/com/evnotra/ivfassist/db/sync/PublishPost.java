/*
 * Holds a published post's counters, its tid, comment count and like count, under the BSyncData
 * interface. Every sync accessor from that interface returns a fixed 0 or null, and every such
 * setter ignores its argument, so only the three counters and their own getters and setters carry
 * data.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.db.base.BSyncData;

public class PublishPost implements BSyncData {
    private Long id;
    private int tid;
    private int comment_count;
    private int like_count;

    public PublishPost(Long id, int tid, int comment_count, int like_count) {
        this.id = id;
        this.tid = tid;
        this.comment_count = comment_count;
        this.like_count = like_count;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public int getIs_deleted() {
        return 0;
    }

    @Override
    public void setId(Long id) {

    }

    @Override
    public void setIs_deleted(int is_deleted) {

    }

    /**
     * Counts are plain ints held exactly as given; nothing here bounds them or keeps them
     * non-negative.
     */
    public int getComment_count() {
        return comment_count;
    }

    @Override
    public int getDateline() {
        return 0;
    }

    @Override
    public void setDateline(int dateline) {

    }

    @Override
    public long getId_date() {
        return 0;
    }

    @Override
    public void setId_date(long id_date) {

    }

    @Override
    public int getSync_time() {
        return 0;
    }

    @Override
    public void setSync_time(int sync_time) {

    }

    @Override
    public int getSync_status() {
        return 0;
    }

    @Override
    public int getTime_zone() {
        return 0;
    }

    @Override
    public void setSync_status(int sync_status) {

    }

    @Override
    public void setTime_zone(int time_zone) {

    }

    public int getLike_count() {
        return like_count;
    }

    public int getTid() {
        return tid;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * Leaves tid and both counters at 0 and id null.
     */
    public PublishPost() {
    }
}
