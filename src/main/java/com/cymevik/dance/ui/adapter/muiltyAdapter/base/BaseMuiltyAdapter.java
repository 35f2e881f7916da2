package com.cymevik.dance.ui.adapter.muiltyAdapter.base;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of mixed rows: each registered holder's class hash is the view type its beans report,
 * and that holder binds their rows.
 */
public class BaseMuiltyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final SparseArray<BaseMuiltyViewHolder> mHolders = new SparseArray<>();

    public BaseMuiltyAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    public void register(ArrayList<MuiltyBean> muiltyBeen) {
        for (MuiltyBean bean : muiltyBeen) {
            // The view type is the holder class's hashCode, the same value the beans return from
            // getItemType. Registering two holders of one class keeps the later one.
            int type = bean.holder.getClass().hashCode();
            mHolders.put(type, bean.holder);
            addItemType(type, bean.layoutId);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A type that register never covered gives null here and throws, so register must cover
        // every bean type in the data.
        mHolders.get(helper.getItemViewType()).init(item, helper, mContext);
    }
}
