/*
 * Runs the player with ad "12" removed from the server data before the app starts, so the player
 * shows a native express ad instead. One test lets that ad render and checks that the video waits
 * for the countdown. The other sets the ad to no fill and checks that the video starts without any
 * ad frame. The no-fill switch is reset after each test.
 */
package com.cymevik.dance.ui;

import static com.cymevik.dance.ui.PlayerTest.endCountdown;
import static com.cymevik.dance.ui.PlayerTest.playing;
import static com.cymevik.dance.ui.PlayerTest.start;
import static com.cymevik.dance.ui.PlayerTest.title;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.TestMyApplication;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Without the app's own ad "12" the player shows a GDT ad first. */
public class PlayerGdtTest extends AppTest {
    @BeforeClass
    public static void withoutOwnAd() {
        // Installed before the app starts in each test of this class, and cleared once they have
        // all run.
        TestMyApplication.beforeStart = data -> data.ads.removeIf(ad -> "12".equals(ad.key));
    }

    @AfterClass
    public static void restore() {
        TestMyApplication.beforeStart = null;
    }

    @After
    public void fill() {
        // Resets no fill so it does not carry over into the next test.
        NativeExpressAD.setNoFill(false);
    }

    @Test
    public void gdtAdRendersThenItsCountdownStartsTheVideo() {
        DanceVideoPlayerActivity a = start("v1");
        // Both the skip control and the title must show, so the ad and the details have both
        // arrived before the checks.
        waitFor(() -> a.findViewById(R.id.skip_view).getVisibility() == View.VISIBLE && "最炫民族风 32步 完整版".equals(title(a)));
        assertTrue(((ViewGroup) a.findViewById(R.id.fl_ad_container)).getChildAt(0) instanceof NativeExpressADView);
        assertFalse(playing(a));
        endCountdown();
        assertTrue(playing(a));
    }

    @Test
    public void gdtNoFillStartsTheVideoAsSoonAsTheDetailsCome() {
        NativeExpressAD.setNoFill(true);
        DanceVideoPlayerActivity a = start("v1");
        // With no fill the details alone start the video, and the ad frame is gone.
        waitFor(() -> playing(a));
        assertNull(a.findViewById(R.id.fl_ads));
    }
}
