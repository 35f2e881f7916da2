/*
 * Builds the dance home screen: it puts a DanceContentFragmentScroll into its container, fills the
 * search hint from a hot keyword request, shows a red-packet countdown to logged-in users and adds
 * a floating ad view. The countdown state lives in mCountDownTimer and mTvTimer. onResume and
 * onHiddenChanged either fetch the remaining time from the server or cancel the timer and reset
 * the label, and startCountDown replaces any timer that is still running. The float view is added
 * only after the application reports its ad list, and onDestroyView cancels the timer and destroys
 * a loaded TAFloatView.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewAdBean;
import com.cymevik.dance.model.bean.SearchKeyBean;
import com.cymevik.dance.net.api.ApiGetRedPacketTime;
import com.cymevik.dance.net.api.ApiSearchHotKeyWord;
import com.cymevik.dance.net.bean.user.ResGetRedPacketBean;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.dance.search.AllDanceSearchActivity;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.view.ads.TAFloatView;
import com.cymevik.dance.utils.FormatUtils;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

public class DanceFragment extends BaseFragment {

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.ll_red_pack)
    LinearLayout mLlRedPack;
    @BindView(R.id.fl_dance_container)
    FrameLayout mFlDanceContainer;
    /**
     * Shared by startCountDown, onResume, onHiddenChanged and onDestroyView; it stays null until
     * the first countdown starts.
     */
    CountDownTimer mCountDownTimer;
    @BindView(R.id.fl_float_icon_container)
    FrameLayout mFlFloatIconContainer;
    /**
     * Set only when getFloatView takes the TAFloatView branch; onDestroyView destroys it when it
     * is set.
     */
    public TAFloatView mTMAwView;

    @Override
    protected View getContentView() {
        return inflatLayout(R.layout.fragment_dance);
    }

    @Override
    protected void initView() {
        super.initView();
        DanceContentFragmentScroll danceContentFragment = new DanceContentFragmentScroll();
        // commitAllowingStateLoss lets the replace go through even after the fragment's state has
        // been saved, at the cost of losing the transaction if that state is later restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_dance_container, danceContentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run after the views are bound. It reads the ad bean stored in the application under
        // "6" once the application's ad list has been answered.
        initFloatButton();
        getSearchKeyFirst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the server again for a logged-in user, so the timer restarts from the
        // fresh remaining time; a logged-out user sees the idle label and no timer.
        if (isLogin()) {
            getRedPacketTime();
        } else {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTvTimer.setText("领红包");
        }
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        startActivity(new Intent(getActivity(), AllDanceSearchActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isLogin()) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTvTimer.setText("领红包");
            } else {
                // Refetches only while the label still shows the idle text, so a countdown that is
                // already running, or one that has reached the ready text, is left alone when the
                // fragment is shown again.
                if (mTvTimer.getText().equals("领红包")) {
                    getRedPacketTime();
                }
            }
        }
    }

    @OnClick(R.id.ll_red_pack)
    public void onClickRedPack() {
        // Opens the task screen only after login succeeds, and the cast requires the host activity
        // to be a MainActivity.
        checkLogin(new BaseActivity.CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                ((MainActivity) getBaseActivity()).newsStartTaskActivity();
            }

            @Override
            public void loginFaild() {

            }
        });
    }


    public void getRedPacketTime() {
        BaseActivity activity = (BaseActivity) getActivity();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The user bean's id is sent as from_uid, so this needs a logged-in user; both callers
        // check isLogin before calling it.
        paramsMap.put("from_uid", activity.getUserBean().getUserid());
        ApiGetRedPacketTime apiGetRedPacketTime = new ApiGetRedPacketTime(new HttpOnNextListener<ResGetRedPacketBean>() {

            @Override
            public void onNext(ResGetRedPacketBean resGetRedPacketBean) {
                // A lasttime of 0 shows the ready text at once with no timer; any other value is
                // taken as seconds and starts a countdown.
                if (resGetRedPacketBean.getLasttime() == 0) {
                    mTvTimer.setText("可领取");
                } else {
                    startCountDown(resGetRedPacketBean.getLasttime());
                }
            }
        }, activity, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiGetRedPacketTime);
    }

    private void startCountDown(int totalTime) {
        // Cancelling first keeps two timers from writing to mTvTimer at the same time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Seconds become milliseconds with a one-second tick. For a lasttime of 90 the timer runs
        // for 90000 ms, updates the label about every second, and onFinish then shows the ready
        // text.
        mCountDownTimer = new CountDownTimer(totalTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvTimer.setText(FormatUtils.formatMillisToTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mTvTimer.setText("可领取");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick from writing to mTvTimer after the view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mTMAwView != null) {
            mTMAwView.destroy();
        }
        super.onDestroyView();
    }

    private void initFloatButton() {
        // The container is captured now so the callback can tell whether the view is still the
        // same one. If the fragment's view has been replaced in the meantime, the field no longer
        // matches and nothing is added.
        final FrameLayout container = mFlFloatIconContainer;
        getMyApplication().afterNewAds(() -> {
            if (container == mFlFloatIconContainer) container.addView(getFloatView());
        });
    }

    /**
     * Shows the custom ad image when an ad bean exists under "6". Otherwise it loads a TAFloatView
     * and keeps it in mTMAwView so onDestroyView can release it.
     */
    private View getFloatView() {
        View floatView = null;
        if (isCustom()) {
            final NewAdBean newAdBean = getMyApplication().getNewAdBean("6");
            floatView = View.inflate(getBaseActivity(), R.layout.layout_float_ad, null);
            ImageView floatAd = (ImageView) floatView.findViewById(R.id.iv_float);
            ImageUtils.loadImage(this, newAdBean.getImgurl() , floatAd);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WebHelperActivity.getIntent(getBaseActivity(), newAdBean.getUrl(), newAdBean.getTitle(), false));
                }
            });
        } else {
            floatView = View.inflate(getBaseActivity(), R.layout.layout_float_ta, null);
            mTMAwView = (TAFloatView) floatView.findViewById(R.id.TMAw1);
            mTMAwView.load();
        }
        return floatView;
    }

    /**
     * 是否自定义
     */
    private boolean isCustom() {
        NewAdBean newAdBean = getMyApplication().getNewAdBean("6");
        // True exactly when the application holds an ad bean under "6".
        return newAdBean == null ? false : true;
    }

    public void getSearchKeyFirst() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        ApiSearchHotKeyWord apiDanceSearckKey = new ApiSearchHotKeyWord(new HttpOnNextListener<List<SearchKeyBean>>() {
            @Override
            public void onNext(List<SearchKeyBean> searchKeyBeen) {
                // A null or empty list leaves the layout's own hint in place; otherwise the first
                // keyword's title becomes the hint.
                if (searchKeyBeen != null && searchKeyBeen.size() > 0) {
                    mTvSearch.setHint(searchKeyBeen.get(0).getTitle());
                }
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceSearckKey);
    }
}
