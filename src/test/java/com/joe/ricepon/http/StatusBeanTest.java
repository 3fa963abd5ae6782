/*
 * Logs in through LoginOrRegisterModel against a StubServer started for each test, and checks how
 * the reply lands in StatusBean for a right and a wrong password. setUp points
 * DefaultConfig.FORMAL_SERVER_ADDRESS at the stub's base URL and calls
 * SApplication.setGlobalServer before the model is built from the app component's repository
 * manager. tearDown stops the server and writes the saved address back, so later tests see the
 * formal address again.
 */
package com.joe.ricepon.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.login.model.LoginOrRegisterModel;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The login reply of the backend, read into StatusBean as the login screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class StatusBeanTest {
    /**
     * Read when the test instance is built, before setUp overwrites the static field, so tearDown
     * can restore it.
     */
    private final String formal = DefaultConfig.FORMAL_SERVER_ADDRESS;
    private StubServer server;
    private LoginOrRegisterModel model;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        DefaultConfig.FORMAL_SERVER_ADDRESS = server.baseUrl();
        SApplication.setGlobalServer();
        AppComponent app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        model = new LoginOrRegisterModel(app.repositoryManager());
    }

    @After
    public void tearDown() {
        server.stop();
        DefaultConfig.FORMAL_SERVER_ADDRESS = formal;
    }

    /**
     * Phone and countryId stay fixed, so the password alone decides which reply the server gives.
     */
    private StatusBean<MemberInfoBean> login(String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", "91234567");
        map.put("password", password);
        map.put("countryId", 1);
        // blockingFirst waits for the first emission, so the test reads the reply synchronously;
        // an error from the observable would be thrown here instead.
        return model.login(map).blockingFirst();
    }

    @Test
    public void successCarriesTheData() {
        StatusBean<MemberInfoBean> bean = login("abc12345");
        assertTrue(bean.isSuccess());
        assertEquals(1001, bean.getData().getMemberInfo().getMemberId());
    }

    @Test
    public void failureCarriesCodeAndMessage() {
        StatusBean<MemberInfoBean> bean = login("wrong-one");
        assertFalse(bean.isSuccess());
        assertEquals("LOGIN.0002", bean.getErrCode());
        assertEquals("Wrong phone number or password", bean.getErrMsg());
        // A failed login carries no data object, only its code and message.
        assertNull(bean.getData());
    }
}
