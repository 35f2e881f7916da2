/*
 * Lists help questions with their answers, and sends feedback typed by the user. initData binds
 * the list and the submit button, then loads the questions with no parameters. sendFeedback adds
 * from_uid only when isLogin holds, so feedback can also be sent without signing in. On success
 * the box is cleared; on failure the message is toasted and the text is kept.
 */
package com.cymevik.dance.ui.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.QuestionBean;
import com.cymevik.dance.net.api.user.ApiFeedback;
import com.cymevik.dance.net.api.user.ApiQuestionList;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

/**
 * Help: the questions and their answers, and a feedback box (sent with the user when signed in).
 */
public class QuestionsActivity extends BaseTitleActivity {
    /**
     * Reuses the record row: the question fills the title line and the answer fills the
     * description line.
     */
    private final BaseQuickAdapter<QuestionBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_record, null) {
        @Override
        protected void convert(BaseViewHolder helper, QuestionBean item) {
            helper.setText(R.id.tv_title, item.getQuestion());
            helper.setText(R.id.tv_desc, item.getAnswer());
        }
    };

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("帮助中心");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        findViewById(R.id.tv_submit).setOnClickListener(v -> sendFeedback());
        // The question list is requested with a null parameter map, and only onNext is handled.
        HttpManager.getInstance().doHttpDeal(new ApiQuestionList(new HttpOnNextListener<List<QuestionBean>>() {
            @Override
            public void onNext(List<QuestionBean> questions) {
                mAdapter.replaceData(questions);
            }
        }, this, null));
    }

    private void sendFeedback() {
        // Final so that the success callback can clear this same box.
        final EditText etFeedback = findViewById(R.id.et_feedback);
        HashMap<String, String> paramsMap = new HashMap<>();
        if (isLogin()) {
            paramsMap.put("from_uid", getUserBean().getUserid());
        }
        // The content is sent as typed, even when empty, and the server's answer decides.
        paramsMap.put("content", etFeedback.getText().toString());
        HttpManager.getInstance().doHttpDeal(new ApiFeedback(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                etFeedback.setText("");
                toast("感谢你的反馈");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast(e.getMessage());
            }
        }, this, paramsMap));
    }
}
