/*
 * Holds one user search hit with follow and thread counters and a relation code; the four
 * RELATION_ constants name the codes 0 to 3. is_admin is private and read through isAdmin, which
 * is true only for the value 1.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class SearchUser implements JsonTag {

    public static final int RELATION_NO_RE = 0;
    public static final int RELATION_FAN = 1;
    public static final int RELATION_FOLLOWED = 2;
    public static final int RELATION_FOLLOW_EACH_OTHER = 3;

    public long uid;
    public String username;
    public List<String> words;
    public String avatar;
    public int follow_count;
    public int thread_count;
    public int relation;
    private int is_admin ;//是否是管理员  1：是  0：否

    public boolean isAdmin() {
        return is_admin == 1;
    }
}
