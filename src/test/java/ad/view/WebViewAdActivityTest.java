/*
 * Robolectric tests of WebViewAdActivity, started from intents that carry either a URL under TAG
 * with a title under TITLE, or raw HTML under PAGE_DATA. They check what the WebView's shadow last
 * loaded and that the close button finishes with RESULT_OK. With no active network, a retry view
 * shows instead of a load, and a tap on it loads the page once the network is back. Links with
 * other schemes are handed to the system as intents.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WebViewAdActivityTest extends AppTest {
    private static WebViewAdActivity start(Intent intent) {
        // setClass points any intent at the activity. setup() runs it through create, start and
        // resume, so the WebView has had its page before the test reads it.
        return Robolectric.buildActivity(WebViewAdActivity.class, intent.setClass(app(), WebViewAdActivity.class)).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void showsTheUrlUnderItsTitleOrTheHtmlAndClosesWithOk() {
        String url = app().getString(R.string.base_url) + "page/ad12";
        WebViewAdActivity page = start(new Intent().putExtra(WebViewAdActivity.TAG, url).putExtra(WebViewAdActivity.TITLE, "活动"));
        assertEquals("活动", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        page.findViewById(R.id.close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        WebViewAdActivity html = start(new Intent().putExtra(WebViewAdActivity.PAGE_DATA, "<p>hi</p>"));
        assertEquals("<p>hi</p>", shadowOf(webView(html)).getLastLoadData().data);
    }

    @Test
    public void offlineShowsTheRetryViewThatLoadsThePageOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back later in this test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device count as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        String url = app().getString(R.string.base_url) + "page/ad12";
        WebViewAdActivity page = start(new Intent().putExtra(WebViewAdActivity.TAG, url));
        // Moves the main Looper's clock two seconds ahead, so tasks delayed during start run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View retry = page.findViewById(R.id.img_nodate);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf(webView(page)).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, the retry tap loads the page and shows the progress bar.
        retry.performClick();
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void nonHttpLinksGoToTheSystem() {
        WebViewAdActivity page = start(new Intent().putExtra(WebViewAdActivity.PAGE_DATA, "<a href='market://details?id=x'>x</a>"));
        WebView webView = webView(page);
        // True means the WebView does not load the link itself and leaves it to the activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=x"));
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("market://details?id=x"), sent.getData());

        // From here Robolectric throws ActivityNotFoundException for an intent that no activity
        // resolves, as with the weixin scheme below, and the page answers with the expected toast.
        shadowOf(app()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?x=1"));
        waitForToast("请安装微信最新版！");
    }
}
