/*
 * Checks that starting a download from a custom ad starts a service. Run with that same intent,
 * the service queues one DownloadManager request for the ad's download URL and then stops itself.
 */
package com.cymevik.dance.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.BaseCustomAdHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

public class AdDownloadServiceTest extends AppTest {
    /**
     * Fixed answers for the app to download, given through the service's interface, including a
     * null size.
     */
    static class App implements DownloadServiceInterface {
        public String getDownloadUrl() { return "http://127.0.0.1:18080/page/dance.apk"; }
        public String getAppName() { return "dance.apk"; }
        public Long getAppSize() { return null; }
        public String getPackageName() { return "com.example.dance"; }
    }

    @Test
    public void aCustomAdDownloadGoesToTheDownloadManager() {
        // An anonymous holder with an empty init, made only to reach startToDownload.
        new BaseCustomAdHolder<Object>() {
            @Override
            public void init(Object bean, BaseViewHolder helper, Context context) {
            }
        }.startToDownload(app(), new App());
        Intent intent = shadowOf(app()).getNextStartedService();
        // The service is built from the captured intent and given one start command with flags 0
        // and start id 1.
        AdDownloadServiceNew service = Robolectric.buildService(AdDownloadServiceNew.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(new App().getDownloadUrl(), shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
