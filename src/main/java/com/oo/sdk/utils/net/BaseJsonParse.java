package com.oo.sdk.utils.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import util.AdLogger;

/**
 * Fills T, the type that a subclass names, from a JSON object by field name; unknown fields are
 * left aside.
 */
public class BaseJsonParse<T> {
    public static final class JsonBean<T> {
        private final T bean;

        public JsonBean(T bean) {
            this.bean = bean;
        }

        /** Null when the text was empty. */
        public T getBean() {
            return bean;
        }
    }

    /** Null when the text does not parse as T. */
    public JsonBean<T> parseJson(String text) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return new JsonBean<>(new Gson().<T>fromJson(text, type));
        } catch (JsonParseException e) {
            AdLogger.error("unparsable answer: " + e.getMessage());
            return null;
        }
    }
}
