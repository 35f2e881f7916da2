// Test-side replacement of the app's API server: the mine tab's routes (settings, collections, records, friends, wallet, sign-in, tasks, help, the user's comments).
package com.cymevik.dance.server;

import com.cymevik.dance.server.DanceServer.Refusal;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineRoutes implements DanceServer.Routes {
    static final int SIGN_AWARD = 10;
    static final String RED_BAG = "0.30";
    static final long RED_BAG_WAIT = 4 * 3600; // seconds

    @Override
    public void register(DanceServer s) {
        s.route("user/setuserinfo", q -> {
            Data.User u = user(s, q);
            String nickname = q.getOrDefault("nickname", "").trim();
            if (nickname.isEmpty()) throw new Refusal("昵称不能为空");
            u.nickname = nickname;
            return new LinkedHashMap<>();
        });
        s.route("Video/collectionlist", q -> videos(s, s.data.videoCollections.getOrDefault(user(s, q).userid, List.of()), q));
        s.route("video/getrecordlist", q -> videos(s, user(s, q).records, q));
        s.route("video/deleterecord", q -> {
            user(s, q).records.clear();
            return new LinkedHashMap<>();
        });
        s.route("Wallet/integralPeoplelist", q -> {
            String uid = user(s, q).userid;
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Data.User f : s.data.users) {
                if (uid.equals(f.inviter)) friends.add(Map.of("nickname", f.nickname, "avatar", s.imageUrl(f.avatar)));
            }
            return Map.of("list", DanceServer.page(friends, q, 10));
        });
        s.route("wallet/wallettotal", q -> {
            Data.User u = user(s, q);
            BigDecimal total = BigDecimal.ZERO;
            for (Data.Entry e : u.moneys) total = total.add(new BigDecimal(e.amount).max(BigDecimal.ZERO));
            return Map.of("money", u.money, "integral", u.integral, "totalmoney", total.toPlainString());
        });
        s.route("wallet/moneylist", q -> Map.of("list", DanceServer.page(user(s, q).moneys, q, 20)));
        s.route("wallet/integrallist", q -> Map.of("list", DanceServer.page(user(s, q).golds, q, 20)));
        s.route("wallet/withdrawalslist", q -> Map.of("list", DanceServer.page(user(s, q).withdrawals, q, 20)));
        s.route("wallet/withdrawals", q -> {
            Data.User u = user(s, q);
            BigDecimal money;
            try {
                money = new BigDecimal(q.getOrDefault("money", "").trim());
            } catch (NumberFormatException e) {
                throw new Refusal("请输入正确的金额");
            }
            if (money.signum() <= 0) throw new Refusal("请输入正确的金额");
            if (money.compareTo(new BigDecimal(u.money)) > 0) throw new Refusal("余额不足");
            u.money = new BigDecimal(u.money).subtract(money).toPlainString();
            u.moneys.add(0, entry("提现", money.negate().toPlainString()));
            u.withdrawals.add(0, entry("提现申请中", money.toPlainString()));
            return new LinkedHashMap<>();
        });
        s.route("user/getSign", q -> {
            Data.User u = user(s, q);
            int days = 0;
            long day = System.currentTimeMillis();
            if (!u.signs.contains(date(day))) day -= 86400000L; // a streak still counts until today ends
            while (u.signs.contains(date(day))) { days++; day -= 86400000L; }
            return Map.of("sign", u.signs.contains(date(System.currentTimeMillis())), "days", days, "list", u.signs);
        });
        s.route("user/userSign", q -> {
            Data.User u = user(s, q);
            String today = date(System.currentTimeMillis());
            if (u.signs.contains(today)) throw new Refusal("今天已经签到过了");
            u.signs.add(0, today);
            u.integral = String.valueOf(Long.parseLong(u.integral) + SIGN_AWARD);
            u.golds.add(0, entry("签到", String.valueOf(SIGN_AWARD)));
            return Map.of("integral", String.valueOf(SIGN_AWARD));
        });
        s.route("task/tasklist", q -> {
            Data.User u = user(s, q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Task t : s.data.tasks) {
                boolean done = "sign".equals(t.id) ? u.signs.contains(date(System.currentTimeMillis()))
                        : "redbag".equals(t.id) && redBagWait(u) > 0;
                list.add(Map.of("title", t.title, "desc", t.desc, "done", done));
            }
            return list;
        });
        s.route("new/addredbag", q -> {
            Data.User u = user(s, q);
            if (redBagWait(u) > 0) throw new Refusal("红包还没到领取时间");
            u.redbag = System.currentTimeMillis();
            u.money = new BigDecimal(u.money).add(new BigDecimal(RED_BAG)).toPlainString();
            u.moneys.add(0, entry("红包", RED_BAG));
            return Map.of("money", RED_BAG, "lasttime", redBagWait(u));
        });
        s.route("user/helper", q -> s.data.questions);
        s.route("user/addfeedback", q -> {
            Data.Feedback f = new Data.Feedback();
            f.content = q.getOrDefault("content", "").trim();
            if (f.content.isEmpty()) throw new Refusal("请填写反馈内容");
            f.userid = q.get("from_uid");
            s.data.feedbacks.add(f);
            return new LinkedHashMap<>();
        });
        s.route("user/getvipinfo", q -> s.data.kefu);
        s.route("new/getusercommentlist", q -> {
            String uid = user(s, q).userid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.Comment c : s.data.comments) {
                if (uid.equals(c.userid)) list.add(Map.of("content", c.content, "title", Videos.find(s, c.videoid).title, "time", c.addtime));
            }
            return Map.of("list", DanceServer.page(list, q, 20));
        });
    }

    static Data.User user(DanceServer s, Map<String, String> q) throws Refusal {
        String uid = DanceServer.need(q, "from_uid");
        for (Data.User u : s.data.users) if (uid.equals(u.userid)) return u;
        throw new Refusal("用户不存在");
    }

    /** Seconds until the user's next red packet, 0 when it can be claimed. */
    static long redBagWait(Data.User u) {
        return Math.max(0, RED_BAG_WAIT - (System.currentTimeMillis() - u.redbag) / 1000);
    }

    private static List<Map<String, Object>> videos(DanceServer s, List<String> ids, Map<String, String> q) throws Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : DanceServer.page(ids, q, 10)) list.add(Videos.view(s, Videos.find(s, id)));
        return list;
    }

    private static Data.Entry entry(String title, String amount) {
        Data.Entry e = new Data.Entry();
        e.title = title;
        e.amount = amount;
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        return e;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
