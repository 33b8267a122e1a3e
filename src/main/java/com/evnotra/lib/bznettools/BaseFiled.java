/*
 * Wraps each server response around a payload of type T and builds it with a hand-written Gson
 * deserializer. Gson passes the full target type, such as BaseFiled<Follows>; getClass pulls out
 * the first type argument, and the context turns the data object into that class. Missing fields
 * fall back to defaults instead of failing: error_code -1, count 0, and data and error_message
 * null.
 */
package com.evnotra.lib.bznettools;

import com.evnotra.ivfassist.entity.JsonTag;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Response wrapper: data carries the payload of type T, with error_code, count and error_message
 * beside it. jsonX keeps the raw response text for the log.
 */
public class BaseFiled<T> implements JsonTag {

    private static final long serialVersionUID = 1L;
    public T data;
    public int error_code;
    public int count;
    public String error_message;
    public String jsonX;

    public BaseFiled() {
    }

    public BaseFiled(int error_code, String error_message) {
        this.error_code = error_code;
        this.error_message = error_message;
    }

    @Override
    public String toString() {
        return "BaseFiledNew [error_code=" + error_code + ", count=" + count + ", error_message=" + error_message
                + ", data=" + data + "]";
    }

    public static class BaseFiledDeserialize implements JsonDeserializer<BaseFiled> {

        @Override
        public BaseFiled deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A missing or JSON null response yields null rather than a BaseFiled with error_code
            // -1.
            if (json == null || json.isJsonNull()) return null;

            BaseFiled base;
            // The response must be a JSON object; Gson's getAsJsonObject throws
            // IllegalStateException for an array or a primitive.
            JsonObject jobject = json.getAsJsonObject();
            base = new BaseFiled();

            // error_code 缺失时默认为 -1
            base.error_code = jobject.has("error_code") ? jobject.getAsJsonPrimitive("error_code").getAsInt() : -1;
            // data is read only when it is a JSON object, so an array, string or null leaves it
            // null; getClass(typeOfT, 0) gives the class of T, for example Follows for
            // BaseFiled<Follows>.
            base.data = jobject.has("data") && jobject.get("data").isJsonObject() ?
                    context.deserialize(jobject.getAsJsonObject("data"), getClass(typeOfT, 0)) : null;
            // A JSON null message is checked first because getAsJsonPrimitive would throw on it.
            base.error_message = jobject.has("error_message") && !jobject.get("error_message").isJsonNull()
                    ? jobject.getAsJsonPrimitive("error_message").getAsString()
                    : null;
            // count defaults to 0, unlike error_code's -1; jsonX is not set here.
            base.count = jobject.has("count") ? jobject.getAsJsonPrimitive("count").getAsInt() : 0;

            return base;
        }

        /**
         * For a parameterized type the i-th argument is used; a type variable is resolved through
         * its first bound, which is Object when none is declared; a plain Class is returned as is
         * with i ignored, so a raw BaseFiled yields BaseFiled itself.
         */
        private static Class getClass(Type type, int i) {
            if (type instanceof ParameterizedType) { // has parameterized type
                // get the generic type
                return getGenericClass((ParameterizedType) type, i);
            } else if (type instanceof TypeVariable) {
                return getClass(((TypeVariable) type).getBounds()[0], 0); // get first bound type
            } else {// class
                return (Class) type;
            }
        }

        /**
         * Reduces one type argument to a Class: for BaseFiled<List<Follow>> with i 0 the result is
         * List, not Follow, and a generic array argument gives its component type cast to Class.
         */
        private static Class getGenericClass(ParameterizedType parameterizedType, int i) {
            Object genericClass = parameterizedType.getActualTypeArguments()[i];
            if (genericClass instanceof ParameterizedType) { // has parameterized type
                return (Class) ((ParameterizedType) genericClass).getRawType(); // get raw type
            } else if (genericClass instanceof GenericArrayType) { // has parameterized type & is array
                return (Class) ((GenericArrayType) genericClass).getGenericComponentType();
            } else if (genericClass instanceof TypeVariable) { // has type variable<K, V>
                return getClass(((TypeVariable) genericClass).getBounds()[0], 0); // get first bound type
            } else {
                return (Class) genericClass;
            }
        }
    }
}
