/*
 * Backs an article detail screen. It reads the article id and URL hash from the launching intent,
 * sends HTTP requests for the article, its paged comments, recommendations, sharing, favourites,
 * likes and the read reward, and passes each reply back to the owning NewsDetailActivity. Each
 * request builds a string map, wraps it with a listener in an API object and hands it to
 * HttpManager, and the listener callbacks call into the activity. The shared state is the comment
 * page counter and the coin flag. The read reward starts with getBeganStart, whose success asks
 * the activity to start a countdown, and ends with getReadCoin; destory releases the two ad
 * helpers that also feed the recommendation list.
 */
package com.cymevik.dance.presenter;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.net.api.news.ApiEndReadIssure;
import com.cymevik.dance.net.api.news.ApiHomeNews;
import com.cymevik.dance.net.api.news.ApiNewsCommentList;
import com.cymevik.dance.net.api.news.ApiNewsDetail;
import com.cymevik.dance.net.api.news.ApiStartReadIssure;
import com.cymevik.dance.net.api.user.ApiShareSuccess;
import com.cymevik.dance.net.api.user.ApiUserDoLike;
import com.cymevik.dance.net.api.user.ApiUserShare;
import com.cymevik.dance.net.api.user.collection.ApiUserCollection;
import com.cymevik.dance.net.api.user.comment.ApiSendComment;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.net.bean.ResNewsAndVideoBean;
import com.cymevik.dance.net.bean.ResReadAwarad;
import com.cymevik.dance.net.bean.ResRequestShare;
import com.cymevik.dance.net.bean.comment.ResNewsCommentList;
import com.cymevik.dance.net.bean.news.ResAward;
import com.cymevik.dance.net.bean.news.ResNewsDetailBean;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.presenter.news.NewsInfoFlowPresenter;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomBanner20_3Bean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomLeftTitlRightImgBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomTitleDownThreeImgBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgAds;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgBean;
import com.zhxu.library.exception.HttpTimeException;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class NewsDetailPresenter {
    private static final String ARTICLE_ID = "articleId";
    private static final String MD5URL = "md5url";

    NewsDetailActivity mActivity;
    /**
     * Public, so code outside this class can read or change it. It is set true only after a
     * successful reward reply, which turns later getReadCoin calls into no-ops.
     */
    public boolean mHasGetCoin = false;
    private String mArticleId;
    private String mMd5Url;
    private NewsInfoFlowPresenter mRcPresenter;
    private GDTImgAds mGdtImgAds;
    private TaLeftTitleRightImgAds mTaLeft;
    private ApiUserDoLike mApiUserDoLike;
    /**
     * Next comment page to request, starting at 1. A value of 1 makes the reply replace the shown
     * list instead of appending to it.
     */
    int mPage = 1;

    /**
     * Reads both extras once. If the intent lacks one, the field stays null and that null goes
     * into every later parameter map. The info-flow presenter receives the same two ad helpers, so
     * they are shared with getFirstAd and getLastAd.
     */
    public NewsDetailPresenter(NewsDetailActivity activity) {
        mActivity = activity;
        mArticleId = mActivity.getIntent().getStringExtra(ARTICLE_ID);
        mMd5Url = mActivity.getIntent().getStringExtra(MD5URL);

        mGdtImgAds = new GDTImgAds(null, 2);
        mTaLeft = new TaLeftTitleRightImgAds();
        mRcPresenter = new NewsInfoFlowPresenter(mGdtImgAds, mTaLeft);
    }

    //发起分享请求
    public void requestShareContent() {
        // Like the other share, read, favourite and comment requests, this calls
        // getUserBean().getUserid() without a null check, so it needs a user bean to be present.
        // The reply's title, description and URL go straight into the share dialog.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        paramsMap.put("type", "1");
        paramsMap.put("urlmd5", mMd5Url);
        ApiUserShare apiUserShare = new ApiUserShare(new HttpOnNextListener<ResRequestShare>() {
            @Override
            public void onNext(ResRequestShare resRequestShare) {
                mActivity.showShareDialog(resRequestShare.getTitle(), resRequestShare.getDesc(), resRequestShare.getUrl());
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiUserShare);
    }

    //分享成功
    public void requestShareSuccess() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        // Only the user id is sent, and the returned reward is passed unchanged to the activity's
        // shareSuccess.
        ApiShareSuccess apiShareSuccess = new ApiShareSuccess(new HttpOnNextListener<ResAward>() {
            @Override
            public void onNext(ResAward resAward) {
                mActivity.shareSuccess(resAward);
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiShareSuccess);
    }

    //通知后台开始阅读，倒计时
    public void getBeganStart() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        paramsMap.put("urlmd5", mMd5Url);
        ApiStartReadIssure apiStartReadIssure = new ApiStartReadIssure(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                mActivity.requestStartCountDown();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only HttpTimeException messages are inspected, and each is compared with three
                // fixed server texts. The first two both show the open-box logo and the third
                // hides the read progress. Any other error gets only the default onError handling.
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getMessage().equals("您已领取过任务了")) {
                        mActivity.showOpenBoxLogo();
                    } else if (exception.getMessage().equals("已领取")) {
                        mActivity.showOpenBoxLogo();
                    } else if (exception.getMessage().equals("今天已达到最大次数")) {
                        mActivity.hideReadProgress();
                    }
                }
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiStartReadIssure);
    }

    //领取金币奖励
    public void getReadCoin() {
        // The flag is checked before sending but set only in onNext. A failed request therefore
        // leaves it false, and a later call tries again. After one success, further calls send
        // nothing.
        if (!mHasGetCoin) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
            paramsMap.put("urlmd5", mMd5Url);
            ApiEndReadIssure apiEndReadIssure = new ApiEndReadIssure(new HttpOnNextListener<ResReadAwarad>() {
                @Override
                public void onNext(ResReadAwarad resReadNewsAward) {
                    mHasGetCoin = true;
                    mActivity.readAward(resReadNewsAward);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }, mActivity, paramsMap);
            HttpManager.getInstance().doHttpDeal(apiEndReadIssure);
        }
    }

    // 收藏
    public void requestCollection() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        paramsMap.put("urlmd5", mMd5Url);
        // The reply is ignored, so success and failure alike leave the activity unchanged.
        ApiUserCollection apiUserCollection = new ApiUserCollection(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiUserCollection);
    }

    //发表评论
    public void requestSendComment(String content) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urlmd5", mMd5Url);
        paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        paramsMap.put("content", content);
        paramsMap.put("type", "1");
        ApiSendComment apiSendComment = new ApiSendComment(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                mActivity.toast("评论成功");
                // Resetting to page 1 makes getCommentList fetch the first page again and replace
                // the shown list rather than append to it.
                mPage = 1;
                getCommentList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.toast("评论失败");
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiSendComment);
    }

    public void getNewsDetail() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The article id is sent under the key url. from_uid is added only when a user bean
        // exists, so this is the one request here that tolerates a missing user bean.
        paramsMap.put("url", mArticleId);
        if (mActivity.getUserBean() != null) {
            paramsMap.put("from_uid", mActivity.getUserBean().getUserid());
        }
        ApiNewsDetail apiNewsDetail = new ApiNewsDetail(new HttpOnNextListener<ResNewsDetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.showError();
            }

            @Override
            public void onNext(ResNewsDetailBean resNewsDetailBean) {
                mActivity.updateUI(resNewsDetailBean);
            }
        }, paramsMap, mActivity);
        HttpManager.getInstance().doHttpDeal(apiNewsDetail);
    }

    public void getCommentList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urlmd5", mMd5Url);
        paramsMap.put("pageNum", mPage + "");
        ApiNewsCommentList apiNewsCommentList = new ApiNewsCommentList(new HttpOnNextListener<ResNewsCommentList>() {
            @Override
            public void onNext(ResNewsCommentList resNewsCommentList) {
                // Paging example: mPage is 1 and 10 comments return, so the list is shown with
                // replace=true and mPage becomes 2. The next call asks for pageNum 2 and appends.
                // If page 2 comes back empty, mPage stays 2, and the next load asks for page 2
                // again.
                if (resNewsCommentList.getList() != null) {
                    mActivity.updateCommentList(resNewsCommentList.getList(), mPage == 1 ? true : false);
                    if (resNewsCommentList.getList().size() > 0) {
                        mPage++;
                    }
                } else {
                    if (mPage == 1) {
                    }
                    // A null list is treated as an empty page. An empty list is still passed,
                    // clearing the shown list when mPage is 1, and mPage does not advance.
                    mActivity.updateCommentList(new ArrayList<ResNewsCommentList.ListBean>(), mPage == 1 ? true : false);
                }
                // Runs in both branches, so the activity's load-more state ends after any
                // successful reply.
                mActivity.loadMoreCompelte();
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiNewsCommentList);
    }

    public void getRecomment() {
        getData();
    }

    //获取推荐数据
    public void getData() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The type and qid values are fixed, so the recommendations do not depend on the current
        // article.
        paramsMap.put("type", "xiaohua");
        paramsMap.put("qid", "qid02561");
        ApiHomeNews apiHomeNews = new ApiHomeNews(mActivity, paramsMap, new HttpOnNextListener<ResNewsAndVideoBean>() {
            @Override
            public void onNext(ResNewsAndVideoBean resNewsAndVideoBean) {
                List<ResNewsAndVideoBean.HomeInfoBean> list = resNewsAndVideoBean.getList();
                // When the reply has no list, updateRecomment is never called and the previous
                // recommendations stay.
                if (list != null) {
                    List<MultiItemEntity> multiItemEntities = new ArrayList<>();
                    // Ad settings for the top slot come from the application. A null result makes
                    // getFirstAd fall back to the Ta view.
                    NewAdBean newAdBean = mActivity.getMyApplication().getNewAdBean("4");
                    MultiItemEntity first = getFirstAd(newAdBean);
                    if (first != null) {
                        multiItemEntities.add(first);
                    }
                    // Example: the reply has 9 items, 6 of them news, and both ads are available.
                    // The final list is 1 ad + 5 news + 1 ad = 7 entries.
                    multiItemEntities.addAll(getNews(list));

                    MultiItemEntity last = getLastAd();
                    if (last != null) {
                        multiItemEntities.add(last);
                    }
                    mActivity.updateRecomment(multiItemEntities);
                }
            }
        });
        HttpManager.getInstance().doHttpDeal(apiHomeNews);
    }

    //用户对评论点赞
    public void onClickDoLike(String uid, String commentId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", uid);
        paramsMap.put("comment_id", commentId);
        // The API object is kept in a field so that onNext can read its getMsg for the toast.
        // After the reply, the comments reload from page 1.
        mApiUserDoLike = new ApiUserDoLike(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                mActivity.toast(mApiUserDoLike.getMsg());
                mPage = 1;
                getCommentList();
            }
        }, mActivity, paramsMap);
        HttpManager.getInstance().doHttpDeal(mApiUserDoLike);
    }


    /**
     * Chooses one top-of-list ad. With no settings, or settings flagged isTa, it wraps the Ta
     * view. Otherwise the first matching flag, checked in the order left-title-right-image,
     * multi-image, small banner, builds a custom entry from the settings' url, title, content and
     * image fields. Returns null when the Ta view is null or no flag matches.
     */
    protected MultiItemEntity getFirstAd(NewAdBean newAdBean) {
        MultiItemEntity ad = null;
        //first 默认第一条ta
        if (newAdBean == null) {
            View ta = mTaLeft.getView();
            if (ta != null) {
                ad = new TaLeftTitleRightImgBean(ta);
            }
        } else {
            if (newAdBean.isLeftTitleRightImg()) {
                ad = new CustomLeftTitlRightImgBean("", newAdBean.getUrl(),
                        0, "", "", newAdBean.getCont(),
                        newAdBean.getTitle(), newAdBean.getImgurl());
            } else if (newAdBean.isTa()) {
                View ta = mTaLeft.getView();
                if (ta != null) {
                    ad = new TaLeftTitleRightImgBean(ta);
                }
            } else if (newAdBean.isMuiltyImg()) {
                ad = new CustomTitleDownThreeImgBean("", newAdBean.getUrl(),
                        0, "", "", newAdBean.getTitle(),
                        newAdBean.getImgurls(), newAdBean.getCont());
            } else if (newAdBean.isSmallBanner()) {
                ad = new CustomBanner20_3Bean("", newAdBean.getUrl(),
                        0, newAdBean.getCont(), newAdBean.getTitle(), newAdBean.getImgurl());
            }
        }
        return ad;
    }


    /**
     * Returns null until mGdtImgAds.getGdtAd() has a view ready. Otherwise the view is padded 12dp
     * left and top and 10dp right and bottom, converted to pixels for this activity, and wrapped
     * as a big banner.
     */
    protected MultiItemEntity getLastAd() {
        MultiItemEntity ad = null;
        //last 默认最后一条gdt
        NativeExpressADView nativeExpressADView = mGdtImgAds.getGdtAd();
        if (nativeExpressADView != null) {
            nativeExpressADView.setPadding(UIUtil.dip2px(mActivity, 12), UIUtil.dip2px(mActivity, 12), UIUtil.dip2px(mActivity, 10), UIUtil.dip2px(mActivity, 10));
            ad = new GdtBigBannerBean(nativeExpressADView);
        }
        return ad;
    }

    /**
     * Skips items whose isNews is false and stops after five converted items; null input gives an
     * empty list. Example: 3 non-news items followed by 7 news items yield the first 5 news items,
     * each converted by the shared info-flow presenter.
     */
    protected List<MultiItemEntity> getNews(List<ResNewsAndVideoBean.HomeInfoBean> data) {
        List<MultiItemEntity> news = new ArrayList<>();
        if (data != null) {
            //只取前5条图文新闻
            for (ResNewsAndVideoBean.HomeInfoBean homeInfo : data) {
                if (homeInfo.isNews()) {
                    news.add(mRcPresenter.getNews(homeInfo));
                    if (news.size() >= 5) {
                        break;
                    }
                }
            }
        }
        return news;
    }


    /**
     * Releases both ad helpers, which are shared with the info-flow presenter. Nothing else in
     * this class releases them, so this belongs where the screen is torn down.
     */
    public void destory() {
        if (mGdtImgAds != null) {
            mGdtImgAds.destory();
        }
        if (mTaLeft != null) {
            mTaLeft.destory();
        }
    }

}
