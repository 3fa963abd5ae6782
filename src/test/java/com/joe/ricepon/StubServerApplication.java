package com.joe.ricepon;

import com.joe.ricepon.common.DefaultConfig;

import stubserver.StubServer;

/**
 * The app as the tests and the start command run it: SApplication pointed at the backend stand-in.
 * The system property ricepon.server names a running server; without it each app start starts a
 * fresh stand-in on a free port of 127.0.0.1, with the seed data anew.
 */
public class StubServerApplication extends SApplication {
    private static StubServer server;

    @Override
    public void onCreate() {
        DefaultConfig.FORMAL_SERVER_ADDRESS = serverAddress();
        super.onCreate();
    }

    private static synchronized String serverAddress() {
        String given = System.getProperty("ricepon.server");
        if (given != null && !given.isEmpty()) {
            return given.endsWith("/") ? given : given + "/";
        }
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        return server.baseUrl();
    }
}
