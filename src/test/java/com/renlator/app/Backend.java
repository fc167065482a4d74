/*
 * Shares one stub server across all tests and puts the app's static state back to a first start
 * before each test. get must run at the start of every test. It drains leftover calls, clears the
 * HTTP client and both preference stores, reopens the click guards, and starts the server once.
 * answered, awaitCalls and waitFor pair waits in real time, which OkHttp's threads need, with runs
 * of the Robolectric main looper, where the app's callbacks land.
 */
package com.renlator.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renlator.stub.server.StubServer;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend for the tests: one server for the whole run, on the port that the build reserved and
 * handed to the app as the system property renlator.server (see pom.xml), so NewConstants points at it.
 */
public final class Backend {
    /**
     * Created by the first get() and kept for the rest of the run.
     */
    private static StubServer server;

    private Backend() {
    }

    /**
     * The backend, with the app reset to a first start with no login: the tests share one process, and the app keeps
     * its HTTP client and its preference stores in static fields.
     */
    public static synchronized StubServer get() {
        // the previous test's calls answer first, so that their callbacks don't land in this test
        answered();
        HttpClient.getInstance().reset();
        PreferenceUtil.clearAll();
        SharedPreferencesManager.getInstance().getPrefs().edit().clear().commit();
        // click guards kept in statics: a test that ends before the guard's re-enable runs would leave it shut, and
        // each test's clock starts again from the same time
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.renlator.app.presenter.utils.click.FastClickChecker", "lastClickTime", 0L);
        // The server is started only once, so later tests reuse the same server object and port.
        if (server == null) {
            try {
                server = new StubServer();
                // Only the port of the URI in the property is used; a URI without a port yields
                // -1.
                server.start(URI.create(System.getProperty("renlator.server")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
        }
        return server;
    }

    /**
     * Writes a static field, found by class and field name, through reflection; a missing class or
     * field fails the set-up with IllegalStateException.
     */
    private static void setStatic(String className, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's HTTP calls in flight answer (for at most 5 s), then runs their callbacks on the main looper. */
    public static void answered() {
        awaitCalls();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (for at most 5 s) until the app's HTTP calls in flight have answered and posted their callbacks. */
    static void awaitCalls() {
        // Before the first get() there is no server, and nothing is awaited.
        if (server == null) return;
        okhttp3.Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        // Polls every 20 ms, about 250 times at most in 5 s; a call still running after that is
        // left as it is.
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            pause();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the callbacks posted since the last check, then sleeps so the network threads
            // can progress.
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        // A final run lets the work posted by the step that met the condition finish before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
