/*
 * Builds and sends one VIDEO_PLAY_TM event for a video. report copies the task id, video id and
 * prid from the PlayData given at construction. It adds the begin, end and reason values passed to
 * it and hands the body to YLReport. FullPlayerReporter makes a new instance for each tick it
 * reports.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

public class TickReport {
    private final PlayData mPlayData;

    public TickReport(PlayData data) {
        mPlayData = data;
    }

    /**
     * An inner class, so each body is created through a TickReport instance, as report does.
     */
    public class TickReportBody extends ReportBody{
        private String videoid;
        private String taskid;
        private long bt;
        private long et;
        private int rt;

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

        public long getBt() {
            return bt;
        }

        public void setBt(long bt) {
            this.bt = bt;
        }

        public long getEt() {
            return et;
        }

        public void setEt(long et) {
            this.et = et;
        }

        public int getRt() {
            return rt;
        }

        public void setRt(int rt) {
            this.rt = rt;
        }
    }

    /**
     * Values are stored as passed. FullPlayerReporter sends begin 0, end as elapsed whole seconds,
     * and rtCode from TickEndReason. A null PlayData sends nothing.
     */
    public void report(long beginTime, long endTime, int rtCode) {
        if (mPlayData == null) return;
        TickReportBody tickReportBody = new TickReportBody();
        tickReportBody.setTaskid(mPlayData.getTaskId());
        tickReportBody.setVideoid(mPlayData.getVideoId());
        tickReportBody.setBt(beginTime);
        tickReportBody.setEt(endTime);
        tickReportBody.setRt(rtCode);
        tickReportBody.setPrid(mPlayData.getPrid());
        YLReport.instance().report(YLReport.EVENT.VIDEO_PLAY_TM, tickReportBody);
    }
}
