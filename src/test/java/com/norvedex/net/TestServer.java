package com.norvedex.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.norvedex.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the stand-in server once per JVM on a free loopback port and points this
 * test's application (API_BASE_URL meta-data) at it. Call start() in each test's @Before.
 */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        try {
            if (server == null) {
                server = StandInServer.start(0, StandInServer.DEFAULT_DATA);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(HttpUtils.BASE_URL_KEY, "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }
}
