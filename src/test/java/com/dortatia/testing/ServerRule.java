package com.dortatia.testing;

import com.dortatia.server.BackendServer;
import com.dortatia.server.Store;
import org.junit.rules.ExternalResource;

/**
 * Starts the replacement backend once per test JVM on a free port and points the app at it
 * ({@code wkcommunity.serverUrl}). Use it as a class rule, which Robolectric runs before it creates the Application:
 * {@code @ClassRule public static final ServerRule SERVER = new ServerRule();}
 */
public class ServerRule extends ExternalResource {
    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) server = BackendServer.start(0);
        System.setProperty("wkcommunity.serverUrl", server.url());
        return server;
    }

    public static Store store() { return server().store(); }

    @Override
    protected void before() { server(); }
}
