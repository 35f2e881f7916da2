/*
 * Tests the interest video screen: the channel tabs loaded from the server, and the channel menu
 * that opens, adds, removes, reorders and saves them. It also covers a channel's news feed with
 * its ads, refresh, paging and article launch, an empty channel, and the news search. The helpers
 * read the tab titles from the indicator's views and find a channel's feed among the child
 * fragments of the screen's fragment, matched by the tab code in their arguments. swipe sends
 * touch events to the list's parent to stand in for finger gestures.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.activity.news.search.SearchActivity;
import com.cymevik.dance.ui.activity.news.search.SearchDetailActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoActivity;
import com.cymevik.dance.ui.adapter.menu.NewAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.view.ads.TAFloatView;
import com.cymevik.dance.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Interest videos: the channels, their menu and a channel's news feed. */
public class InterestVideoTest extends AppTest {
    static InterestVideoActivity start() {
        return Robolectric.buildActivity(InterestVideoActivity.class).setup().get();
    }

    static List<String> tabs(InterestVideoActivity a) {
        // The tab titles sit three first-child levels below the indicator, so this path depends on
        // that exact nesting.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) list.add(((TextView) titles.getChildAt(i)).getText().toString());
        return list;
    }

    /** The list of the feed page of the tab with this code. */
    static RecyclerView feed(InterestVideoActivity a, String code) {
        // A page's fragment or its view may not exist yet, so this returns null until the tab's
        // page is created, and callers wait on it.
        for (Fragment f : a.getInterestVideoFragment().getChildFragmentManager().getFragments()) {
            if (code.equals(((HomeTabBean) f.getArguments().getSerializable("tabBean")).getCode()) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_home);
            }
        }
        return null;
    }

    static long news(RecyclerView feed) {
        // Counts only news rows and leaves out ads and any other rows.
        return ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().stream().filter(row -> row instanceof NewsItemBean).count();
    }

    static View channel(InterestVideoActivity a, int position) {
        RecyclerView channels = a.findViewById(R.id.rv_channels);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row must be on screen.
        return channels.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void channelsComeFromTheServerAndTheMenuAddsRemovesMovesAndKeepsThem() {
        InterestVideoActivity a = start();
        waitFor(() -> tabs(a).size() == 4);
        assertEquals(List.of("头条", "笑话", "娱乐", "体育"), tabs(a));
        View floatAd = ((ViewGroup) a.findViewById(R.id.fl_float_icon_container)).getChildAt(0);
        assertTrue(floatAd instanceof TAFloatView);
        // The screen also holds a Tuia float view, which becomes visible once its ad loads.
        waitFor(() -> floatAd.getVisibility() == View.VISIBLE);

        click(a.findViewById(R.id.iv_add));
        assertTrue(a.getInterestVideoFragment().isMenuOpen());
        // Row 0 of the menu holds the edit control, so the user's channels sit at positions 1 to
        // 4, and position 4 is pager index 3.
        click(channel(a, 4)); // 体育, one of the user's: opens it
        assertFalse(a.getInterestVideoFragment().isMenuOpen());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp_viewpager)).getCurrentItem());

        click(a.findViewById(R.id.iv_add));
        // With the menu open, back only closes the menu and leaves the screen open.
        a.onBackPressed(); // back only closes the menu
        assertFalse(a.isFinishing());
        assertFalse(a.getInterestVideoFragment().isMenuOpen());

        click(a.findViewById(R.id.iv_add));
        // Position 6 lies past the user's four channels, so clicking it adds the channel instead
        // of opening it.
        click(channel(a, 6)); // 健康, another: added
        click(channel(a, 0).findViewById(R.id.tv_channel_edit));
        // After the removal the list is 头条, 娱乐, 体育, 健康 at positions 1 to 4, so the next line's
        // move from 1 to 2 swaps the first two.
        click(channel(a, 2)); // 笑话, while editing: removed
        ((NewAdapter) ((RecyclerView) a.findViewById(R.id.rv_channels)).getAdapter()).onItemMove(1, 2); // 头条 dragged after 娱乐
        // Closing the menu applies the changes to both the tabs and the pager's page count.
        click(a.findViewById(R.id.tv_menu_close));
        assertEquals(List.of("娱乐", "头条", "体育", "健康"), tabs(a));
        assertEquals(4, ((ViewPager) a.findViewById(R.id.vp_viewpager)).getAdapter().getCount());

        // A fresh screen shows the same order, so the edited menu has been saved.
        assertEquals(List.of("娱乐", "头条", "体育", "健康"), tabs(start()));
    }

    @Test
    public void aChannelPagesItsNewsWithAdsRefreshesAndOpensAnArticle() {
        InterestVideoActivity a = start();
        // The first page of the toutiao channel is expected to hold 20 news.
        waitFor(() -> feed(a, "toutiao") != null && news(feed(a, "toutiao")) == 20);
        RecyclerView feed = feed(a, "toutiao");
        // rows is the adapter's live list, so later size checks see the refreshed and appended
        // data.
        List<?> rows = ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData();
        // the ads that had come when the page came follow every fifth news
        pull(feed);
        // 20 news with an ad after every fifth make 24 rows: news at 0 to 4, an ad at 5, news at 6
        // to 10, the GDT ad at 11, and so on.
        waitFor(() -> rows.size() == 24);
        assertTrue(rows.get(11) instanceof GdtBigBannerBean);
        assertTrue(rows.get(3) instanceof NewsItemBean && ((NewsItemBean) rows.get(3)).getImgs().size() == 3);
        // Scrolling far down triggers load-more, and 25 news with 5 ads make 30 rows.
        feed.scrollBy(0, 100000);
        waitFor(() -> news(feed) == 25);
        assertEquals(30, rows.size());

        feed.scrollToPosition(0);
        // Idles the main looper so the scroll to the top is laid out before row 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(feed.getLayoutManager().findViewByPosition(0));
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives the row's URL and urlmd5 as extras.
        assertEquals(((NewsItemBean) rows.get(0)).getUrl(), article.getStringExtra("articleId"));
        assertEquals(((NewsItemBean) rows.get(0)).getUrlmd5(), article.getStringExtra("md5url"));
    }

    @Test
    public void anEmptyChannelShowsAnEmptyList() {
        // The saved menu is in place before the screen starts; the tabs are checked at once,
        // without waiting, and only the selected entry shows.
        List<HomeTabBean> saved = new Gson().fromJson("[{\"code\":\"lvyou\",\"title\":\"旅游\",\"selected\":true},{\"code\":\"toutiao\",\"title\":\"头条\"}]",
                new TypeToken<List<HomeTabBean>>() {}.getType());
        SharedPreferencesUtils.getInstance(app()).setVideoTabMenu(saved);
        InterestVideoActivity a = start();
        assertEquals(List.of("旅游"), tabs(a));
        waitFor(() -> feed(a, "lvyou") != null && feed(a, "lvyou").getVisibility() == View.VISIBLE);
        // The list becomes visible once loading ends, with no rows for this channel.
        assertEquals(0, feed(a, "lvyou").getAdapter().getItemCount());
    }

    @Test
    public void aNewsSearchShowsTheNewsWhoseTitlesHoldTheKey() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_search_list);
        // Three hot search words are expected, and the third one is clicked.
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
        click(hot.getLayoutManager().findViewByPosition(2));
        // The detail screen is built from the intent that the search screen started.
        SearchDetailActivity found = Robolectric.buildActivity(SearchDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("养生", found.mTvTitle.getText().toString());
        RecyclerView feed = found.findViewById(R.id.rv_home);
        waitFor(() -> news(feed) == 2);
        assertEquals("夏季饮食养生提示", ((NewsItemBean) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0)).getTitle());
        swipe(feed, 400, 100); // load-more asks for the search's next page, not another channel's
        // Waits a full second of real time for any extra page; the news count must still be 2.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, news(feed));
    }

    /** A finger pulls the list down from its top. */
    static void pull(View list) {
        swipe(list, 100, 400);
    }

    static void swipe(View list, float fromY, float toY) {
        // Events go to the list's parent, so the layout that wraps the list sees the whole
        // gesture; x stays at 100 throughout.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down, move and up are stamped 10 ms apart from a single start time; a fromY below toY
        // drags down, as pull does, and a fromY above toY drags up.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
