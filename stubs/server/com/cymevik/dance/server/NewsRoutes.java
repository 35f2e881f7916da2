// Test-side replacement of the app's API server: the news feed with its channels, articles with their comments, likes,
// collections, read rewards (once an article, a daily cap) and shares, and the interest videos.
package com.cymevik.dance.server;

import com.cymevik.dance.server.DanceServer.Refusal;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsRoutes implements DanceServer.Routes {
    static final int READ_AWARD = 10, READ_DAILY_CAP = 5;
    static final int SHARE_AWARD = 20, SHARE_DAILY_CAP = 3;
    /** Share types: a news article, an interest video (the others, a dance video's 5, are the player's). */
    static final String NEWS = "1", VIDEO = "2";

    @Override
    public void register(DanceServer s) {
        s.route("top/get_new_menu", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Channel c : s.data.channels) list.add(Map.of("code", c.code, "title", c.title, "selected", c.selected));
            return Map.of("list", list);
        });
        // a channel's news; a type that is no channel's code finds the news whose title holds it
        s.route("top/get_news_list_threa", q -> {
            String type = DanceServer.need(q, "type");
            boolean channel = s.data.channels.stream().anyMatch(c -> c.code.equals(type));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Data.News n : s.data.news) if (channel ? n.code.equals(type) : n.title.contains(type)) all.add(view(s, n));
            Map<String, String> paging = new HashMap<>(q);
            paging.put("pageSize", q.getOrDefault("num", ""));
            return Map.of("list", DanceServer.page(all, paging, 20));
        });
        s.route("top/get_news_content", q -> {
            String url = DanceServer.need(q, "url");
            for (Data.News n : s.data.news) {
                if (!url(s, n).equals(url)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", n.title);
                m.put("source", n.source);
                m.put("time", n.time);
                m.put("content", n.content);
                m.put("isCollection", collected(s, q.get("from_uid"), md5(url)));
                return m;
            }
            throw new Refusal("文章不存在");
        });
        s.route("new/getcommentlist", q -> Map.of("list", comments(s, q)));
        s.route("top/get_comments", q -> comments(s, q));
        s.route("new/addcommnet", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            String md5 = DanceServer.need(q, "urlmd5");
            title(s, md5);
            PlayerRoutes.addComment(s.data.newsComments, "nc", u, q.get("content")).urlmd5 = md5;
            return new LinkedHashMap<>();
        });
        s.route("new/addliketocomment", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            PlayerRoutes.like(s.data.newsComments, u, DanceServer.need(q, "comment_id"));
            return new DanceServer.Reply("点赞成功", new LinkedHashMap<>());
        });
        s.route("new/collectaction", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            String md5 = DanceServer.need(q, "urlmd5");
            title(s, md5);
            List<String> md5s = s.data.newsCollections.computeIfAbsent(u.userid, k -> new ArrayList<>());
            if (!md5s.remove(md5)) md5s.add(0, md5);
            return new LinkedHashMap<>();
        });
        s.route("new/readmoneystart", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            String md5 = article(s, DanceServer.need(q, "urlmd5"));
            Data.Read r = read(s, u, md5);
            if (r != null && r.rewarded) throw new Refusal("您已领取过任务了");
            if (readsToday(s, u) >= READ_DAILY_CAP) throw new Refusal("今天已达到最大次数");
            if (r == null) {
                r = new Data.Read();
                r.userid = u.userid;
                r.urlmd5 = md5;
                s.data.reads.add(r);
            }
            return new LinkedHashMap<>();
        });
        s.route("new/readmoneyend", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            Data.Read r = read(s, u, article(s, DanceServer.need(q, "urlmd5")));
            if (r == null) throw new Refusal("请先开始阅读");
            if (r.rewarded) throw new Refusal("已领取");
            if (readsToday(s, u) >= READ_DAILY_CAP) throw new Refusal("今天已达到最大次数");
            r.rewarded = true;
            r.day = today();
            return award(u, READ_AWARD, "阅读奖励");
        });
        DanceServer.Handler otherShares = s.handler("new/shareaction");
        s.route("new/shareaction", q -> {
            String type = q.getOrDefault("type", "");
            if (!NEWS.equals(type) && !VIDEO.equals(type)) {
                if (otherShares == null) throw new Refusal("不支持的分享类型");
                return otherShares.handle(q);
            }
            PlayerRoutes.user(s, q.get("from_uid"));
            String md5 = DanceServer.need(q, "urlmd5");
            if (NEWS.equals(type)) {
                for (Data.News n : s.data.news) {
                    if (md5(url(s, n)).equals(md5)) return Map.of("title", n.title, "desc", n.source, "url", url(s, n));
                }
            } else {
                for (Data.InterestVideo v : s.data.interestVideos) {
                    if (md5(v.url).equals(md5)) return Map.of("title", v.title, "desc", v.title, "url", v.url);
                }
            }
            throw new Refusal("内容不存在");
        });
        s.route("new/sharesuccess", q -> {
            Data.User u = PlayerRoutes.user(s, q.get("from_uid"));
            List<String> days = s.data.shareAwards.computeIfAbsent(u.userid, k -> new ArrayList<>());
            if (Collections.frequency(days, today()) >= SHARE_DAILY_CAP) throw new Refusal("今天的分享奖励已领完");
            days.add(today());
            return award(u, SHARE_AWARD, "分享奖励");
        });
        s.route("top/get_video_list_threa", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Data.InterestVideo v : s.data.interestVideos) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imgurl", s.imageUrl(v.img));
                m.put("item_id", v.item_id);
                m.put("video_id", v.video_id);
                m.put("urlmd5", md5(v.url));
                m.put("title", v.title);
                all.add(m);
            }
            return Map.of("list", DanceServer.page(all, q, 10));
        });
        s.route("top/get_video_detail", q -> {
            String md5 = DanceServer.need(q, "urlmd5");
            for (Data.InterestVideo v : s.data.interestVideos) {
                if (md5(v.url).equals(md5)) return Map.of("url", v.url, "title", v.title, "isCollection", collected(s, q.get("from_uid"), md5));
            }
            throw new Refusal("视频不存在");
        });
    }

    static String url(DanceServer s, Data.News n) {
        return s.pageUrl("news_" + n.id);
    }

    private static Map<String, Object> view(DanceServer s, Data.News n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isNews", true);
        m.put("url", url(s, n));
        m.put("urlmd5", md5(url(s, n)));
        m.put("title", n.title);
        m.put("source", n.source);
        List<String> imgs = new ArrayList<>();
        for (String name : n.imgs) imgs.add(s.imageUrl(name));
        m.put("imgs", imgs);
        return m;
    }

    /** The title of the article or interest video of this urlmd5; refuses one that is neither. */
    private static String title(DanceServer s, String md5) throws Refusal {
        for (Data.News n : s.data.news) if (md5(url(s, n)).equals(md5)) return n.title;
        for (Data.InterestVideo v : s.data.interestVideos) if (md5(v.url).equals(md5)) return v.title;
        throw new Refusal("内容不存在");
    }

    private static String article(DanceServer s, String md5) throws Refusal {
        for (Data.News n : s.data.news) if (md5(url(s, n)).equals(md5)) return md5;
        throw new Refusal("文章不存在");
    }

    private static boolean collected(DanceServer s, String uid, String md5) {
        return s.data.newsCollections.getOrDefault(uid == null ? "" : uid, List.of()).contains(md5);
    }

    private static List<Map<String, Object>> comments(DanceServer s, Map<String, String> q) throws Refusal {
        String md5 = DanceServer.need(q, "urlmd5");
        List<Data.Comment> all = new ArrayList<>();
        for (Data.Comment c : s.data.newsComments) if (c.urlmd5.equals(md5)) all.add(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Comment c : DanceServer.page(all, q, 10)) list.add(PlayerRoutes.view(s, c));
        return list;
    }

    private static Data.Read read(DanceServer s, Data.User u, String md5) {
        for (Data.Read r : s.data.reads) if (r.userid.equals(u.userid) && r.urlmd5.equals(md5)) return r;
        return null;
    }

    private static int readsToday(DanceServer s, Data.User u) {
        int count = 0;
        for (Data.Read r : s.data.reads) if (r.userid.equals(u.userid) && r.rewarded && today().equals(r.day)) count++;
        return count;
    }

    /** Adds the gold to the user's and to their gold records; the answer the app reads as its award. */
    private static Map<String, Object> award(Data.User u, int gold, String title) {
        u.integral = String.valueOf(Long.parseLong(u.integral) + gold);
        Data.Entry e = new Data.Entry();
        e.title = title;
        e.amount = String.valueOf(gold);
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        u.golds.add(0, e);
        return Map.of("integral", String.valueOf(gold));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
