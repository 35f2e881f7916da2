/*
 * Loads dance videos page by page into a two-column grid, choosing the endpoint from the
 * serialized argument stored under TEAM_ID. When that argument is absent it loads all videos; for
 * a DanceTeam it loads that team's videos; otherwise it loads the videos for a DanceMusic.
 * requestAdapterData fetches page 1 and replaces the adapter's contents, while
 * requestNextAdapterData fetches page mPage and appends. The shared mPage counter links the two
 * calls by always naming the next page to request. Each response goes through formatData before
 * reaching the adapter, and the callbacks drive the base class's success, failure and load-more
 * states.
 */
package com.cymevik.dance.ui.fragment.dance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.net.api.dance.ApiAllDanceVideo;
import com.cymevik.dance.net.api.dance.ApiGetDanceMusicVideo;
import com.cymevik.dance.net.api.dance.ApiGetDanceTeamVideo;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideoBean;
import com.cymevik.dance.ui.adapter.video.DanceVideoAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class AllDanceVideoFragment2 extends BaseLoadingRecyclerViewFragment {
    /**
     * Bundle key for the team or music object; the same key is used whichever of the two is
     * passed.
     */
    public static final String TEAM_ID = "team";
    public static final int VIDEO_CACHE_COUNT = 20;
    protected DanceVideoAdapter mDanceVideoAdapter;
    /**
     * Next page number to request. It starts at 1, becomes 2 after a nonempty first page, and goes
     * up by one after each nonempty later page.
     */
    int mPage = 1;
    /**
     * Null selects the all-videos request; a DanceTeam selects the team request; any other
     * non-null value is cast to DanceMusic.
     */
    public Object mUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mUser stays null, so the fragment falls back to listing all videos.
        if (bundle != null) {
            mUser = bundle.getSerializable(TEAM_ID);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (mDanceVideoAdapter == null) {
        }
        return mDanceVideoAdapter;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Always asks for page 1 and replaces the list, so it serves both the first load and a full
     * refresh.
     */
    @Override
    public void requestAdapterData(final boolean isFirst) {
        //第一页 全部
        if (mUser == null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pageNum", "1");
            ApiAllDanceVideo apiAllDanceVideo = new ApiAllDanceVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    // mPage is reset to 2 only when the page has items; an empty first page leaves
                    // mPage unchanged.
                    if (videoBeen.size() > 0) mPage = 2;
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    mDanceVideoAdapter.replaceData(danceVideoBeen);
                    showSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed first load switches to the failure state, while a failed next-page
                    // load only ends the load-more spinner.
                    showFaild();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        } else if (mUser instanceof DanceTeam) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pageNum", "1");
            // The id is turned into a string by concatenating it with an empty string, because
            // every request parameter goes in as a String.
            paramsMap.put("teamid", ((DanceTeam) mUser).getId() + "");
            ApiGetDanceTeamVideo apiAllDanceVideo = new ApiGetDanceTeamVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    if (videoBeen.size() > 0) mPage = 2;
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    mDanceVideoAdapter.replaceData(danceVideoBeen);
                    showSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showFaild();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        } else {
            // Any mUser that is neither null nor a DanceTeam reaches this cast.
            DanceMusic music = (DanceMusic) mUser;
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pageNum", "1");
            paramsMap.put("musicid", music.getId() + "");
            ApiGetDanceMusicVideo apiAllDanceVideo = new ApiGetDanceMusicVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    if (videoBeen.size() > 0) mPage = 2;
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    mDanceVideoAdapter.replaceData(danceVideoBeen);
                    showSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showFaild();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        }
    }

    /**
     * Returns a new list that is never null. A null input gives an empty list, so callers can pass
     * it straight to the adapter.
     */
    private List<DanceVideoBean> formatData(List<DanceVideo> list) {
        List<DanceVideoBean> danceVideoBeen = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DanceVideo video = list.get(i);
                danceVideoBeen.add(new DanceVideoBean(video, 0));
                // model is i mod 5, so the two checks below match only model 3 and model 4. After
                // the videos at positions 3, 8, 13 and so on, an extra bean is inserted with a
                // blank DanceVideo and type 1. After positions 4, 9, 14 and so on, a bean built
                // from true and an empty string is added. For example, five videos become seven
                // entries: v0, v1, v2, v3, extra, v4, extra.
                int model = i % 5;
                if (model != 0 && model % 3 == 0)
                    danceVideoBeen.add(new DanceVideoBean(new DanceVideo(), 1));
                if (model != 0 && model % 4 == 0)
                    danceVideoBeen.add(new DanceVideoBean(true, ""));
            }
        }
        return danceVideoBeen;
    }

    @Override
    public void requestNextAdapterData() {
        if (mUser == null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Uses the current mPage rather than a fixed number, so each call continues where the
            // last successful page ended.
            paramsMap.put("pageNum", "" + mPage);
            ApiAllDanceVideo apiAllDanceVideo = new ApiAllDanceVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    // Data is appended before the null check; formatData turns a null response
                    // into an empty list, so nothing is added in that case.
                    mDanceVideoAdapter.addData(danceVideoBeen);
                    if (videoBeen != null) {
                        // mPage advances only when the page had items. An empty page shows a toast
                        // and keeps mPage, so a later call asks for the same page again. A null
                        // response does neither.
                        if (videoBeen.size() > 0) {
                            mPage++;
                        } else {
                            toast("没有更多数据；");
                        }
                    }
                    // Called on both success and error, so the load-more indicator always
                    // finishes.
                    loadMoreComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadMoreComplete();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        } else if (mUser instanceof DanceTeam) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pageNum", "" + mPage);
            paramsMap.put("teamid", ((DanceTeam) mUser).getId() + "");
            ApiGetDanceTeamVideo apiAllDanceVideo = new ApiGetDanceTeamVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    mDanceVideoAdapter.addData(danceVideoBeen);
                    if (videoBeen != null) {
                        if (videoBeen.size() > 0) {
                            mPage++;
                        } else {
                            toast("没有更多数据；");
                        }
                    }
                    loadMoreComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadMoreComplete();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        } else {
            DanceMusic music = (DanceMusic) mUser;
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("pageNum", "" + mPage);
            paramsMap.put("musicid", music.getId() + "");
            ApiGetDanceMusicVideo apiAllDanceVideo = new ApiGetDanceMusicVideo(new HttpOnNextListener<List<DanceVideo>>() {
                @Override
                public void onNext(List<DanceVideo> videoBeen) {
                    List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                    mDanceVideoAdapter.addData(danceVideoBeen);
                    if (videoBeen != null) {
                        if (videoBeen.size() > 0) {
                            mPage++;
                        } else {
                            toast("没有更多数据；");
                        }
                    }
                    loadMoreComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadMoreComplete();
                }
            }, getBaseActivity(), paramsMap);
            HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; every entry from formatData, including the inserted ones, occupies
        // one cell under this manager's default span settings.
        return new GridLayoutManager(getBaseActivity(), 2);
    }
}
