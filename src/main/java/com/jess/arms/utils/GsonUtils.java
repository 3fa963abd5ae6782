package com.jess.arms.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * JSON to and from objects, with one shared Gson.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    private GsonUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * The JSON of object.
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * The object of class cls that gsonString holds; null for empty input.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * The list of objects of class cls that the JSON array gsonString holds.
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The map that the JSON object gsonString holds.
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        return gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
        }.getType());
    }
}
