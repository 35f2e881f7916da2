// Test-side replacement of the app's API server: how a video goes out, as the app's DanceVideo.
package com.cymevik.dance.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Videos {
    /** Row type of a video in the app's lists (DanceVideo.getItemType). */
    public static final int VIDEO = 235;

    public static Map<String, Object> view(DanceServer s, Data.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("desc", v.desc);
        m.put("avatar", s.imageUrl(v.avatar));
        m.put("imgurl", s.imageUrl(v.imgurl));
        m.put("url", v.url);
        m.put("articleid", v.articleid);
        m.put("playcount", v.playcount);
        m.put("isVideo", true);
        m.put("itemType", VIDEO);
        return m;
    }

    public static Data.Video find(DanceServer s, String id) throws DanceServer.Refusal {
        for (Data.Video v : s.data.videos) {
            if (v.id.equals(id)) return v;
        }
        throw new DanceServer.Refusal("视频不存在");
    }
}
