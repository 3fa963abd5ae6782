/*
 * Checks how BaseAPI signs and sends requests by running them against a local HTTP server that
 * records what arrives. setUp starts that server, writes its address as the stored root server
 * address, stores member 1001 and resets BaseAPI's static client before every test. Each handled
 * request puts its headers and decoded form body on a queue. The tests poll that queue and compare
 * what arrived with what buildSign and DESUtil produce. tearDown stops the server after each test.
 */
package com.joe.ricepon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.util.MD5;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {
    /**
     * Robolectric's application for this test; every SPUtils write below goes to its preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * An empty anonymous subclass, so the tests call BaseAPI's own buildSign and request.
     */
    private final BaseAPI api = new BaseAPI() {
    };
    /**
     * Holds at most four unread requests, and add on a full queue throws inside the handler. Each
     * test sends one request.
     */
    private final BlockingQueue<Object[]> received = new ArrayBlockingQueue<>(4);
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so brand/info and the order submission both land
        // here.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Index 0 holds the Headers and index 1 the form map. The tests cast each one by
            // position.
            received.add(new Object[]{exchange.getRequestHeaders(), form(body)});
            // Status 200 with length -1 sends no body; the tests check only what was sent, not the
            // answer.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The port is read after start, so the stored address carries the port actually bound.
        SPUtils.put(app, DefaultConfig.ROOT_SERVER_ADDRESS,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/member-web/api/");
        // The uid and base_uid headers checked below echo this 1001.
        SPUtils.put(app, "memberId", 1001);
        // The client field is static and outlives each test, so it is reset here every time.
        BaseAPI.client = null;
    }

    @After
    public void tearDown() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Splits on "&" and then on the first "=" only, so a value containing "=" stays whole:
     * "args=ab==" gives args → "ab==". A pair with no "=" is skipped, so an empty body gives an
     * empty map. URLDecoder also turns "+" into a space.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Keys in order, each key=value, then the login token and the time; no token, no sign. */
    @Test
    public void signIsMd5OfSortedParamsTokenAndTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("restaurantId", 7);
        map.put("brandId", "b1");
        SPUtils.put(app, "dense_token", "tk");
        // The Integer 7 and the String "b1" both appear as plain text, with no separators between
        // the pairs.
        assertEquals(MD5.GetMD5Code("brandId=b1restaurantId=7token=tktimes=123"), api.buildSign(map, 123));
        SPUtils.put(app, "dense_token", "");
        // An empty stored token gives an empty sign, not the MD5 of the other parts.
        assertEquals("", api.buildSign(map, 123));
    }

    /** Needs commons-logging on the class path: httpclient 4.0.1's connection manager logs through it. */
    @Test
    @SuppressWarnings("unchecked")
    public void requestSendsEncryptedSignedParamsAndTheMemberHeaders() throws InterruptedException {
        SPUtils.put(app, "dense_token", "tk");
        HashMap<String, Object> map = new HashMap<>();
        map.put("brandId", 3);
        api.request("brand/info", map, BaseAPI.HTTPMETHOD_POST, false, "", null, 1);

        // Waits up to ten seconds for the server thread; a null means nothing arrived, which the
        // next assertion reports.
        Object[] request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        Headers headers = (Headers) request[0];
        Map<String, String> params = (Map<String, String>) request[1];
        assertEquals("1001", headers.getFirst("uid"));
        assertEquals("1001", headers.getFirst("base_uid"));
        assertEquals("1", headers.getFirst("encrypt"));
        assertEquals("2", headers.getFirst("apptype"));
        assertEquals(String.valueOf(SApplication.VerCode), headers.getFirst("appVersion"));
        assertEquals(SApplication.getInstance().uUid, headers.getFirst("mobileToken"));
        // The sign is recomputed from the times value that arrived, because request picks that
        // time itself when it sends.
        assertEquals(api.buildSign(map, Long.parseLong(params.get("times"))), params.get("sign"));
        // The parameter map is sent as its JSON text, DES-encrypted under args.
        assertEquals(com.joe.ricepon.util.DESUtil.encrypt("{\"brandId\":3}"), params.get("args"));
    }

    /** A pre-order sends its service charge rate under serviceCharge, as the table orders do. */
    @Test
    @SuppressWarnings("unchecked")
    public void aReadyOrderSendsItsServiceCharge() throws Exception {
        new UserAPI().submitReadyOrder(1001, "1", 1001, "Ann", "T-1-A2", 110, 10, 10, 1, new org.json.JSONArray(), false, "", null, 7);
        // If nothing arrives within ten seconds, poll returns null and the indexing throws.
        Map<String, String> params = (Map<String, String>) received.poll(10, TimeUnit.SECONDS)[1];
        // Decrypting args with DESUtil.KEY gives back the JSON text of the order's parameters.
        String args = com.joe.ricepon.util.DESUtil.decryptDES(params.get("args"), com.joe.ricepon.util.DESUtil.KEY);
        assertTrue(args, args.contains("\"serviceCharge\":10"));
    }
}
