/*
 * Turns player callbacks into play-time and buffering reports. tick keeps a single start
 * timestamp: PREPARED or STARTED resets it, and PAUSE or RELEASE reads it and sends the elapsed
 * whole seconds through TickReport. buffer pairs an opening call with a closing call per video id
 * through the inherited bufferReportMap. The open must come first; a close with nothing pending is
 * dropped.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class FullPlayerReporter extends PlayerReporter {
    /**
     * Only reasons in this list get past the first check in tick; SUCCESS, COMPLETE and SEEK
     * return at once.
     */
    private List<TickEndReason> reasonList;
    private long mStartTickTime = 0L;

    public FullPlayerReporter() {
        reasonList = new ArrayList<>();
        reasonList.add(TickEndReason.PAUSE);
        reasonList.add(TickEndReason.STARTED);
        reasonList.add(TickEndReason.PREPARED);
        reasonList.add(TickEndReason.RELEASE);
    }

    @Override
    public void destroy(PlayData data) {
        // Unlike the base version, the map is cleared only for data that has a video id, and then
        // the pending entries of all videos are dropped.
        if (data == null || TextUtils.isEmpty(data.getVideoId())) {
            return;
        }
        bufferReportMap.clear();
    }

    @Override
    public void tick(PlayData data, long startTime, long endTime, TickEndReason reason) {
        if (reasonList == null || !reasonList.contains(reason)) return;
        if (data == null || TextUtils.isEmpty(data.getVideoId())) return;
        if (reason == TickEndReason.PREPARED) {
            if (!data.isIgnoreReport()) {
                mStartTickTime = System.currentTimeMillis();
            }
            return;
        }

        if (reason == TickEndReason.STARTED) {
            mStartTickTime = System.currentTimeMillis();
            return;
        }
        TickReport tickReport = new TickReport(data);
        long currentTime = System.currentTimeMillis();
        // Intervals shorter than 100 ms are not reported.
        if (currentTime - mStartTickTime < 100) return;
        // Begin is fixed at 0, and the elapsed milliseconds become whole seconds by integer
        // division. Start at 5,000 and pause at 7,350 gives 2350 ms, sent as report(0, 2, 1).
        tickReport.report(0, (currentTime - mStartTickTime) / 1000, reason.getCode());
    }

    @Override
    public void buffer(PlayData data, boolean isStart, int percent, String playStr) {
        if (data == null || TextUtils.isEmpty(data.getVideoId())) return;
        String vid = data.getVideoId();
        if (data.isIgnoreReport()) return;
        // true closes a measurement: the pending report for this id is sent, then removed. false
        // opens one, replacing any pending report for the same id.
        if (isStart) {
            BufferReport bufferReport = bufferReportMap.get(vid);
            if (bufferReport == null) return;
            bufferReport.report(percent, playStr);
            bufferReportMap.remove(vid);
        } else {
            BufferReport bufferReport = new BufferReport(data);
            bufferReportMap.put(vid, bufferReport);
        }

    }

    /**
     * Does nothing in this reporter.
     */
    @Override
    public void pauseReport(PlayData data) {

    }
}
