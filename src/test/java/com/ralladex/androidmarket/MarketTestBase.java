package com.ralladex.androidmarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mozillaonline.providers.downloads.DownloadListeners;
import com.ralladex.marketserver.MarketServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests that talk to the market server: starts the stand-in on the port of the app's own
 * server_url setting before each test and stops it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MarketTestBase {
    /**
     * Tests may stop this server or set it to null, so the cleanup checks for null.
     */
    protected MarketServer server;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void startServer() {
        // Also called directly by tests to bring the server back after stopping it.
        server = MarketServer.start(CatalogApps.port());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Tries 200 times with 25 ms sleeps, about five seconds in all. Each try idles the main
        // looper so posted callbacks run first.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }

    /** True while the screen is among the download engine's listeners. */
    protected static boolean listening(Object screen) throws Exception {
        Field listeners = DownloadListeners.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // listeners is a static field, so it is read with a null instance.
        return ((List<?>) listeners.get(null)).contains(screen);
    }
}
