package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 推荐发帖分类: boards and post types offered first when choosing where to post.
 */
public class PostRecommendType implements JsonTag {

    private static final long serialVersionUID = 1L;

    public List<Item> data;

    public static class Item implements JsonTag {
        private static final long serialVersionUID = 1L;
        public int fid;
        public String f_name;
        public int type_id;
        public String type_name;
    }
}
