/*
 * Starts an in-process HTTP server on a free local port and points the formal server address at
 * it. It then re-runs SApplication.setGlobalServer and calls real Retrofit services through the
 * app's repository manager. The server records the path of each request and answers every one with
 * the same small JSON body, so each call completes. The tests assert only on the recorded paths.
 * tearDown restores the static address, because it is shared with every later test in the same
 * JVM.
 */
package com.jess.arms.integration;

import static org.junit.Assert.assertEquals;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.login.model.api.service.LoginService;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each service path reaches the backend section that the app's domains (SApplication.setGlobalServer) name. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryManagerRoutingTest {
    /**
     * A concurrent list, because the server's dispatcher thread adds paths while the test thread
     * reads them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Saved before setUp overwrites the static field, so tearDown can put it back.
     */
    private final String formal = DefaultConfig.FORMAL_SERVER_ADDRESS;
    private HttpServer server;
    private IRepositoryManager repository;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is kept, so query strings and hosts play no part in the assertions.
            paths.add(exchange.getRequestURI().getPath());
            // Served for every path so each service call gets a parseable response; the body's
            // fields are not asserted.
            byte[] body = "{\"success\":true,\"code\":1,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set first, and the global domains are rebuilt right after, so they point at this server.
        DefaultConfig.FORMAL_SERVER_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SApplication.setGlobalServer();
        repository = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    @After
    public void tearDown() {
        server.stop(0);
        DefaultConfig.FORMAL_SERVER_ADDRESS = formal;
    }

    @Test
    public void serviceWithoutDomainGoesToTheGlobalOne() {
        // The handler records the path before it sends the response, so once blockingFirst returns
        // the path is already in the list.
        repository.obtainRetrofitService(TakeawayService.class).getRestaurantNew("a", "1", "s").blockingFirst();
        assertEquals(List.of("/member-web/api/restaurant/getRestaurantNew"), paths);
    }

    @Test
    public void domainNameHeaderPicksItsSection() {
        // Sample credentials; only the path the request reaches is checked.
        repository.obtainRetrofitService(LoginService.class).login("91234567", "abc12345", "1").blockingFirst();
        assertEquals(List.of("/ricepon-member/api/public/login"), paths);
    }

    /** The first two path segments are the base URL's; they give way to the domain's path. */
    @Test
    public void pathSizeTwoSwapsTheBasePathForTheDomainPath() {
        // Example: base path /member-web/ plus the domain path ricepon-gsa/ and the service path
        // api/gsa/queryDeliveryFee gives /member-web/ricepon-gsa/api/gsa/queryDeliveryFee.
        repository.obtainRetrofitService(TakeawayService.class).queryDeliveryFee("a", "1", "s").blockingFirst();
        assertEquals(List.of("/member-web/ricepon-gsa/api/gsa/queryDeliveryFee"), paths);
    }
}
