/*
 * Started service that reads a DownloadServiceInterface from the intent's "download_interface"
 * extra, passes its url and app name to DownloadAdUtils and ends this start at once.
 */
package com.cymevik.dance.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ad.utils.DownloadAdUtils;

/**
 * Downloads the app of a custom ad (the DownloadServiceInterface under "download_interface")
 * through DownloadAdUtils, then stops.
 */
public class AdDownloadServiceNew extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadServiceInterface download = intent == null ? null : (DownloadServiceInterface) intent.getSerializableExtra("download_interface");
        if (download != null) {
            DownloadAdUtils.getInstance().downloadApp(download.getDownloadUrl(), download.getAppName());
        }
        // Stops by startId, so a newer start is not cut short; not sticky, so the system will not
        // restart it with a null intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
