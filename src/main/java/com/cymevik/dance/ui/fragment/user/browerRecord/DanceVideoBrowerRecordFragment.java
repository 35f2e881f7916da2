/*
 * Shows the browsing record of the user returned by getUserBean() in the grid inherited from the
 * collection screen, changing only which request fetches pages and adding a clear action. Each
 * fetch sends the user id as from_uid with a page number and hands the request to HttpManager. The
 * inherited listeners then fill the adapter and advance mPage, so paging works the same as for
 * collections.
 */
package com.cymevik.dance.ui.fragment.user.browerRecord;

import com.cymevik.dance.net.api.dance.ApiClearDanceBrowerRecord;
import com.cymevik.dance.net.api.dance.ApiDanceVideoBrowerReocrd;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.ui.fragment.user.collection.UserDanceCollectionFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

public class DanceVideoBrowerRecordFragment extends UserDanceCollectionFragment {

    /**
     * Always asks for page 1; isFirst only picks whether the listener ends the first-load state or
     * the refresh spinner.
     */
    @Override
    public void requestAdapterData(boolean isFirst) {
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("from_uid", getUserBean().getUserid());
        mParamsMap.put(ApiDanceVideoBrowerReocrd.PAGE_NUM, "1");
        ApiDanceVideoBrowerReocrd apiDanceVideoBrowerReocrd = new ApiDanceVideoBrowerReocrd(getRefreshListener(isFirst),
                getBaseActivity(), mParamsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceVideoBrowerReocrd);
    }

    @Override
    public void requestNextAdapterData() {
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("from_uid", getUserBean().getUserid());
        // mPage is the next page to fetch: the inherited listeners set it to 2 after a non-empty
        // first page and add one for each non-empty later page.
        mParamsMap.put(ApiDanceVideoBrowerReocrd.PAGE_NUM, mPage + "");
        ApiDanceVideoBrowerReocrd apiDanceVideoBrowerReocrd = new ApiDanceVideoBrowerReocrd(getLoadMoreListener(),
                getBaseActivity(), mParamsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceVideoBrowerReocrd);
    }

    /**
     * Clears the list on screen only after the server answers onNext; if the request fails, the
     * rows stay. The request names the user whose records go.
     */
    public void clear() {
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("from_uid", getUserBean().getUserid());
        ApiClearDanceBrowerRecord apiClearDanceBrowerRecord = new ApiClearDanceBrowerRecord(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                // The adapter's own list is emptied in place, so notifyDataSetChanged is what
                // makes the grid redraw with no rows.
                mHomeDanceVideoAdapter.getData().clear();
                mHomeDanceVideoAdapter.notifyDataSetChanged();
                toast("清理成功");
            }
        }, getBaseActivity(), mParamsMap);
        HttpManager.getInstance().doHttpDeal(apiClearDanceBrowerRecord);
    }
}
