/*
 * Holds the serializable playback state of one video: ids, timing, buffering, picture size,
 * decoder and the streams to choose from. The constructor sets only the video id. Every other
 * field keeps its Java default until a setter fills it in. The reporters read the video id, task
 * id, prid and the ignore-report flag to build their events and to decide whether to send them.
 * getSelectedPlay resolves which entry in the play list to use for the current definition.
 */
package com.draralio.sdk.player.entity;

import android.text.TextUtils;

import com.draralio.sdk.entity.Play;

import java.io.Serializable;
import java.util.List;

public class PlayData implements Serializable {

    /**
     * 播放状态
     */
    private int bufferPercent;          // 缓冲进度
    private long duration;              // 视频总时长
    private long currentPos;            // 当前位置
    private String taskId;              // 任务ID
    private String title;               // 视频标题
    private String videoId;             // 视频ID
    private List<Play> playList;        // 播放列表
    /**
     * Compared against each Play's code by getSelectedPlay to pick the stream.
     */
    private String currentDefinition;   // 当前清晰度
    private String logId;               // 日志ID
    private String still;
    private int decoder;                // 解码器类型
    private int videoWidth;             // 视频宽度
    private int videoHeight;            // 视频高度
    private int what;
    /**
     * When true, FullPlayerReporter skips buffer measurements and does not reset its tick start
     * time on PREPARED.
     */
    private boolean ignoreReport;       // 是否忽略上报
    /**
     * Copied into every buffer and tick report body.
     */
    private String prid;

    /**
     * The video id is the key the reporters use; FullPlayerReporter ignores data whose id is null
     * or empty.
     */
    public PlayData(String videoId) {
        this.videoId = videoId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<Play> getPlayList() {
        return playList;
    }

    public void setPlayList(List<Play> playList) {
        this.playList = playList;
    }

    public void setCurrentDefinition(String currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public String getCurrentDefinition() {
        return currentDefinition;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Returns null when the list is null or empty. Otherwise it scans in order for a Play whose
     * code equals currentDefinition and whose uri is non-empty. TextUtils.equals makes two nulls
     * count as equal. The first such entry wins, and if none qualifies the first entry is
     * returned, even with an empty uri. Example: the list holds hd with an empty uri, then sd with
     * a uri, and the definition is "hd". The hd entry is skipped, no other entry matches, so hd at
     * index 0 is returned anyway.
     */
    public Play getSelectedPlay() {
        if (null == playList || playList.size() == 0) return null;
        for (Play play: playList) {
            if (TextUtils.equals(play.getCode(), currentDefinition)) {
                // A matching entry without a uri is passed over so that a later entry with the
                // same code can still be chosen.
                if (TextUtils.isEmpty(play.getUri())) continue;
                return play;
            }
        }
        return playList.get(0);
    }

    /**
     * Each constant carries a lowercase name, which getName returns.
     */
    public enum Type {
        ONLINE("online"), LOCAL("local"), FEEDAD("feedad");

        private final String mType;

        Type(String type) {
            mType = type;
        }

        public String getName() {
            return mType;
        }
    }

    public String getStill() {
        return still;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public int getDecoder() {
        return decoder;
    }

    public void setDecoder(int decoder) {
        this.decoder = decoder;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public boolean isIgnoreReport() {
        return ignoreReport;
    }

    public void setIgnoreReport(boolean ignoreReport) {
        this.ignoreReport = ignoreReport;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
