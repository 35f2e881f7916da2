/*
 * Lists the signed-in user's comments. onLogin sets up the list and an empty view, then sends one
 * request whose reply replaces the rows.
 */
package com.cymevik.dance.ui.activity.user;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.ApiUserComments;
import com.cymevik.dance.net.bean.user.ResUserComments;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

/**
 * The comments the user wrote, with what each was written on.
 */
public class UserCommentActivity extends UserTitleActivity {
    /**
     * The comment text is the title line. The line below joins the title of the commented item and
     * the time, separated by two spaces.
     */
    private final BaseQuickAdapter<ResUserComments.ListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<ResUserComments.ListBean, BaseViewHolder>(R.layout.item_record, null) {
        @Override
        protected void convert(BaseViewHolder helper, ResUserComments.ListBean item) {
            helper.setText(R.id.tv_title, item.getContent());
            helper.setText(R.id.tv_desc, item.getTitle() + "  " + item.getTime());
        }
    };

    @Override
    public int getBodyLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void onLogin() {
        setTitle("我的评论");
        RecyclerView rvList = showList(mAdapter);
        // The empty view is set before the request, so an empty reply, or no reply yet, shows the
        // empty layout instead of a blank list.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.activity_empty, rvList, false));
        HttpManager.getInstance().doHttpDeal(new ApiUserComments(new HttpOnNextListener<ResUserComments>() {
            @Override
            public void onNext(ResUserComments comments) {
                mAdapter.replaceData(comments.getList());
            }
        }, this, userParams()));
    }
}
