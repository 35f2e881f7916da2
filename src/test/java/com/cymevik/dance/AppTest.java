package com.cymevik.dance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.server.DanceServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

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
    public void enableButterKnifeClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static MyApplication app() {
        // Robolectric creates TestMyApplication, a MyApplication.
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    protected static DanceServer server() {
        // Set in TestMyApplication.onCreate, so null until the app exists.
        return TestMyApplication.server;
    }

    /** Runs the main Looper until the condition holds (replies come from a real HTTP server). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Ten seconds in all before the wait fails.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Runs what the server threads' replies posted to the main thread, so their
                // callbacks reach the views.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Gives the background threads time between checks.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions from the condition or the sleep come out unchecked, so callers
            // need no throws.
            throw new RuntimeException(e);
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts. One replaced by a later toast is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as the server's user with this id. */
    protected static void signIn(String userId) {
        for (Data.User u : server().data.users) {
            // Copies the server's user into a UserBean through JSON, matching fields by name. An
            // unknown id signs in no one.
            if (u.userid.equals(userId)) app().updateUser(new Gson().fromJson(new Gson().toJson(u), UserBean.class));
        }
    }

    /** Runs the step with the server answering this path through the handler, then restores its own. */
    protected static void withRoute(String path, DanceServer.Handler handler, Runnable step) {
        // The server's own handler is put back even when the step fails, so later tests see the
        // usual route.
        DanceServer.Handler own = server().handler(path);
        server().route(path, handler);
        try {
            step.run();
        } finally {
            server().route(path, own);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then a turn of the main Looper: butterknife takes one tap per turn. */
    protected static void click(View view) {
        view.performClick();
        // The turn runs butterknife's re-enable, so the next tap isn't ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }
}
