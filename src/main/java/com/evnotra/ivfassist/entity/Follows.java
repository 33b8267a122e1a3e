/*
 * Wraps a page of user follow entries plus a total count; each Follow holds counters, an admin
 * flag and a relation code, read against the constants declared inside it.
 */
package com.evnotra.ivfassist.entity;

import java.util.Collections;
import java.util.List;

public class Follows implements JsonTag {

    public static final long serialVersionUID = 1L;

    public List<Follow> list;
    public int total;

    /**
     * A null list yields Collections.emptyList(), which is immutable, so callers must not add to
     * the returned list.
     */
    public List<Follow> optList() {
        return list == null ? Collections.<Follow>emptyList() : list;
    }

    /**
     * NORMAL_USER and ADMIN apply to is_admin and the other four constants to relation; the two
     * sets reuse the values 0 and 1, so compare each field only with its own set.
     */
    public static class Follow {
        /**
         * 非管理员
         */
        public static final int NORMAL_USER = 0;
        /**
         * 管理员
         */
        public static final int ADMIN = 1;
        /**
         * 互不认识
         */
        public static final int NO_RELATIONSHIP = 0;
        /**
         * 被粉1
         */
        public static final int FANS = 1;
        /**
         * 被关注2
         */
        public static final int FOLLOWED = 2;
        /**
         * 相互关注3
         */
        public static final int MUTUAL_FOLLOWED = 3;

        public int uid;
        public String username;
        public String grade;
        public int follow_count;
        public int fans_count;
        public int praise_count;
        public int relation;
        public long lastvisit;
        public int is_admin;

        /**
         * Only an exact 1 counts as admin; 0 or any other value is treated as not admin.
         */
        public boolean isAdmin() {
            return is_admin == ADMIN;
        }

        @Override
        public String toString() {
            return "Follow{" +
                    "uid=" + uid +
                    ", username='" + username + '\'' +
                    ", grade='" + grade + '\'' +
                    ", follow_count=" + follow_count +
                    ", fans_count=" + fans_count +
                    ", praise_count=" + praise_count +
                    ", relation=" + relation +
                    ", lastvisit=" + lastvisit +
                    '}';
        }
    }
}
