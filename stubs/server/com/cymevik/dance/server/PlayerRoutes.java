// Test-side replacement of the app's API server: the dance-video player's routes (details with the user's collect state and browse record, collect, comments, comment likes, share).
package com.cymevik.dance.server;

import com.cymevik.dance.server.DanceServer.Refusal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerRoutes implements DanceServer.Routes {
    @Override
    public void register(DanceServer s) {
        s.route("Video/videodetail", q -> {
            Data.Video v = Videos.find(s, DanceServer.need(q, "videoid"));
            Map<String, Object> m = Videos.view(s, v);
            m.put("isCollection", s.data.videoCollections.getOrDefault(q.getOrDefault("from_uid", ""), List.of()).contains(v.id));
            for (Data.User u : s.data.users) {
                if (u.userid.equals(q.get("from_uid"))) {
                    u.records.remove(v.id);
                    u.records.add(0, v.id);
                }
            }
            return m;
        });
        s.route("Video/collection", q -> {
            Data.User u = user(s, q.get("from_uid"));
            Data.Video v = Videos.find(s, DanceServer.need(q, "videoid"));
            List<String> ids = s.data.videoCollections.computeIfAbsent(u.userid, k -> new ArrayList<>());
            if (!ids.remove(v.id)) ids.add(0, v.id);
            return new LinkedHashMap<>();
        });
        s.route("Video/videocommentlist", q -> {
            Data.Video v = Videos.find(s, DanceServer.need(q, "videoid"));
            List<Data.Comment> all = new ArrayList<>();
            for (Data.Comment c : s.data.comments) if (v.id.equals(c.videoid)) all.add(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Comment c : DanceServer.page(all, q, 10)) list.add(view(s, c));
            return list;
        });
        s.route("Video/addcomment", q -> {
            Data.User u = user(s, q.get("userid"));
            Data.Video v = Videos.find(s, DanceServer.need(q, "videoid"));
            addComment(s.data.comments, "c", u, q.get("content")).videoid = v.id;
            return new LinkedHashMap<>();
        });
        s.route("video/addlikecomment", q -> {
            Data.User u = user(s, q.get("from_uid"));
            like(s.data.comments, u, DanceServer.need(q, "comment_id"));
            return new LinkedHashMap<>();
        });
        s.route("new/shareaction", q -> {
            user(s, q.get("from_uid"));
            if (!"5".equals(q.get("type"))) throw new Refusal("不支持的分享类型");
            Data.Video v = Videos.find(s, DanceServer.need(q, "urlmd5"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", v.title);
            m.put("desc", v.desc);
            m.put("url", s.pageUrl("video_" + v.id));
            return m;
        });
    }

    static Data.User user(DanceServer s, String userid) throws Refusal {
        for (Data.User u : s.data.users) if (u.userid.equals(userid)) return u;
        throw new Refusal("请先登录");
    }

    static Map<String, Object> view(DanceServer s, Data.Comment c) throws Refusal {
        Data.User u = user(s, c.userid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("nickname", u.nickname);
        m.put("avatar", UserRoutes.view(s, u).get("avatar"));
        m.put("content", c.content);
        m.put("addtime", c.addtime);
        m.put("likecount", c.likes.size());
        return m;
    }

    /** The user's new comment, first in the list; an empty one is refused. */
    static Data.Comment addComment(List<Data.Comment> comments, String idPrefix, Data.User u, String content) throws Refusal {
        content = content == null ? "" : content.trim();
        if (content.isEmpty()) throw new Refusal("评论内容不能为空");
        Data.Comment c = new Data.Comment();
        c.id = idPrefix + (comments.size() + 1);
        c.userid = u.userid;
        c.content = content;
        c.addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        comments.add(0, c);
        return c;
    }

    /** The user likes a comment of the list, once. */
    static void like(List<Data.Comment> comments, Data.User u, String id) throws Refusal {
        for (Data.Comment c : comments) {
            if (!c.id.equals(id)) continue;
            if (c.likes.contains(u.userid)) throw new Refusal("您已经赞过了");
            c.likes.add(u.userid);
            return;
        }
        throw new Refusal("评论不存在");
    }
}
