// Test-side replacement of the app's API server: the Tuia ad server the ad SDK's views ask
// (ta/ad answers the ad of a slot, or null for none; ta/event records exposure and click reports).
package com.cymevik.dance.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class TaRoutes implements DanceServer.Routes {
    @Override
    public void register(DanceServer s) {
        s.route("ta/ad", q -> {
            DanceServer.need(q, "app_key");
            String slot = DanceServer.need(q, "adslot_id");
            for (Data.TaAd a : s.data.taAds) {
                if (a.adslot_id.equals(slot)) return view(s, a);
            }
            return null;
        });
        s.route("ta/event", q -> {
            DanceServer.need(q, "type");
            s.data.taEvents.add(new LinkedHashMap<>(q));
            return new LinkedHashMap<>();
        });
    }

    static Map<String, Object> view(DanceServer s, Data.TaAd a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("request_id", "req" + a.adslot_id);
        m.put("data1", a.data1);
        m.put("data2", a.data2);
        m.put("click_url", a.click_url);
        m.put("activity_id", a.activity_id);
        m.put("adslot_id", a.adslot_id);
        if (a.img != null) m.put("img_url", s.imageUrl(a.img));
        m.put("ad_content", a.ad_content);
        m.put("ad_close_visible", a.ad_close_visible);
        m.put("ad_icon_visible", a.ad_icon_visible);
        return m;
    }
}
