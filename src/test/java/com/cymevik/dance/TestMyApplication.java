package com.cymevik.dance;

import com.cymevik.dance.server.DanceServer;

/**
 * Robolectric runs the app with this class (its name is "Test" + the app's): the server
 * replacement is up, with its data fresh, before the app sends its first request.
 */
public class TestMyApplication extends MyApplication {
    public static DanceServer server;

    @Override
    public void onCreate() {
        server = DanceServer.startAt(getString(R.string.base_url));
        server.reset();
        super.onCreate();
    }
}
