/*
 * Collects request fields into one JSONObject and turns it into an OkHttp RequestBody whose
 * content is that object's JSON text. Fields come from the map constructor or the addParam
 * overloads. A later put with an existing key replaces the earlier value. JSON errors are printed
 * rather than thrown.
 */
package com.joe.ricepon.http;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyParam {

    public JSONObject jsonParams;

    public RequestBodyParam() {
        jsonParams = new JSONObject();
    }

    /**
     * An error on one entry ends the loop, keeping only the entries put before it, and the map's
     * iteration order decides which entries those are.
     */
    public RequestBodyParam(HashMap<String, Object> parmas) {
        jsonParams = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : parmas.entrySet()) {
                jsonParams.put(entry.getKey(), entry.getValue());

            }
            // Logs the whole parameter set at error level under the tag "test".
            Log.e("test", "params 參數:" + jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void addParam(String key, String value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, int value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, Integer value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, long value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, Double value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParam(String key, Boolean value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Elements are copied one by one into a new JSONArray, so later changes to the list are not
     * seen; a null list throws NullPointerException outside the try.
     */
    public void addParam(String key, List value) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < value.size(); i++) {
            jsonArray.put(value.get(i));
        }
        try {
            jsonParams.put(key, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Object getParams() {
        return jsonParams;
    }

    public static class MediaType {
        public static final String TYPE_FORM_DATA = "multipart/form-data";
        /**
         * Strings meant for getRequestBody, which parses them with okhttp3.MediaType.parse.
         */
        public static final String TYPE_JSON = "application/json; charset=utf-8";
    }

    /**
     * The body is the JSON text in every case; mediaType only sets the Content-Type label, for
     * example TYPE_JSON for a JSON post.
     */
    public RequestBody getRequestBody(String mediaType) {
        return RequestBody.create(okhttp3.MediaType.parse(mediaType), jsonParams.toString());
    }

}
