// Test-side replacement of the app's API server: the server's in-memory state, loaded from data.json by Gson.
package com.cymevik.dance.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {
    public List<User> users = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public List<Music> musics = new ArrayList<>();
    public List<TaAd> taAds = new ArrayList<>();
    /** The home tab's banners (Video/bannerlist). */
    public List<Banner> banners = new ArrayList<>();
    /** Event reports of the Tuia views (ta/event), each its query; not in the file. */
    public transient List<Map<String, String>> taEvents = new ArrayList<>();
    /** The app's own ads among the dance videos of the lists. */
    public List<ListAd> listAds = new ArrayList<>();
    /** The hot words of the news search (new/hottext). */
    public List<String> newsHotWords = new ArrayList<>();
    /** Comments under the videos, newest first. */
    public List<Comment> comments = new ArrayList<>();
    /** The videos each user has collected, userid -> video ids, newest first. */
    public Map<String, List<String>> videoCollections = new HashMap<>();
    /** The channels of the news feed; selected ones are a new user's tabs. */
    public List<Channel> channels = new ArrayList<>();
    /** News articles, each in the channel its code names. */
    public List<News> news = new ArrayList<>();
    public List<InterestVideo> interestVideos = new ArrayList<>();
    /** Comments under articles and interest videos (by urlmd5), newest first; not in the file. */
    public transient List<Comment> newsComments = new ArrayList<>();
    /** The articles and interest videos each user collected, userid -> urlmd5s, newest first; not in the file. */
    public transient Map<String, List<String>> newsCollections = new HashMap<>();
    /** Readings of articles for their reward; not in the file. */
    public transient List<Read> reads = new ArrayList<>();
    /** The days (yyyy-MM-dd) of the share awards given to each user, userid -> days; not in the file. */
    public transient Map<String, List<String>> shareAwards = new HashMap<>();
    /** SMS codes issued by user/code, phone -> code; not in the file, starts empty. */
    public transient Map<String, String> codes = new HashMap<>();
    public List<Question> questions = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    /** Lines of the customer-service contact (user/getvipinfo). */
    public List<String> kefu = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    public static class User {
        public String userid, nickname, money, integral, friend, avatar, invitationcode;
        public String phone, openid; // never sent back
        /** The user whose invitation code brought this one in, or null. */
        public String inviter;
        /** Ids of the videos the user watched, newest first. */
        public List<String> records = new ArrayList<>();
        /** Days signed in on (yyyy-MM-dd), newest first. */
        public List<String> signs = new ArrayList<>();
        /** When the last red packet was claimed (epoch millis), 0 for never. */
        public long redbag;
        /** Wallet records, newest first: money (yuan), gold (integral) and withdrawals. */
        public List<Entry> moneys = new ArrayList<>(), golds = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    public static class Entry {
        public String title, amount, time;
    }

    public static class Question {
        public String question, answer;
    }

    /** A task; id "sign" and "redbag" are done by signing in today and by a red packet not yet due again. */
    public static class Task {
        public String id, title, desc;
    }

    public static class Feedback {
        public String userid, content;
    }

    public static class Ad {
        public String key, title, cont, url;
        public String imgurl; // image name
        public List<String> imgurls = new ArrayList<>(); // image names
        public boolean isLeftTitleRightImg, isTa, isMuiltyImg, isSmallBanner;
    }

    /** A dance video; teamid and musicid tie it to its team and its music, hot puts it on the home grid. */
    public static class Video {
        public String id, title, desc, url, articleid, playcount, teamid, musicid;
        public String avatar, imgurl; // image names
        public boolean hot;
    }

    public static class Team {
        public String id, name, avatar;
    }

    public static class Music {
        public String id, name, artist, avatar;
    }

    /** A Tuia ad of a slot: an image (img) for the float view, or HTML (ad_content) for the native view. */
    public static class TaAd {
        public String adslot_id, img, ad_content, click_url, activity_id, data1, data2;
        public boolean ad_close_visible, ad_icon_visible;
    }

    public static class ListAd {
        public String title, url;
        public String imgurl; // image name
    }

    /** A comment under a video; likes holds the ids of the users who liked it. */
    public static class Comment {
        public String id, videoid, urlmd5, userid, content, addtime; // under a dance video (videoid) or an article or interest video (urlmd5)
        public List<String> likes = new ArrayList<>();
    }

    public static class Channel {
        public String code, title;
        public boolean selected;
    }

    /** A news article; its url is the server's page "news_" + id, and its urlmd5 that url's md5. */
    public static class News {
        public String id, code, title, source, time, content;
        public List<String> imgs = new ArrayList<>(); // image names
    }

    /** An interest video; its urlmd5 is the md5 of its url. */
    public static class InterestVideo {
        public String item_id, video_id, title, url;
        public String img; // image name
    }


    /** A user's reading of an article: begun, and rewarded on the day it ended. */
    public static class Read {
        public String userid, urlmd5, day;
        public boolean rewarded;
    }

    public static class Banner {
        public String title, url;
        public String imgurl; // image name
    }
}
