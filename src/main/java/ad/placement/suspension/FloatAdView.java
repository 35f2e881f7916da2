/*
 * A full-size frame that fills itself with a floating ad for a page and type. The three-argument
 * constructor stores page and type, then asks AdManager whether to show an ad. If it should, the
 * configured units become AdEvent objects handed to an AdRequest, which starts with the first.
 * Each CustomFloatAd built here calls back through onGetView, which swaps in the ad view. The two
 * XML constructors set no fields and start no request.
 */
package ad.placement.suspension;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.placement.exitad.CustomAdParams;
import ad.protocol.AdBeanX;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FloatAdView extends FrameLayout implements BaseFloatAd.OnFloatAdListener {
    private AdRequest mAdRequest = new AdRequest();
    private Context mCtx;
    private String mPage;
    private String mType;

    public FloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Context, page and type must be set before init runs, because the request reads them straight
     * away.
     */
    public FloatAdView(Context context, String page, String type) {
        super(context);
        mCtx = context;
        mPage = page;
        mType = type;
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initFloatAd();
    }

    private void initFloatAd() {
        // An ad is requested only when both checks pass; otherwise the frame stays empty.
        if(AdManager.get().shouldShowAd(mPage, mType)) {
            AdBeanX.ConfigsBean.AdBean adBean = AdManager.get().getAdBean(mPage, mType);
            if(adBean != null) {
                mAdRequest.setAdEvents(fillFloatAdEvents(mPage, mType, adBean));
                mAdRequest.requestFirstAd();
            }
        }
    }

    /**
     * Null units are skipped, and only type-2 units with content type 1 become events, in unit
     * order. For example, units of custom content type 1, type 3 and custom content type 2 yield
     * one event.
     */
    private ArrayList<AdEvent> fillFloatAdEvents(String page, String type, AdBeanX.ConfigsBean.AdBean adBean) {
        ArrayList<AdEvent> events = new ArrayList<>();
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean unitBean : adBean.getUnits()) {
            if (unitBean == null) {
                continue;
            }
            // type 2: custom ad unit
            if (unitBean.getType() == 2) {
                CustomAdParams customAdParams = (CustomAdParams) new CustomAdParams().setUnitsBean(unitBean).setAdId
                        (adBean.getId()).setPage(page).setType(type);
                if(unitBean.getCustomBean().getContent_type() == 1) {
                    events.add(new CustomFloatAd(mCtx, customAdParams, this));
                }
            }
            new AdParams().setUnitsBean(unitBean).setPage(page).setType(type).setAdId(adBean
                    .getId());
        }
        return events;
    }

    @Override
    public void onGetView(View floatAdView) {
        // Clearing first keeps a single ad on screen, so a later callback replaces the earlier
        // view.
        removeAllViews();
        addView(floatAdView);
    }
}
