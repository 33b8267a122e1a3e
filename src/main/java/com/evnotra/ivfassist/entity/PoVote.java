package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 帖子投票 (legacy forum): the poll of thread tid. Times are Unix seconds; expiration 0 never
 * ends. voted is non-zero once the user has voted.
 */
public class PoVote implements JsonTag {

    private static final long serialVersionUID = 1L;

    public Data data;

    public static class Data implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int tid;
        public int voted;
        public int multiple;
        public int maxchoices;
        public long expiration;
        public long server_time;
        public int voters;
        public List<Polloptions> polloptions;
    }

    /**
     * 投票选项; isCheck is the user's choice on the client.
     */
    public static class Polloptions implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int polloptionid;
        public String polloption;
        public int votes;
        public String percent;
        public transient boolean isCheck;
    }
}
