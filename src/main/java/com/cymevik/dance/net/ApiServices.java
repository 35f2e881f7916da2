/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one GET endpoint whose
 * path is resolved against the Retrofit base URL. Each method returns an RxJava 1 Observable of
 * BaseResultEntity wrapping the typed payload. Most methods take a HashMap whose entries become
 * query parameters, so callers choose every parameter name and value themselves; a few take
 * nothing or a single @Query. Writes such as comments, likes, login, feedback and withdrawals are
 * also sent as GET, so all their inputs travel in the URL query string. The interface holds no
 * state.
 */
package com.cymevik.dance.net;

import com.cymevik.dance.model.bean.DanceVideoDetailBean;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.model.bean.NewsCommentBean;
import com.cymevik.dance.model.bean.QuestionBean;
import com.cymevik.dance.model.bean.SearchKeyBean;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.bean.ResCheckVersion;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.net.bean.ResHelpBean;
import com.cymevik.dance.net.bean.ResMyFriends;
import com.cymevik.dance.net.bean.ResNewsAndVideoBean;
import com.cymevik.dance.net.bean.ResReadAwarad;
import com.cymevik.dance.net.bean.ResRequestShare;
import com.cymevik.dance.net.bean.ResSplashAds;
import com.cymevik.dance.net.bean.ResWallettotalBean;
import com.cymevik.dance.net.bean.browerRecord.ResUserNewsBrowerRecord;
import com.cymevik.dance.net.bean.browerRecord.ResUserVideoBrowerRecord;
import com.cymevik.dance.net.bean.comment.ResNewsCommentList;
import com.cymevik.dance.net.bean.money.ResGoldDetailList;
import com.cymevik.dance.net.bean.money.ResMoneyDetailList;
import com.cymevik.dance.net.bean.money.ResWithdrawRecords;
import com.cymevik.dance.net.bean.news.ResAward;
import com.cymevik.dance.net.bean.news.ResHomeTabs;
import com.cymevik.dance.net.bean.news.ResNewsDetailBean;
import com.cymevik.dance.net.bean.sign.ResGetSignList;
import com.cymevik.dance.net.bean.user.ResGetRedPacketBean;
import com.cymevik.dance.net.bean.user.ResUserComments;
import com.cymevik.dance.net.bean.video.ResVedioSource;
import com.cymevik.dance.net.bean.video.ResVideoComment;
import com.cymevik.dance.net.bean.video.ResVideoList;
import com.cymevik.dance.ui.adapter.bean.TaskTitleBean;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.bean.dance.HomeBannerBean;
import com.zhxu.library.api.BaseResultEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiServices {
    ///// 视频相关请求
    @GET("Video/hottext")
    Observable<BaseResultEntity<List<String>>> requestSearchDanceKey(@QueryMap HashMap<String, String> requestMap);

    /**
     * No search parameter names are fixed here; the request carries exactly the keys the caller
     * puts into the map, and an empty map sends the bare path.
     */
    @GET("Video/searchvideo")
    Observable<BaseResultEntity<List<DanceVideo>>> requestSearchDanceVideo(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/searchteam")
    Observable<BaseResultEntity<List<DanceTeam>>> requestSearchHotDanceTeam(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/searchmusic")
    Observable<BaseResultEntity<List<DanceMusic>>> requestSearchHotDanceMusic(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns SearchKeyBean objects rather than the plain strings that requestSearchDanceKey
     * yields.
     */
    @GET("video/hottext_new")
    Observable<BaseResultEntity<List<SearchKeyBean>>> getSearchHotList(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/hotvideolist")
    Observable<BaseResultEntity<List<DanceVideo>>> requestHomeHotDance(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/hotmusiclist")
    Observable<BaseResultEntity<List<DanceMusic>>> requestHotDanceMusic(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/hotteamlist")
    Observable<BaseResultEntity<List<DanceTeam>>> requestHotDanceTeam(@QueryMap HashMap<String, String> requestMap);

    /**
     * This interface adds no paging or filter parameters itself; any such values must already be
     * entries in the map.
     */
    @GET("Video/videolist")
    Observable<BaseResultEntity<List<DanceVideo>>> requestAllDanceVideo(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns the same DanceVideo list shape as requestAllDanceVideo, narrowed by whatever the
     * caller puts in the map.
     */
    @GET("Video/videolistbymusicid")
    Observable<BaseResultEntity<List<DanceVideo>>> requestMusicDanceVideo(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/videolistbyteamid")
    Observable<BaseResultEntity<List<DanceVideo>>> requestTeamDanceVideo(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns a single DanceVideoDetailBean rather than a list.
     */
    @GET("Video/videodetail")
    Observable<BaseResultEntity<DanceVideoDetailBean>> getDanceVideoDetail(@QueryMap HashMap<String, String> requestMap);

    /**
     * Because this is a GET, the comment content is encoded into the query string, so it is bound
     * by URL length limits and must survive URL encoding.
     */
    @GET("Video/addcomment")
    Observable<BaseResultEntity<ResEmpty>> requestSendDanceVideoComment(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/videocommentlist")
    Observable<BaseResultEntity<List<NewsCommentBean>>> requestDanceVideoCommentList(@QueryMap HashMap<String, String> requestMap);

    /**
     * This is one of two video like endpoints, the other being requestDanceCommentDoLike. Both
     * return ResEmpty, so only the BaseResultEntity envelope carries the outcome.
     */
    @GET("Video/addlike")
    Observable<BaseResultEntity<ResEmpty>> requestDanceVideoCommentDoLike(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/collection")
    Observable<BaseResultEntity<ResEmpty>> requestDanceVideoCollection(@QueryMap HashMap<String, String> requestMap);

    @GET("Video/collectionlist")
    Observable<BaseResultEntity<List<DanceVideo>>> requestDanceVideoCollectionList(@QueryMap HashMap<String, String> requestMap);

    /**
     * Yields the browse history as a plain DanceVideo list, unlike the wrapped record types used
     * by the news record methods below.
     */
    @GET("video/getrecordlist")
    Observable<BaseResultEntity<List<DanceVideo>>> requestDanceVideoBrowerRecordList(@QueryMap HashMap<String, String> requestMap);

    @GET("video/deleterecord")
    Observable<BaseResultEntity<ResEmpty>> requestClearDanceBrowerRecord(@QueryMap HashMap<String, String> requestMap);

    /**
     * This path differs from requestDanceVideoCommentDoLike, which targets Video/addlike; keep the
     * two apart when wiring up like buttons.
     */
    @GET("video/addlikecomment")
    Observable<BaseResultEntity<ResEmpty>> requestDanceCommentDoLike(@QueryMap HashMap<String, String> requestMap);


    /**
     * Takes no arguments, so the request is always the bare path with no query string.
     */
    @GET("Video/bannerlist")
    Observable<BaseResultEntity<List<HomeBannerBean>>> getHomeBanner();

    ///// 自有媒体
    @GET("top/get_news_list_threa")
    Observable<BaseResultEntity<ResNewsAndVideoBean>> getHomeNews(@QueryMap HashMap<String, String> requestMap);

    @GET("top/get_new_menu")
    Observable<BaseResultEntity<ResHomeTabs>> getHomeNewsType(@Query("type") String typegroup);

    @GET("top/get_news_content")
    Observable<BaseResultEntity<ResNewsDetailBean>> getNewsDetail(@QueryMap HashMap<String, String> requestMap);

    @GET("top/get_video_list_threa")
    Observable<BaseResultEntity<ResVideoList>> getVedioList(@QueryMap HashMap<String, String> requestMap);

    @GET("top/get_video_detail")
    Observable<BaseResultEntity<ResVedioSource>> getVedioSourceDetail(@QueryMap HashMap<String, String> requestMap);

    /**
     * The payload is a list of the nested ResVideoComment.DataBean, so callers receive those items
     * directly and never a ResVideoComment object.
     */
    @GET("top/get_comments")
    Observable<BaseResultEntity<List<ResVideoComment.DataBean>>> getVedioComment(@QueryMap HashMap<String, String> requestMap);

    /**
     * Takes no arguments and returns one ResSplashAds object. In contrast, getNewAdList below
     * takes a map and returns a list of NewAdBean.
     */
    @GET("ad/adlist_android")
    Observable<BaseResultEntity<ResSplashAds>> getSplashAds();

    @GET("ad/adlist_android_new")
    Observable<BaseResultEntity<List<NewAdBean>>> getNewAdList(@QueryMap HashMap<String, String> requestMap);
    ///// 自有媒体---结束

    ///// 用户相关
    @GET("user/getSign")
    Observable<BaseResultEntity<ResGetSignList>> getSignInfo(@QueryMap HashMap<String, String> requestMap);

    @GET("user/userSign ")
    Observable<BaseResultEntity<ResAward>> requestSign(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns ResEmpty, so the caller learns only from the envelope whether the request was
     * accepted.
     */
    @GET("user/code")
    Observable<BaseResultEntity<ResEmpty>> getValidPhoneNumber(@QueryMap HashMap<String, String> requestMap);

    @GET("user/getuserinfo")
    Observable<BaseResultEntity<UserBean>> getUserInfo(@QueryMap HashMap<String, String> requestMap);

    /**
     * Login and phone binding return a bare String payload inside the envelope, with no typed
     * bean, so callers read the value as text.
     */
    @GET("user/bindphone")
    Observable<BaseResultEntity<String>> bindPhoneNumber(@QueryMap HashMap<String, String> requestMap);

    @GET("user/login")
    Observable<BaseResultEntity<String>> requestLogin(@QueryMap HashMap<String, String> requestMap);

    @GET("user/wx_login")
    Observable<BaseResultEntity<String>> requestWeChatLogin(@QueryMap HashMap<String, String> requestMap);

    @GET("user/setuserinfo")
    Observable<BaseResultEntity<ResEmpty>> alterUserInfo(@QueryMap HashMap<String, String> requestMap);

    /**
     * The caller supplies the version details as map entries; the reply is parsed into
     * ResCheckVersion.
     */
    @GET("user/checkversion")
    Observable<BaseResultEntity<ResCheckVersion>> checkVersion(@QueryMap HashMap<String, String> requestMap);

    ///// 新闻
    @GET("new/getcommentlist")
    Observable<BaseResultEntity<ResNewsCommentList>> getCommentList(@QueryMap HashMap<String, String> requestMap);

    @GET("new/addcommnet")
    Observable<BaseResultEntity<ResEmpty>> requestReleaseComment(@QueryMap HashMap<String, String> requestMap);

    @GET("new/addliketocomment")
    Observable<BaseResultEntity<ResEmpty>> requestDoLike(@QueryMap HashMap<String, String> requestMap);

    @GET("new/collectaction")
    Observable<BaseResultEntity<ResEmpty>> requestAlterCollection(@QueryMap HashMap<String, String> requestMap);

    /**
     * Uses the same path as requestMineVideoCollection, and the two differ only in the declared
     * payload type. The method the caller picks decides whether the body is parsed as news records
     * or video records.
     */
    @GET("new/usercollectionlist")
    Observable<BaseResultEntity<ResUserNewsBrowerRecord>> requestMineCollection(@QueryMap HashMap<String, String> requestMap);

    @GET("new/usercollectionlist")
    Observable<BaseResultEntity<ResUserVideoBrowerRecord>> requestMineVideoCollection(@QueryMap HashMap<String, String> requestMap);

    /**
     * Shares its path with getVideoBrowerRecordList; as with the collection pair, the chosen
     * method fixes the parsed shape.
     */
    @GET("new/getrecordlist")
    Observable<BaseResultEntity<ResUserNewsBrowerRecord>> getNewsBrowerRecordList(@QueryMap HashMap<String, String> requestMap);

    @GET("new/getrecordlist")
    Observable<BaseResultEntity<ResUserVideoBrowerRecord>> getVideoBrowerRecordList(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns ResEmpty; which records get cleared depends entirely on the map contents.
     */
    @GET("new/deleterecord")
    Observable<BaseResultEntity<ResEmpty>> clearBrowerRecord(@QueryMap HashMap<String, String> requestMap);

    @GET("new/getusercommentlist")
    Observable<BaseResultEntity<ResUserComments>> getMineCommentList(@QueryMap HashMap<String, String> requestMap);

    @GET("new/getinvent")
    Observable<BaseResultEntity<ResAward>> requestInviteAward(@QueryMap HashMap<String, String> requestMap);

    /**
     * Declared as a pair with endReadIssue, which returns the ResReadAwarad payload. Nothing in
     * this interface forces start to be called before end.
     */
    @GET("new/readmoneystart")
    Observable<BaseResultEntity<ResEmpty>> startReadIssue(@QueryMap HashMap<String, String> requestMap);

    @GET("new/readmoneyend")
    Observable<BaseResultEntity<ResReadAwarad>> endReadIssue(@QueryMap HashMap<String, String> requestMap);

    @GET("new/shareaction")
    Observable<BaseResultEntity<ResRequestShare>> getShareContent(@QueryMap HashMap<String, String> requestMap);

    /**
     * Takes no arguments and shares the hottext name with requestSearchDanceKey, but uses the new/
     * prefix.
     */
    @GET("new/hottext")
    Observable<BaseResultEntity<List<String>>> getSearchKeyList();

    @GET("new/sharesuccess")
    Observable<BaseResultEntity<ResAward>> shareSuccess(@QueryMap HashMap<String, String> requestMap);


    /**
     * Both red packet endpoints parse into ResGetRedPacketBean, so one bean type must fit both
     * replies.
     */
    @GET("new/addredbag")
    Observable<BaseResultEntity<ResGetRedPacketBean>> getRedPacket(@QueryMap HashMap<String, String> requestMap);

    @GET("new/redlasttime")
    Observable<BaseResultEntity<ResGetRedPacketBean>> getRedPacketTime(@QueryMap HashMap<String, String> requestMap);

    @GET("new/addinvent")
    Observable<BaseResultEntity<ResAward>> addInviteCode(@QueryMap HashMap<String, String> requestMap);

    /**
     * Takes no arguments and returns the help questions as a QuestionBean list.
     */
    @GET("user/helper")
    Observable<BaseResultEntity<List<QuestionBean>>> getQuestionList();

    /**
     * Feedback text also goes in the query string because this is a GET.
     */
    @GET("user/addfeedback")
    Observable<BaseResultEntity<ResEmpty>> helpCallBack(@QueryMap HashMap<String, String>requestMap);

    /**
     * The wallet summary, money list, coin list, withdrawal and withdrawal history calls each take
     * a caller-built map and differ only in path and payload type.
     */
    @GET("wallet/wallettotal")
    Observable<BaseResultEntity<ResWallettotalBean>> getWalletToal(@QueryMap HashMap<String, String> requestMap);


    @GET("wallet/moneylist")
    Observable<BaseResultEntity<ResMoneyDetailList>> getMoneyDetailList(@QueryMap HashMap<String, String> requestMap);

    @GET("wallet/integrallist")
    Observable<BaseResultEntity<ResGoldDetailList>> getGoldCoinDetailList(@QueryMap HashMap<String, String> requestMap);

    /**
     * The withdrawal request is a GET carrying its parameters in the URL and returning only
     * ResEmpty.
     */
    @GET("wallet/withdrawals")
    Observable<BaseResultEntity<ResEmpty>> requestWithdrawalsMoney(@QueryMap HashMap<String, String> requestMap);

    @GET("wallet/withdrawalslist")
    Observable<BaseResultEntity<ResWithdrawRecords>> getWithdrawalRecordsList(@QueryMap HashMap<String, String> requestMap);

    /**
     * Spelled with a capital W, unlike the other wallet paths. Servers may treat URL paths as
     * case-sensitive, so keep the string exactly as written.
     */
    @GET("Wallet/integralPeoplelist")
    Observable<BaseResultEntity<ResMyFriends>> requestMyFriends(@QueryMap HashMap<String, String> requestMap);

    /**
     * Shares its path with getNewContactInfo; this method parses the reply as plain strings, while
     * the other parses it as ResHelpBean objects.
     */
    @GET("user/getvipinfo")
    Observable<BaseResultEntity<List<String>>> getContactInfo();

    @GET("user/getvipinfo")
    Observable<BaseResultEntity<List<ResHelpBean>>> getNewContactInfo();

    /**
     * Returns only ResEmpty, so any award amount is not exposed through this method's payload
     * type.
     */
    @GET("user/getfirst")
    Observable<BaseResultEntity<ResEmpty>> getFistLoignAward(@QueryMap HashMap<String, String> requestMap);

    /**
     * Returns task groups as TaskTitleBean items, with the request parameters taken from the map.
     */
    @GET("task/tasklist")
    Observable<BaseResultEntity<List<TaskTitleBean>>> getAllTask(@QueryMap HashMap<String, String> requestMap);
}
