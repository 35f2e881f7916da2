/*
 * Measures one buffering interval for a video and sends it as a VIDEO_BUFFER event. The clock
 * starts when the object is built. report computes the elapsed milliseconds, adds the buffer
 * percent and the video's ids, and hands the body to YLReport. FullPlayerReporter creates one per
 * video when buffering begins and calls report once when it ends.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

public class BufferReport {
    private long mBPlayTimeMills;
    private PlayData mPlayData;
    private long mBStartTimeMills;

    public BufferReport(PlayData data) {
        mPlayData = data;
        mBStartTimeMills = System.currentTimeMillis();
        // report measures from this value, which starts equal to the construction time.
        mBPlayTimeMills = mBStartTimeMills;
    }

    public class BufferReportBody extends ReportBody{
        private String videoid;
        private String taskid;
        private long btm;
        private int buffer;

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public int getBuffer() {
            return buffer;
        }

        public void setBuffer(int buffer) {
            this.buffer = buffer;
        }

        public long getBtm() {
            return btm;
        }

        public void setBtm(long btm) {
            this.btm = btm;
        }
    }

    public void report(final int percent, String requestStr) {
        // Without PlayData nothing is sent.
        if (mPlayData == null) return;
        long endTime = System.currentTimeMillis();
        BufferReportBody bufferReportBody = new BufferReportBody();
        bufferReportBody.setVideoid(mPlayData.getVideoId());
        bufferReportBody.setTaskid(mPlayData.getTaskId());
        // Wall-clock milliseconds since construction; created at 10,000 and reported at 12,500
        // gives btm 2500.
        bufferReportBody.setBtm(endTime - mBPlayTimeMills);
        bufferReportBody.setBuffer(percent);
        bufferReportBody.setPrid(mPlayData.getPrid());
        YLReport.instance().report(YLReport.EVENT.VIDEO_BUFFER, bufferReportBody);
    }
}
