package com.evnotra.ivfassist.db.im;

/**
 * The stored relation with a chat contact: userId is the chat account, uid the forum user,
 * msgcount the messages sent to them, relationship the follow state the server gave.
 */
public class OpenIMRelation {

    private Long id;
    private String userId;
    private Integer uid;
    private String showName;
    private Long dateline;
    private int msgcount;
    private int relationship;

    public OpenIMRelation(Long id, String userId, Integer uid, String showName, Long dateline,
            int msgcount, int relationship) {
        this.id = id;
        this.userId = userId;
        this.uid = uid;
        this.showName = showName;
        this.dateline = dateline;
        this.msgcount = msgcount;
        this.relationship = relationship;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
}
