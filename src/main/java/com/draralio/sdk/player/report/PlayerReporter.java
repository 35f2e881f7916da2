/*
 * Defines the callbacks a player reporter receives: play-time ticks, buffering begin and end,
 * pause, and a destroy hook. Subclasses use bufferReportMap, keyed by video id, to keep buffer
 * measurements in progress between calls. The default destroy empties that map. TickEndReason
 * supplies the rt code that tick reports carry.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerReporter {
    /**
     * Keyed by video id, so one pending buffer measurement is kept per video.
     */
    protected Map<String, BufferReport> bufferReportMap = new HashMap<>();

    public abstract void tick(PlayData data, long startTimeStamp, long playTimeStamp, TickEndReason reason);

    public abstract void buffer(PlayData data, boolean isStart, int percent, String playStr);

    public abstract void pauseReport(PlayData data);

    public void destroy(PlayData data) {
        bufferReportMap.clear();
    }

    public enum TickEndReason {
        SUCCESS(0),
        PAUSE(1),
        COMPLETE(2),
        SEEK(3),
        PREPARED(100),
        STARTED(101),
        /**
         * PAUSE and RELEASE both carry code 1, so reports sent for either share the same rt value.
         */
        RELEASE(1);

        private final int code;

        TickEndReason(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Returns a raw map with the keys videoid, definition and taskid; a null PlayData gives an
     * empty map.
     */
    protected Map getBaseParams(PlayData playData) {
        Map map = new HashMap();
        if (null == playData) {
            return map;
        }
        map.put("videoid", playData.getVideoId());
        map.put("definition", playData.getCurrentDefinition());
        map.put("taskid", playData.getTaskId());
        return map;
    }

    //分享，回流，金主上报result
    public static interface RESULT {
        public static final int SUCCESS = 0;
        public static final int FAIL = -1;
        public static final int CANCEL = 1;
        public static final int BACK = 2;
        public static final int RELATE = 3;
        public static final int SHARE = 4;
        public static final int CP = 5;
        public static final int LOGIN = 6;
    }
}
