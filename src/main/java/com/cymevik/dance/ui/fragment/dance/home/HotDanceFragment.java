/*
 * Supplies the recycler adapter for a loading list fragment and leaves how each row is filled to
 * subclasses through initViewHolder.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.dance.HotDanceAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;

public abstract class HotDanceFragment extends BaseLoadingRecyclerViewFragment {

    private HotDanceAdapter mHotDanceAdapter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is built once, on the first request, with no data, so getHotDanceAdapter
        // returns null until getAdapter has run. Every row the adapter binds is passed back to
        // this fragment's initViewHolder.
        if (mHotDanceAdapter == null) {
            mHotDanceAdapter = new HotDanceAdapter(null) {
                @Override
                public void initViewHolder(BaseViewHolder helper, MultiItemEntity item) {
                    HotDanceFragment.this.initViewHolder(helper, item);
                }
            };
        }
        return mHotDanceAdapter;
    }

    public HotDanceAdapter getHotDanceAdapter() {
        return mHotDanceAdapter;
    }

    protected abstract void initViewHolder(BaseViewHolder helper, MultiItemEntity item);

}
