package com.mitador.ricepon.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from the app's beans (Gson, so their @SerializedName names hold).
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The bean of class clazz that the JSON object text holds; null for empty text.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return GSON.fromJson(text, clazz);
    }

    /**
     * The beans of class clazz that the JSON array text holds; null for empty text.
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return GSON.fromJson(text, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
