/*
 * Wraps a list of meme entries, each with an id, name and image URL plus pid, tid, uid and
 * username.
 */
package com.evnotra.ivfassist.entity;

import java.util.ArrayList;

public class ThreadMeme implements JsonTag {

    public ArrayList<ListBean> list;

    public static class ListBean {

        public int meme_id;
        public String meme_name;
        public int pid;
        public String meme_img_url;
        public int tid;
        public int uid;
        public String username;
    }
}
