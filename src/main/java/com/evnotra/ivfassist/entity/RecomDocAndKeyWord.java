package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * 问题关键词: the keywords the question list can be filtered by.
 */
public class RecomDocAndKeyWord implements JsonTag {

    private static final long serialVersionUID = 1L;

    public List<KeyWord> keyword;

    public static class KeyWord implements JsonTag {
        private static final long serialVersionUID = 1L;
        public String content;
    }
}
