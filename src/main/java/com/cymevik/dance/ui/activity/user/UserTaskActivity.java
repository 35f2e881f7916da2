/*
 * Loads the signed-in user's task list and lets the user claim a red packet. UserTitleActivity
 * calls onLogin only after its login check succeeds, so both requests can name the user through
 * userParams. A successful claim toasts the amount and reloads the task list, so any task the
 * claim completes then shows as done.
 */
package com.cymevik.dance.ui.activity.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.ApiGetRedPacket;
import com.cymevik.dance.net.api.user.ApiTaskList;
import com.cymevik.dance.net.bean.user.ResGetRedPacketBean;
import com.cymevik.dance.ui.adapter.bean.TaskTitleBean;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.List;

/**
 * The tasks and whether each is done, and the red packet.
 */
public class UserTaskActivity extends UserTitleActivity {
    /**
     * This list has no data until refresh hands it the server's tasks.
     */
    private final BaseQuickAdapter<TaskTitleBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<TaskTitleBean, BaseViewHolder>(R.layout.item_record, null) {
        @Override
        protected void convert(BaseViewHolder helper, TaskTitleBean item) {
            // A done task gets the completed marker after its title, and an open task shows its
            // bare title.
            helper.setText(R.id.tv_title, item.getTitle() + (item.isDone() ? "（已完成）" : ""));
            helper.setText(R.id.tv_desc, item.getDesc());
        }
    };

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_user_task;
    }

    @Override
    protected void onLogin() {
        setTitle("任务中心");
        showList(mAdapter);
        // Each tap on the red-packet button sends one claim request.
        findViewById(R.id.tv_red_pack).setOnClickListener(v -> getRedPacket());
        refresh();
    }

    private void refresh() {
        HttpManager.getInstance().doHttpDeal(new ApiTaskList(new HttpOnNextListener<List<TaskTitleBean>>() {
            @Override
            public void onNext(List<TaskTitleBean> tasks) {
                // replaceData swaps out the whole list, so each reload shows the server's current
                // tasks and never adds duplicate rows.
                mAdapter.replaceData(tasks);
            }
        }, this, userParams()));
    }

    private void getRedPacket() {
        HttpManager.getInstance().doHttpDeal(new ApiGetRedPacket(new HttpOnNextListener<ResGetRedPacketBean>() {
            @Override
            public void onNext(ResGetRedPacketBean redPacket) {
                toast("领到红包" + redPacket.getMoney() + "元");
                // The tasks are reloaded after a claim, because the claim can change which tasks
                // are done.
                refresh();
            }

            @Override
            public void onError(Throwable e) {
                // The library's default error handling runs first, and then the error message is
                // toasted.
                super.onError(e);
                toast(e.getMessage());
            }
        }, this, userParams()));
    }
}
