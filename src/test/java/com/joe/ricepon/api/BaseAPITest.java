package com.joe.ricepon.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.util.MD5;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAPI api = new BaseAPI() {
    };

    /** Keys in order, each key=value, then the login token and the time; no token, no sign. */
    @Test
    public void signIsMd5OfSortedParamsTokenAndTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("restaurantId", 7);
        map.put("brandId", "b1");
        SPUtils.put(app, "dense_token", "tk");
        assertEquals(MD5.GetMD5Code("brandId=b1restaurantId=7token=tktimes=123"), api.buildSign(map, 123));
        SPUtils.put(app, "dense_token", "");
        assertEquals("", api.buildSign(map, 123));
    }
}
