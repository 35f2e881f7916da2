// Test-side replacement of the app's API server: login, SMS code and user info routes.
package com.cymevik.dance.server;

import com.cymevik.dance.server.DanceServer.Refusal;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class UserRoutes implements DanceServer.Routes {
    private final Random random = new SecureRandom();

    @Override
    public void register(DanceServer s) {
        s.route("user/code", q -> {
            String phone = q.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) throw new Refusal("手机号码格式不正确");
            s.data.codes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
            return new LinkedHashMap<>();
        });
        s.route("user/login", q -> {
            String phone = DanceServer.need(q, "phone"), code = DanceServer.need(q, "code");
            if (!code.equals(s.data.codes.get(phone))) throw new Refusal("验证码错误");
            s.data.codes.remove(phone);
            for (Data.User u : s.data.users) if (phone.equals(u.phone)) return u.userid;
            Data.User u = newUser(s, "用户" + phone.substring(Math.max(0, phone.length() - 4)), "avatar_new");
            u.phone = phone;
            return u.userid;
        });
        s.route("user/wx_login", q -> {
            String openid = DanceServer.need(q, "openid");
            for (Data.User u : s.data.users) if (openid.equals(u.openid)) return u.userid;
            String nickname = q.getOrDefault("nickname", ""), avatar = q.getOrDefault("avatar", "");
            Data.User u = newUser(s, nickname.isEmpty() ? "微信用户" : nickname, avatar.isEmpty() ? "avatar_new" : avatar);
            u.openid = openid;
            return u.userid;
        });
        s.route("user/getuserinfo", q -> {
            String uid = DanceServer.need(q, "from_uid");
            for (Data.User u : s.data.users) if (uid.equals(u.userid)) return view(s, u);
            throw new Refusal("用户不存在");
        });
    }

    private Data.User newUser(DanceServer s, String nickname, String avatar) {
        long max = 10000;
        for (Data.User u : s.data.users) max = Math.max(max, Long.parseLong(u.userid));
        Data.User u = new Data.User();
        u.userid = String.valueOf(max + 1);
        u.nickname = nickname;
        u.money = "0";
        u.integral = "0";
        u.friend = "0";
        u.avatar = avatar;
        StringBuilder inv = new StringBuilder();
        for (int i = 0; i < 6; i++) inv.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        u.invitationcode = inv.toString();
        s.data.users.add(u);
        return u;
    }

    static Map<String, Object> view(DanceServer s, Data.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("nickname", u.nickname);
        m.put("money", u.money);
        m.put("integral", u.integral);
        m.put("friend", u.friend);
        // a WeChat avatar arrives as a full URL; names from data.json become server images
        m.put("avatar", u.avatar.startsWith("http") ? u.avatar : s.imageUrl(u.avatar));
        m.put("invitationcode", u.invitationcode);
        return m;
    }
}
