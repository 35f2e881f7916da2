package com.cymevik.dance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cymevik.dance.server.DanceServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the app under Robolectric, its server replacement running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * butterknife turns its clicks off until a runnable it posts turns them on again; a test that
     * ends before the Looper runs it would leave them off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    protected static DanceServer server() {
        return TestMyApplication.server;
    }

    /** Runs the main Looper until the condition holds (replies come from a real HTTP server). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
