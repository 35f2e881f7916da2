// Test-side replacement of the app's API server: the app's own ad configuration.
package com.cymevik.dance.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdRoutes implements DanceServer.Routes {
    @Override
    public void register(DanceServer s) {
        s.route("ad/adlist_android_new", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Ad a : s.data.ads) list.add(view(s, a));
            return list;
        });
    }

    static Map<String, Object> view(DanceServer s, Data.Ad a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", a.key);
        m.put("title", a.title);
        m.put("cont", a.cont);
        m.put("url", a.url);
        m.put("imgurl", s.imageUrl(a.imgurl));
        List<String> urls = new ArrayList<>();
        for (String name : a.imgurls) urls.add(s.imageUrl(name));
        m.put("imgurls", urls);
        m.put("isLeftTitleRightImg", a.isLeftTitleRightImg);
        m.put("isTa", a.isTa);
        m.put("isMuiltyImg", a.isMuiltyImg);
        m.put("isSmallBanner", a.isSmallBanner);
        return m;
    }
}
