/*
 * Shows one news tab as a pull-to-refresh list. getHomeTabFragment stores the tab bean in the
 * arguments bundle, onCreate reads it back, and initData fires the first request when the bean is
 * present. getData always asks for page 1 and replaces the adapter contents, while loadMore asks
 * for the page held in mPage and appends to them. Both pass each reply through
 * NewsInfoFlowPresenter.filterData, which initData builds with the GDT and Ta ad objects. initData
 * also builds two dialogs that open MainActivity on tab 1 or QuestionsActivity.
 */
package com.cymevik.dance.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.news.ApiHomeNews;
import com.cymevik.dance.net.bean.ResNewsAndVideoBean;
import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.presenter.news.NewsInfoFlowPresenter;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.adapter.ILoadGDTAds;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgAds;
import com.cymevik.dance.ui.adapter.muiltyAdapter.example.NewsAdapter;
import com.cymevik.dance.ui.dialog.BaseGoReadDialog;
import com.cymevik.dance.ui.dialog.FirstGoReadDialog;
import com.cymevik.dance.ui.dialog.GoReadDialog;
import com.cymevik.dance.ui.fragment.base.BaseLoadingFrament;
import com.cymevik.dance.utils.FormatUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HomeTabFragment extends BaseLoadingFrament implements ILoadGDTAds {

    /**
     * Bundle key shared by getHomeTabFragment, which stores the tab bean under it, and onCreate,
     * which reads it back.
     */
    public static final String TAB_BEAN = "tabBean";
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.rl_refreshLayout)
    EasyRefreshLayout mRlRefreshLayout;
    private HomeTabBean mHomeTabBean;
    private NewsAdapter mNewsAdapter;
    /**
     * Next page number that loadMore requests. It starts at 1, is set to 2 whenever a refresh
     * returns a list, and goes up by one after each non-empty load-more page.
     */
    int mPage = 1;
    private NewsInfoFlowPresenter mNewsInfoFlowPresenter;
    /**
     * Created in initData and used by loadGDTAds and onDestroy; onDestroy null-checks it so that
     * destruction before initData does not fail.
     */
    private GDTImgAds mGDTImgAds;
    TaLeftTitleRightImgAds mTaLeftTitleRightImgAds;
    FirstGoReadDialog mFirstGoReadDialog;
    GoReadDialog mGoReadDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either the arguments or the bean are missing, mHomeTabBean stays null, and initData
        // and onRetry then skip the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = getArguments().getSerializable(HomeTabFragment.TAB_BEAN);
            if (serializable != null) {
                mHomeTabBean = (HomeTabBean) serializable;
            }
        }
    }

    @Override
    public int getLoadingContentLayoutId() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no items; the first successful getData fills it through replaceData.
        mNewsAdapter = new NewsAdapter(null);
        mRvHome.setAdapter(mNewsAdapter);
        // Pulling down calls getData(false), so the reply only closes the refresh indicator and
        // leaves the page state alone; pulling up calls loadMore.
        mRlRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefreshing() {
                getData(false);
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts before the presenter below is built. Its callback calls filterData,
        // so the presenter must exist by the time any reply is handled.
        if (mHomeTabBean != null) {
            getData(true);
        }
        initGetGdtImgsAds();
        mTaLeftTitleRightImgAds = new TaLeftTitleRightImgAds();
        // Every list coming back from getData or loadMore passes through this presenter's
        // filterData before it reaches the adapter.
        mNewsInfoFlowPresenter = new NewsInfoFlowPresenter(mGDTImgAds,mTaLeftTitleRightImgAds);
        // For the first-time dialog, both buttons go through checkLogin. The dialog is dismissed
        // and navigation happens only in loginSuccess; on loginFaild the dialog stays open.
        mFirstGoReadDialog = new FirstGoReadDialog(getBaseActivity(), new BaseGoReadDialog.GoReadDialogListener() {
            @Override
            public void onClicGoRead() {
               // 去读书
                checkLogin(new BaseActivity.CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        mFirstGoReadDialog.dismiss();
                        Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                        intent.putExtra("tabIndex",1);
                        startActivity(intent);
                    }

                    @Override
                    public void loginFaild() {

                    }
                });

            }

            @Override
            public void onClickDetail() {
                checkLogin(new BaseActivity.CheckLoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        mFirstGoReadDialog.dismiss();
                        startActivity(new Intent(getBaseActivity(), QuestionsActivity.class));
                    }

                    @Override
                    public void loginFaild() {

                    }
                });

            }
        });
        // Same two destinations as the first-time dialog, but without the login check.
        mGoReadDialog = new GoReadDialog(getBaseActivity(), new BaseGoReadDialog.GoReadDialogListener() {
            @Override
            public void onClicGoRead() {
                mGoReadDialog.dismiss();
                Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                intent.putExtra("tabIndex",1);
                startActivity(intent);
            }

            @Override
            public void onClickDetail() {
                mGoReadDialog.dismiss();
                startActivity(new Intent(getBaseActivity(), QuestionsActivity.class));
            }
        });
    }
    private void initGetGdtImgsAds() {
        mGDTImgAds = new GDTImgAds(null,5);
    }

    /**
     * isShowContent is true for the first load and for retry, so the reply sets the loading, empty
     * or failure page state; a pull refresh passes false and only ends the indicator.
     */
    public void getData(boolean isShowContent) {
        // The start time logged here pairs with the end time that onNext logs in the same format,
        // so the console shows how long the request took.
        System.out.println("retrofit: requestStartTime:" + FormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd hh-mm-ss"));
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", mHomeTabBean.getCode());
        paramsMap.put("qid","qid02561");
        paramsMap.put(ApiHomeNews.PAGE_NUM, "1");
        // The cast requires the host activity to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        ApiHomeNews apiHomeNews = new ApiHomeNews((RxAppCompatActivity) getActivity(),
                paramsMap,
                getRefreshResutlListener(isShowContent));
        HttpManager.getInstance().doHttpDeal(apiHomeNews);
    }

    public HttpOnNextListener<ResNewsAndVideoBean> getRefreshResutlListener(final boolean isShowContent) {
        return new HttpOnNextListener<ResNewsAndVideoBean>() {

            @Override
            public void onNext(ResNewsAndVideoBean resTabBean) {
                //获得数据
                if (resTabBean.getList() != null) {
                    List<ResNewsAndVideoBean.HomeInfoBean> dataBeen = resTabBean.getList();
                    // Page 1 has just been loaded, so the next loadMore asks for page 2.
                    mPage = 2;
                    // replaceData drops everything loaded before, including pages appended by
                    // loadMore.
                    mNewsAdapter.replaceData(mNewsInfoFlowPresenter.filterData(dataBeen));
                    if (isShowContent){
                        showSuccess();
                    }else {
                        mRlRefreshLayout.refreshComplete();
                    }

                } else {
                    //空数据
                    showEmpty();
                    // A null list shows the empty state on both paths, and this call also ends any
                    // running refresh animation.
                    mRlRefreshLayout.refreshComplete();
                }
                System.out.println("retrofit: requestEndTime:" + FormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd hh-mm-ss"));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, the first load switches to the failure view, from which onRetry
                // calls getData(true) again. A pull refresh only stops its indicator and keeps the
                // old items.
                if (isShowContent){
                    showFaild();
                }else {
                    mRlRefreshLayout.refreshComplete();
                }
            }
        };
    }

    /**
     * Use this instead of the constructor, so that the tab bean travels in the arguments bundle,
     * which the platform keeps when it recreates the fragment.
     */
    public static HomeTabFragment getHomeTabFragment(HomeTabBean homeTabBean) {
        HomeTabFragment homeTabFragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HomeTabFragment.TAB_BEAN, homeTabBean);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Repeats the first load with isShowContent true, so the outcome sets the page state
        // again.
        if (mHomeTabBean != null) {
            getData(true);
        }
    }

    /**
     * Load-more sends the tab code, as getData does, with a page size of 20.
     */
    public void loadMore() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", mHomeTabBean.getCode());
        paramsMap.put("qid","qid02561");
        paramsMap.put("num", "20");
        // Sent as a decimal string. For example, after a refresh and two non-empty load-more pages
        // this sends 4 (2, then 3, then 4).
        paramsMap.put(ApiHomeNews.PAGE_NUM, "" + mPage);
        ApiHomeNews apiHomeNews = new ApiHomeNews((RxAppCompatActivity) getActivity(),
                paramsMap,
                getLoadMoreListener());
        HttpManager.getInstance().doHttpDeal(apiHomeNews);
    }

    public HttpOnNextListener<ResNewsAndVideoBean> getLoadMoreListener() {
        return new HttpOnNextListener<ResNewsAndVideoBean>() {

            @Override
            public void onNext(ResNewsAndVideoBean resTabBean) {

                //获得数据
                List<ResNewsAndVideoBean.HomeInfoBean> dataBeen = resTabBean.getList();
                // A null or empty page leaves mPage unchanged, so the next pull-up asks for the
                // same page again.
                if (dataBeen != null && dataBeen.size() > 0) {
                    mPage = mPage + 1;
                }
                mNewsAdapter.addData(mNewsInfoFlowPresenter.filterData(dataBeen));
                // The footer is closed after both success and error, so the user can pull up
                // again.
                mRlRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRlRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
    }

    /**
     * Starts loading the image ads held in mGDTImgAds; it must not be called before initData has
     * created them.
     */
    @Override
    public void loadGDTAds() {
         mGDTImgAds.load();
    }

    @Override
    public void onDestroy() {
        if(mGDTImgAds!=null){
            mGDTImgAds.destory();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators when the fragment leaves the screen, so no spinner is left running
        // when it comes back.
        mRlRefreshLayout.refreshComplete();
        mRlRefreshLayout.loadMoreComplete();
    }
}
