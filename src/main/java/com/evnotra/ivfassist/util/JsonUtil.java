/*
 * Shares one Gson instance, which Gson allows across threads, so every caller parses with the same
 * default settings; the methods differ only in their source and target types.
 */
package com.evnotra.ivfassist.util;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * JSON parsing of the forum screens' replies.
 */
public abstract class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(Reader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
