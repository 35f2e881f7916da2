// Test-side replacement of the app's API server: hot teams and music, the dance-video lists and the searches.
package com.cymevik.dance.server;

import com.cymevik.dance.server.DanceServer.Refusal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ListRoutes implements DanceServer.Routes {
    /** Row types of the app's ads among the videos (DanceVideo.getItemType). */
    static final int CUSTOM_AD = 234, GDT_AD = 100;
    /** Videos per page when the app sends no pageSize. */
    static final int VIDEO_PAGE = 6;

    @Override
    public void register(DanceServer s) {
        s.route("Video/hotteamlist", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Team t : DanceServer.page(hotTeams(s), q, 10)) list.add(view(s, t));
            return list;
        });
        s.route("Video/hotmusiclist", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Music m : DanceServer.page(hotMusics(s), q, 10)) list.add(view(s, m));
            return list;
        });
        s.route("Video/videolist", q -> videos(s, q, v -> true));
        s.route("Video/videolistbyteamid", q -> {
            String teamid = DanceServer.need(q, "teamid");
            return videos(s, q, v -> teamid.equals(v.teamid));
        });
        s.route("Video/videolistbymusicid", q -> {
            String musicid = DanceServer.need(q, "musicid");
            return videos(s, q, v -> musicid.equals(v.musicid));
        });
        s.route("Video/searchvideo", q -> {
            String text = DanceServer.need(q, "text");
            return videos(s, q, v -> v.title.contains(text) || v.desc.contains(text));
        });
        s.route("Video/searchteam", q -> {
            String text = DanceServer.need(q, "text");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Team t : s.data.teams) if (t.name.contains(text)) list.add(view(s, t));
            return list;
        });
        s.route("Video/searchmusic", q -> {
            String text = DanceServer.need(q, "text");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Music m : s.data.musics) if (m.name.contains(text) || m.artist.contains(text)) list.add(view(s, m));
            return list;
        });
        // hot words: "1" the most played videos' titles, "2" the music, "3" the teams, hottest first
        s.route("video/hottext_new", q -> {
            List<String> words = new ArrayList<>();
            switch (q.getOrDefault("type", "")) {
                case "1":
                    List<Data.Video> videos = new ArrayList<>(s.data.videos);
                    videos.sort(Comparator.comparingLong((Data.Video v) -> number(v.playcount)).reversed());
                    for (Data.Video v : videos.subList(0, Math.min(6, videos.size()))) words.add(v.title);
                    break;
                case "2":
                    for (Data.Music m : hotMusics(s)) words.add(m.name);
                    break;
                case "3":
                    for (Data.Team t : hotTeams(s)) words.add(t.name);
                    break;
                default:
                    throw new Refusal("未知的搜索类型");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String w : words) list.add(Map.of("title", w));
            return list;
        });
        s.route("new/hottext", q -> new ArrayList<>(s.data.newsHotWords));
    }

    /**
     * One page of the matching videos, with the app's ad rows among them: its own ad after the second (page 1 the first
     * ad, page 2 the next, ...), a GDT ad after the fourth.
     */
    private static List<Map<String, Object>> videos(DanceServer s, Map<String, String> q, Predicate<Data.Video> match) {
        List<Data.Video> all = new ArrayList<>();
        for (Data.Video v : s.data.videos) if (match.test(v)) all.add(v);
        Data.ListAd ad = s.data.listAds.isEmpty() ? null
                : s.data.listAds.get(Math.floorMod(number(q.get("pageNum")) - 1, s.data.listAds.size()));
        return withAds(s, DanceServer.page(all, q, VIDEO_PAGE), ad);
    }

    /** The videos as rows, with the app's ad (if any) after the second and a GDT ad after the fourth. */
    static List<Map<String, Object>> withAds(DanceServer s, List<Data.Video> videos, Data.ListAd ad) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            list.add(Videos.view(s, videos.get(i)));
            if (i == 1 && ad != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", ad.title);
                m.put("imgurl", s.imageUrl(ad.imgurl));
                m.put("url", ad.url);
                m.put("isAd", true);
                m.put("isCustomAd", true);
                m.put("itemType", CUSTOM_AD);
                list.add(m);
            }
            if (i == 3) list.add(Map.of("isAd", true, "isGdt", true, "itemType", GDT_AD));
        }
        return list;
    }

    /** Teams, the most played (all their videos together) first. */
    private static List<Data.Team> hotTeams(DanceServer s) {
        List<Data.Team> teams = new ArrayList<>(s.data.teams);
        teams.sort(Comparator.comparingLong((Data.Team t) -> plays(s, v -> t.id.equals(v.teamid))).reversed());
        return teams;
    }

    private static List<Data.Music> hotMusics(DanceServer s) {
        List<Data.Music> musics = new ArrayList<>(s.data.musics);
        musics.sort(Comparator.comparingLong((Data.Music m) -> plays(s, v -> m.id.equals(v.musicid))).reversed());
        return musics;
    }

    private static long plays(DanceServer s, Predicate<Data.Video> match) {
        long sum = 0;
        for (Data.Video v : s.data.videos) if (match.test(v)) sum += number(v.playcount);
        return sum;
    }

    private static int count(DanceServer s, Predicate<Data.Video> match) {
        int n = 0;
        for (Data.Video v : s.data.videos) if (match.test(v)) n++;
        return n;
    }

    private static long number(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return 0; }
    }

    static Map<String, Object> view(DanceServer s, Data.Team t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("avatar", s.imageUrl(t.avatar));
        m.put("relativeVideoCount", count(s, v -> t.id.equals(v.teamid)));
        return m;
    }

    static Map<String, Object> view(DanceServer s, Data.Music mu) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", mu.id);
        m.put("name", mu.name);
        m.put("artist", mu.artist);
        m.put("avatar", s.imageUrl(mu.avatar));
        m.put("relativeVideoCount", count(s, v -> mu.id.equals(v.musicid)));
        return m;
    }
}
