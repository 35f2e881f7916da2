package com.cymevik.dance;

import com.cymevik.dance.server.Data;
import com.cymevik.dance.server.DanceServer;

import java.util.function.Consumer;

/**
 * Robolectric runs the app with this class (its name is "Test" + the app's): the server
 * replacement is up, with its data fresh, before the app sends its first request.
 */
public class TestMyApplication extends MyApplication {
    public static DanceServer server;
    /** Set by a test class (in @BeforeClass, cleared in @AfterClass) to change the data before the app starts. */
    public static Consumer<Data> beforeStart;

    @Override
    public void onCreate() {
        // Up before super.onCreate(), so the app's first request finds it.
        server = DanceServer.startAt(getString(R.string.base_url));
        // Every app start, so every test, begins from fresh data.
        server.reset();
        if (beforeStart != null) {
            // Runs after the reset and before the app reads anything.
            beforeStart.accept(server.data);
        }
        super.onCreate();
    }
}
