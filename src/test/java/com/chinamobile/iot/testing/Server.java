package com.chinamobile.iot.testing;

import com.chinamobile.iot.domain.UseCase;
import com.chinamobile.iot.stubserver.StubServer;

import android.os.Looper;

import java.io.IOException;

import rx.Subscriber;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in, started once for the test run, and a way to wait for a use case's result. */
public final class Server {

    private static StubServer server;

    private Server() {
    }

    /** Starts the server on loopback (once) and points the app's server setting at it. */
    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("smartmeter.server", server.baseUrl());
        }
        return server;
    }

    /** Runs the use case and idles the main looper until it ends; returns its last value or throws its error. */
    public static <T> T await(UseCase<T> useCase) throws Throwable {
        final Object[] outcome = new Object[3];
        useCase.execute(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                outcome[2] = Boolean.TRUE;
            }

            @Override
            public void onError(Throwable e) {
                outcome[1] = e;
                outcome[2] = Boolean.TRUE;
            }

            @Override
            public void onNext(T t) {
                outcome[0] = t;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (outcome[2] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (outcome[1] != null) {
            throw (Throwable) outcome[1];
        }
        if (outcome[2] == null) {
            throw new AssertionError("no result in 20 s");
        }
        @SuppressWarnings("unchecked")
        T value = (T) outcome[0];
        return value;
    }
}
