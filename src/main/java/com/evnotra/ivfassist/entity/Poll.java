/*
 * Vote data attached to a post: ids, flags, counts, expiry time and the option list. The plain
 * accessors read and write single fields. hasVoted, isExpiration and getOption interpret them: an
 * integer flag becomes a boolean, the expiry is compared with the current time, and a missing
 * option list is replaced by an empty one.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import app.util.DateUtil;

/** 投票bean */

public class Poll implements JsonTag {

    private int tid; //贴子id
    private int vote_id;
    private int server_time;
    private int expiration; // 过期时间, 大于0时与当前时间对比
    private int multiple;
    private int visible;
    private int overt;

    private int is_vote; // 是否已投票 , 1为是, 0为否
    private int voters; // 该贴子总投票人数

    private int maxchoices; // 最大可选项数
    private List<VoteOption> option; // 投票选项

    @NonNull
    public List<VoteOption> getOption() {
        // A null list yields Collections.emptyList(), which is immutable, so callers can loop
        // without a null check but must not add to the result.
        return option == null ? Collections.emptyList() : option;
    }

    public boolean hasVoted() {
        // Only 1 counts as voted; 0 or any other value returns false.
        return is_vote == 1;
    }

    /** 是否已过期 */
    public boolean isExpiration() {
        // A zero or negative expiration never expires. Otherwise the poll is expired once
        // DateUtil.currentTimeSeconds() is strictly greater, so both values must use the same
        // unit. Example: expiration 1000 with now 1200 gives true, and with now 1000 gives false.
        return expiration > 0 && expiration < DateUtil.currentTimeSeconds();
    }

    public void setMaxchoices(int maxchoices) {
        this.maxchoices = maxchoices;
    }

    public void setOption(List<VoteOption> option) {
        this.option = option;
    }

    public int getTid() {
        return tid;
    }
    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getVote_id() {
        return vote_id;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public int getServer_time() {
        return server_time;
    }
    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }
    public int getExpiration() {
        return expiration;
    }
    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }
    public int getMultiple() {
        return multiple;
    }
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
    public int getVisible() {
        return visible;
    }
    public void setVisible(int visible) {
        this.visible = visible;
    }
    public int getOvert() {
        return overt;
    }
    public void setOvert(int overt) {
        this.overt = overt;
    }
    public int getIs_vote() {
        return is_vote;
    }
    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }
    public int getVoters() {
        return voters;
    }
    public void setVoters(int voters) {
        this.voters = voters;
    }


    public int getMaxchoices() {
        return maxchoices;
    }
    @NonNull
    @Override
    public String toString() {
        // Prints the raw option field, so a missing list shows as null here although getOption
        // returns an empty list.
        return "Poll{" +
                "tid=" + tid +
                ", overt=" + overt +
                ", multiple=" + multiple +
                ", visible=" + visible +
                ", maxchoices=" + maxchoices +
                ", expiration=" + expiration +
                ", voters=" + voters +
                ", is_vote=" + is_vote +
                ", server_time=" + server_time +
                ", vote_id=" + vote_id +
                ", option=" + option +
                '}';
    }

}
