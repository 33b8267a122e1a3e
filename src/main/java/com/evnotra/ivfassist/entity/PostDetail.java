package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 帖子详情 of the older interface: the floors of a thread page.
 */
public class PostDetail implements JsonTag {

    private static final long serialVersionUID = 1L;

    public List<DataEntity> list;

    /**
     * One floor; the same record as the newer interface's PostReplyBean.
     */
    public static class DataEntity extends PostReplyBean {
        private static final long serialVersionUID = 1L;
    }
}
