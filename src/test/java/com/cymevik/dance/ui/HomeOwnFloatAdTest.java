/*
 * Checks that when the server data holds the app's own ad "6", the home screen shows that ad as
 * its float ad in place of the Tuia float view, and that a click opens the ad's page in
 * WebHelperActivity. The ad is added through the TestMyApplication.beforeStart hook, which is set
 * once before the class's tests and cleared after them.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.TestMyApplication;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.other.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab's float ad when the app has its own ad "6". */
public class HomeOwnFloatAdTest extends AppTest {
    @BeforeClass
    public static void addOwnFloatAd() {
        // The hook receives the server data before the app starts, so ad "6" is served from the
        // first request.
        TestMyApplication.beforeStart = data -> {
            Data.Ad ad = new Data.Ad();
            ad.key = "6";
            ad.title = "端午活动";
            ad.url = "http://127.0.0.1:18080/page/ad6";
            ad.imgurl = "ad6";
            data.ads.add(ad);
        };
    }

    @AfterClass
    public static void clear() {
        // Clearing the hook keeps the extra ad out of later test classes.
        TestMyApplication.beforeStart = null;
    }

    @Test
    public void ownFloatAdShowsItsImageAndOpensItsPage() {
        waitFor(() -> app().getNewAdBean("6") != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With its own float ad in place, the Tuia float view TMAw1 is not in the layout at all.
        assertNull(main.findViewById(R.id.TMAw1));
        View image = main.findViewById(R.id.iv_float);
        // The image loads asynchronously, and the click target is the image's parent, not the
        // image itself.
        waitFor(() -> ((android.widget.ImageView) image).getDrawable() != null);
        ((View) image.getParent()).performClick();
        Intent page = HomeTabTest.next(main);
        assertEquals(WebHelperActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/page/ad6", page.getStringExtra("url"));
        assertEquals("端午活动", page.getStringExtra("title"));
    }
}
