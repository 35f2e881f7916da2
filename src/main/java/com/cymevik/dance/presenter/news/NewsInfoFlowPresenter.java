/*
 * Turns a page of home feed items into adapter rows: news items go through as their own rows,
 * other items are dropped, and after every fifth news item one ad row is tried. The ad source
 * alternates between the app's own ad for slot "4" and a GDT ad by the counter mAds, which lasts
 * across calls, so the alternation carries on from page to page. The Tuia view is placed at most
 * once for the life of this presenter, tracked by mTaShown.
 */
package com.cymevik.dance.presenter.news;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.MyApplication;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.net.bean.ResNewsAndVideoBean;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomBanner20_3Bean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomLeftTitlRightImgBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomTitleDownThreeImgBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgAds;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of a news feed: the news of a page (videos have no row there), and after every
 * AD_STEP news an ad, by turns the app's own news ad ("4", or the Tuia view, which one row holds)
 * and a GDT ad, each standing in for the other when it has none.
 */
public class NewsInfoFlowPresenter {
    private static final int AD_STEP = 5;

    private final GDTImgAds mGDTImgAds;
    private final TaLeftTitleRightImgAds mTaAds;
    /**
     * Counts every ad slot tried, even one that got no ad; its parity picks which source goes
     * first.
     */
    private int mAds;
    /**
     * Set once the Tuia view has been placed; after that, an own-ad slot that falls to Tuia gives
     * nothing.
     */
    private boolean mTaShown;

    public NewsInfoFlowPresenter(GDTImgAds gdtImgAds, TaLeftTitleRightImgAds taAds) {
        mGDTImgAds = gdtImgAds;
        mTaAds = taAds;
    }

    public List<MultiItemEntity> filterData(List<ResNewsAndVideoBean.HomeInfoBean> data) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (data == null) {
            return rows;
        }
        int news = 0;
        for (ResNewsAndVideoBean.HomeInfoBean bean : data) {
            if (!bean.isNews()) {
                continue;
            }
            rows.add(getNews(bean));
            // Counts news only: 12 news items get ads after the 5th and the 10th; a slot neither
            // source can fill adds no row.
            if (++news % AD_STEP == 0) {
                MultiItemEntity ad = getAd();
                if (ad != null) {
                    rows.add(ad);
                }
            }
        }
        return rows;
    }

    /**
     * The feed item already is a row, so it is returned as it is.
     */
    public MultiItemEntity getNews(ResNewsAndVideoBean.HomeInfoBean bean) {
        return bean;
    }

    private MultiItemEntity getAd() {
        // Slot 0 tries the own ad first, slot 1 GDT first, slot 2 the own ad again, and so on.
        boolean own = mAds++ % 2 == 0;
        MultiItemEntity ad = own ? getOwnAd() : getGdtAd();
        // When the first choice gives nothing the other source fills in, so a slot stays empty
        // only when both are empty.
        return ad != null ? ad : own ? getGdtAd() : getOwnAd();
    }

    private MultiItemEntity getGdtAd() {
        NativeExpressADView adView = mGDTImgAds.getGdtAd();
        // Taking an ad can start the next GDT load when it was the last one queued.
        return adView == null ? null : new GdtBigBannerBean(adView);
    }

    private MultiItemEntity getOwnAd() {
        // Read at every slot, so a change of the app's slot-4 ad shows at the next slot.
        NewAdBean ad = MyApplication.getInstance().getNewAdBean("4");
        // No own ad, or one marked as Tuia, both fall to the Tuia view.
        if (ad == null || ad.isTa()) {
            View ta = mTaShown ? null : mTaAds.getView();
            // Once true it stays true.
            mTaShown |= ta != null;
            return ta == null ? null : new TaLeftTitleRightImgBean(ta);
        } else if (ad.isLeftTitleRightImg()) {
            return new CustomLeftTitlRightImgBean("", ad.getUrl(), 0, "", "", ad.getCont(), ad.getTitle(), ad.getImgurl());
        } else if (ad.isMuiltyImg()) {
            return new CustomTitleDownThreeImgBean("", ad.getUrl(), 0, "", "", ad.getTitle(), ad.getImgurls(), ad.getCont());
        } else if (ad.isSmallBanner()) {
            return new CustomBanner20_3Bean("", ad.getUrl(), 0, ad.getCont(), ad.getTitle(), ad.getImgurl());
        }
        // An own ad of any other style gives no row, and if the own ad went first getAd then tries
        // GDT.
        return null;
    }
}
