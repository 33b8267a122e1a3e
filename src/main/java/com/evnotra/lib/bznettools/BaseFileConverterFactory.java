/*
 * Supplies Retrofit's converters. Request parameters annotated with TEntity are sent as a form
 * body built from the object's fields, and every other body goes to Gson as JSON. Every response
 * is parsed into a BaseFiled envelope. The envelope is read first with data kept as a raw
 * JsonElement, and only then is data converted to the declared type, so data may be an object, an
 * array or a plain value.
 */
package com.evnotra.lib.bznettools;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 一般用来处理基础的字段结构的
 * 有时后端返回的数据data并没有统一格式化,里面的数据结构是josnarray或jsonobject或jsonstring
 * 此时用JsonElement来表示就能统一问题
 */
public class BaseFileConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory gsonConverterFactory;


    public static BaseFileConverterFactory createDefault() {
        return create(new Gson());
    }

    public static BaseFileConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new BaseFileConverterFactory(gson);
    }

    private BaseFileConverterFactory(Gson gson) {
        this.gson = gson;
        gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                  Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        for (Annotation annotation : parameterAnnotations) {
            // The first TEntity annotation found decides; otherwise Gson's converter is used.
            if (annotation instanceof TEntity) {
                return  new TEntity2RequestBodyConverter();
            }
        }
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?>
    responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every response type, so this factory handles all responses and later
        // converter factories are never consulted for them.
        return new ResponseBodyConverter(gson, type);
    }

    /**
     * 基本数据结构
     */
    private static class BaseFiledX implements Serializable {

        public int error_code;
        public JsonElement data;
        public String error_message;
        public int count;
    }

    /**
     * 自定义数据结构
     */
    private static final class ResponseBodyConverter implements Converter {

        private final Gson gson;
        Type type;

        ResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        /**
         * Example: {"error_code":0,"data":[1,2],"count":2} with type List<Integer> gives data [1,
         * 2] and a null error_message. A missing data gives null data, and missing numbers stay 0.
         */
        public BaseFiled parseBody(ResponseBody body) throws IOException {
            try {
                String jsonStr = body.string();
                BaseFiledX baseFiledX = gson.fromJson(jsonStr, BaseFiledX.class);//先解析 BaseFiledX ,这样不用管 data到底是什么格式,反正 JsonElement 能代表所有格式
                Object data = gson.fromJson(baseFiledX.data, type);//将真正的类传进去
                BaseFiled baseFiled = new BaseFiled();
                baseFiled.data = data;
                baseFiled.error_code = baseFiledX.error_code;
                baseFiled.error_message = baseFiledX.error_message;
                baseFiled.count = baseFiledX.count;
                // The raw body text is kept in jsonX because the body can be read only once and is
                // closed below.
                baseFiled.jsonX = jsonStr;
                return baseFiled;
            } catch (Exception e) {
                Log.e(ResponseBodyConverter.class.getSimpleName(), e + "\n" + body);
                // Rethrown after logging; the finally block closes the body on both paths.
                throw e;
            } finally {
                body.close();
            }
        }

        @Override
        public Object convert(Object value) throws IOException {
            return parseBody((ResponseBody) value);
        }
    }

    /**
     * 将实体转换为表单参数提交
     */
    private static final class TEntity2RequestBodyConverter implements Converter<Object, RequestBody> {

        @Override
        public RequestBody convert(Object value) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Converts the object to JSON and back into a string map, so only flat objects work.
            // Numbers and booleans are read as strings, null fields are omitted by Gson, and a
            // nested object fails to parse.
            Map<String, String> map = gson.fromJson(gson.toJson(value), type);
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
    }
}
