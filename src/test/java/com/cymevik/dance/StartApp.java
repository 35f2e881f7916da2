/*
 * Starts one activity under Robolectric outside a test run and prints its screen. main passes the
 * activity class to Launch through a system property, runs Launch with JUnit, prints any failure
 * traces, and exits with 0 on success or 1 otherwise. Launch builds the activity, keeps the main
 * Looper running for about 1.5 seconds so server replies and posted work reach the screen, then
 * prints the view tree depth first, one line per view.
 */
package com.cymevik.dance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.ui.activity.other.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

/**
 * The README's start command: runs the app under Robolectric with the server replacement,
 * launches MainActivity (or the activity class named as the first argument), and prints the
 * screen's view tree.
 */
public class StartApp {
    public static void main(String[] args) {
        // Robolectric loads the test class again in its own class loader: the choice goes by property.
        System.setProperty("startapp.activity", args.length > 0 ? args[0] : MainActivity.class.getName());
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Launch extends AppTest {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("startapp.activity"));
            Activity activity = Robolectric.buildActivity(type).setup().get();
            long end = System.currentTimeMillis() + 1500;
            // The condition becomes true only with time, so waitFor acts here as a wait that keeps
            // the Looper running, well under its ten-second limit.
            waitFor(() -> System.currentTimeMillis() > end);
            System.out.println("Started " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "");
        }

        private static void print(View view, String indent) {
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    // An id with no resource entry, such as one generated at runtime, makes the
                    // lookup throw, and the number is printed instead.
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    line.append(" #").append(view.getId());
                }
            }
            // For example, a gone TextView with id title and text Hi, one level deep, prints as
            // two spaces then TextView #title "Hi" (gone).
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view.getVisibility() != View.VISIBLE) {
                line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Each level down adds two spaces of indent.
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
