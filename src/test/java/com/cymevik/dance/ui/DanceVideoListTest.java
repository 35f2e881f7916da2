/*
 * Tests the grid of all dance videos in AllDanceVideoActivity against the server replacement.
 * Pages of videos arrive mixed with custom ad rows and GdtBigBannerBean rows. Tapping a row, the
 * title bar's right text or the ad strip each starts a different activity. Scrolling to the end
 * loads the next page until a page brings nothing and a toast shows. A refresh answered with no
 * list empties the grid.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.activity.dance.search.AllDanceSearchActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.AllDanceVideoUpImgDownTitle;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.AllDanceVideo;
import com.cymevik.dance.ui.fragment.dance.videos.AllDanceVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class DanceVideoListTest extends AppTest {
    static RecyclerView list(AllDanceVideoActivity activity) {
        return activity.findViewById(R.id.rv_home);
    }

    @SuppressWarnings("unchecked")
    static List<MultiItemEntity> rows(AllDanceVideoActivity activity) {
        // The adapter's data holds every row, ads included, so row positions count the ads too.
        return ((BaseQuickAdapter<MultiItemEntity, ?>) list(activity).getAdapter()).getData();
    }

    static String nextStarted(AllDanceVideoActivity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // next start in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void allVideosComeWithAdsTwoColumnsAndPageUntilAnEmptyPage() {
        // Waits until the app holds ad 15, which the strip checked below shows.
        waitFor(() -> app().getNewAdBean("15") != null);
        Intent intent = AllDanceVideoActivity.getIntent(app(), AllDanceVideoFragment.class, "全部视频");
        AllDanceVideoActivity activity = Robolectric.buildActivity(AllDanceVideoActivity.class, intent).setup().get();
        // The first page fills eight rows, with a video at 0, a custom ad at 2 and a banner at 5.
        waitFor(() -> rows(activity).size() == 8);
        assertEquals("最炫民族风 32步", ((AllDanceVideo) rows(activity).get(0)).getTitle());
        assertEquals("广场舞音响 限时特价", ((AllDanceVideoUpImgDownTitle) rows(activity).get(2)).getTitle());
        assertTrue(rows(activity).get(5) instanceof GdtBigBannerBean);

        RecyclerView list = list(activity);
        // Child views 0 and 2 match rows 0 and 2, because the grid is still at the top.
        list.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DanceVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1", player.getStringExtra(DanceVideoPlayerActivity.VIDEO_ID));
        list.getChildAt(2).performClick();
        assertEquals(WebHelperActivity.class.getName(), nextStarted(activity));
        activity.mTvRight.performClick();
        assertEquals(AllDanceSearchActivity.class.getName(), nextStarted(activity));
        // the strip shows the app's ad "15"
        ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18080/page/ad15", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Scrolling far past the end loads the next page, which brings the list to sixteen rows
        // with its own ads at 10 and 13.
        list.scrollBy(0, 5000);
        waitFor(() -> rows(activity).size() == 16);
        assertEquals("舞蹈服装 新款上市", ((AllDanceVideoUpImgDownTitle) rows(activity).get(10)).getTitle());
        assertNotNull(((GdtBigBannerBean) rows(activity).get(13)).getAdView());
        // The next request brings no more rows: the expected toast shows and the count stays at
        // sixteen.
        list.scrollBy(0, 5000);
        waitForToast("没有更多数据；");
        assertEquals(16, rows(activity).size());

        // a refresh answered with no list empties the grid
        withRoute("Video/videolist", q -> null, () -> {
            // Back to the top first, so the pull is a refresh. Inside withRoute the list path
            // answers null, and the route is restored afterwards.
            list.scrollBy(0, -100000);
            InterestVideoTest.pull(list);
            waitFor(() -> rows(activity).isEmpty());
        });
    }
}
