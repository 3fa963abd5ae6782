/*
 * Reads replies built by stubserver.Json into BaseRespose, BaseRespose2 and CommonResult2 with the
 * Gson from the app component, and checks the code and error message each exposes. The same reply
 * text reads as the string "1" or "0" on BaseRespose and CommonResult2 and as the int 1 or 0 on
 * BaseRespose2.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;

/**
 * The backend's replies (its numeric code: 1 success) read with the app's Gson; callers test
 * "1".equals(getCode()) on the text codes and getCode() == 1 on BaseRespose2.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseBeansTest {
    /**
     * The app component's Gson is used, not a default instance, so replies are read with whatever
     * settings the app gives it.
     */
    private final Gson gson = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).gson();

    @Test
    public void successReadsCodeOne() {
        JsonObject count = new JsonObject();
        count.addProperty("totalCount", 3);
        assertEquals("1", gson.fromJson(Json.ok(null), BaseRespose.class).getCode());
        assertEquals(1, gson.fromJson(Json.ok(null), BaseRespose2.class).getCode());
        // okFields puts totalCount beside the success code, and CommonResult2 exposes it as an
        // int.
        CommonResult2 result = gson.fromJson(Json.okFields(count), CommonResult2.class);
        assertEquals("1", result.getCode());
        assertEquals(3, result.getTotalCount());
    }

    @Test
    public void errorReadsCodeAndMessage() {
        // One failure reply is read into all three types, so they must agree on the field that
        // holds the message.
        String reply = Json.fail(0, "The seat is taken");
        BaseRespose respose = gson.fromJson(reply, BaseRespose.class);
        assertEquals("0", respose.getCode());
        assertEquals("The seat is taken", respose.getErrorMsg());
        BaseRespose2 respose2 = gson.fromJson(reply, BaseRespose2.class);
        assertEquals(0, respose2.getCode());
        assertEquals("The seat is taken", respose2.getErrorMsg());
        assertEquals("The seat is taken", gson.fromJson(reply, CommonResult2.class).getErrorMsg());
    }
}
