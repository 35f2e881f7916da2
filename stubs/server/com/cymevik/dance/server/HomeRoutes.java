// Test-side replacement of the app's API server: the home tab's banners, its hot-video grid and its red-packet label.
package com.cymevik.dance.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes implements DanceServer.Routes {
    @Override
    public void register(DanceServer s) {
        s.route("Video/bannerlist", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Banner b : s.data.banners) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", b.title);
                m.put("imgurl", s.imageUrl(b.imgurl));
                m.put("url", b.url);
                list.add(m);
            }
            return list;
        });
        s.route("Video/hotvideolist", q -> hotVideos(s));
        // the user's red packet as the mine tab's tasks keep it (MineRoutes, new/addredbag)
        s.route("new/redlasttime", q -> Map.of("lasttime", MineRoutes.redBagWait(MineRoutes.user(s, q))));
    }

    /** The hot videos, with the app's first list ad after the second and a GDT ad after the fourth. */
    private static List<Map<String, Object>> hotVideos(DanceServer s) {
        List<Data.Video> hot = new ArrayList<>();
        for (Data.Video v : s.data.videos) if (v.hot) hot.add(v);
        return ListRoutes.withAds(s, hot, s.data.listAds.isEmpty() ? null : s.data.listAds.get(0));
    }
}
