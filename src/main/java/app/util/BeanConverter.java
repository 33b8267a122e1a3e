/*
 * Converts beans to and from JSON through one static Gson with default settings, shared by every
 * method.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from beans, with Gson.
 */
public abstract class BeanConverter {
    private static final Gson GSON = new Gson();

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    /** The bean as a JSON string. */
    public static String convert(Object bean) {
        return toJson(bean);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Makes the same call as fromJson(String, Type). T is taken unchecked from the call site, so a
     * type mismatch surfaces as a ClassCastException where the result is used.
     */
    public static <T> T fromJsonList(String json, Type listType) {
        return GSON.fromJson(json, listType);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
