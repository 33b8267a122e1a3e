/*
 * Sticker list for a post; ListBean.isEmpty is true only when id is 0 and name and img_url are
 * both null or empty.
 */
package com.evnotra.ivfassist.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 贴子里面的表情包的对象
 */

public class PostMeme implements JsonTag {

    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String img_url;
        public String name;

        public boolean isEmpty(){
            return id == 0 && TextUtils.isEmpty(name) && TextUtils.isEmpty(img_url);

        }
    }
}
