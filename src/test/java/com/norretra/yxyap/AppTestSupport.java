package com.norretra.yxyap;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, started once, and waiting for answers on the main looper. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server stand-in once per JVM on a free port of 127.0.0.1 and points the app at it. */
    static void startServer() {
        if (System.getProperty("yxyap.server.url") == null) {
            System.setProperty("yxyap.server.url", StubServer.start(0).baseUrl());
        }
    }

    /** Idles the main looper until the condition holds; false after 10 s. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
