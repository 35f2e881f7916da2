/*
 * Plays one interest video in InterestVideoPlayerActivity and checks its source, its title,
 * posting a comment, collecting the video and the share dialog. The video bean is built from the
 * first entry that the server's handler returns for the list route, so the test uses the same ids
 * the app would receive. User 10001 is signed in first, and the collection is checked on the
 * server under that user id.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.video.InterestVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.HotInterestVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class InterestVideoPlayerTest extends AppTest {
    @Test
    public void anInterestVideoPlaysWithItsCommentsAndIsCommentedCollectedAndShared() throws Exception {
        signIn("10001");
        // Calls the server's handler directly with an empty query, without going through the
        // network, to read the list the app would get.
        Map<?, ?> page = (Map<?, ?>) server().handler("top/get_video_list_threa").handle(Map.of());
        Map<?, ?> v = (Map<?, ?>) ((List<?>) page.get("list")).get(0);
        HotInterestVideo video = new HotInterestVideo((String) v.get("imgurl"), (String) v.get("item_id"), (String) v.get("video_id"),
                (String) v.get("urlmd5"), (String) v.get("title"));
        InterestVideoPlayerActivity a = Robolectric.buildActivity(InterestVideoPlayerActivity.class,
                InterestVideoPlayerActivity.getIntent(app(), video)).setup().get();
        // The player's data source is set asynchronously, so the URL is checked only once it
        // exists.
        waitFor(() -> a.mVideoplayer.dataSourceObjects != null);
        assertEquals("http://127.0.0.1:18080/video/i1.mp4", a.mVideoplayer.getCurrentUrl());
        assertEquals("小狗跟着音乐跳舞", ((TextView) a.findViewById(R.id.tv_video_title)).getText().toString());

        click(a.findViewById(R.id.et_conmment));
        // The comment box opens a dialog, and the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment_content)).setText("太可爱了");
        click(dialog.findViewById(R.id.tv_comment_send));
        waitForToast("评论成功");
        RecyclerView comments = a.findViewById(R.id.rv_home);
        // After sending, the comment list is expected to reload with the single new comment.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);

        click(a.findViewById(R.id.fl_collection));
        // getOrDefault avoids a null before the user has any collection; entries are keyed by user
        // id and hold the video's urlmd5.
        waitFor(() -> server().data.newsCollections.getOrDefault("10001", List.of()).contains((String) v.get("urlmd5")));
        assertTrue(a.mCbCollection.isChecked());

        click(a.findViewById(R.id.iv_share));
        // Sharing opens a new dialog, so the wait ends when the latest dialog is no longer the
        // comment dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("小狗跟着音乐跳舞", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_title)).getText().toString());
    }
}
