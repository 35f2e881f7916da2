/*
 * Shows customer service contact lines as a plain list: the body layout's rv_list gets a
 * one-text-row adapter, and initData fetches the lines through ApiContactInfo and puts them in all
 * at once.
 */
package com.cymevik.dance.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.ApiContactInfo;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.List;

/**
 * How to reach customer service (user/getvipinfo), one line each.
 */
public class ContactKeFuActivity extends BaseTitleActivity {
    /**
     * Starts empty; each string fills item_record's tv_title.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_record, null) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
        }
    };

    @Override
    public int getBodyLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The title bar views are bound before initData runs, so setTitle can reach them here.
        setTitle("联系客服");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        HttpManager.getInstance().doHttpDeal(new ApiContactInfo(new HttpOnNextListener<List<String>>() {
            @Override
            public void onNext(List<String> lines) {
                // replaceData drops any earlier lines, so a repeat fetch does not list them twice.
                mAdapter.replaceData(lines);
            }
        }, this, null));
    }
}
