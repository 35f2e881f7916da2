/*
 * Lets one list mix section header rows with several item types on top of
 * BaseMultiItemQuickAdapter. Items whose isHeader is true get SECTION_HEADER_VIEW; other items
 * report their own type. Header rows are inflated from mSectionHeadResId and bound through
 * convertHead with full span, while all other rows go to the base binding.
 */
package com.cymevik.dance.ui.adapter.video;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.bean.dance.SectionMutiltyBean;

import java.util.List;

/**
 * description：兼容多条目item 以及添加section头部
 */

public abstract class MuiltyItemSectionAdapter<T extends SectionMutiltyBean, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    /**
     * Used for a non-header item that is not a MultiItemEntity.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected static final int ITEM_ONE=1;
    protected static final int ITEM_TWO=2;

    protected int mSectionHeadResId;

    public MuiltyItemSectionAdapter(int sectionHeadResId,List<T> data) {
        super(data);
        this.mSectionHeadResId = sectionHeadResId;
    }
    @Override
    protected int getDefItemViewType(int position) {
        int viewType;
        // Example: for data of a header followed by a video that reports type 1, indexes 0 and 1
        // give SECTION_HEADER_VIEW and 1.
        if (mData.get(position).isHeader) {
            viewType = SECTION_HEADER_VIEW;//设置为头部试图
        } else {
            Object item = mData.get(position);
            if (item instanceof MultiItemEntity)
                viewType = ((MultiItemEntity) item).getItemType();
            else {
                viewType = DEFAULT_VIEW_TYPE;
            }
        }
        return viewType;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW ? createBaseViewHolder(getItemView(mSectionHeadResId, parent)) :
                super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    protected boolean isFixedViewType(int type) {
        // Listing the header type as fixed makes the base adapter treat it like its own fixed
        // header and footer types.
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int positions) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case SECTION_HEADER_VIEW:
                setFullSpan(holder);
                // Adapter positions count any header views added to the adapter, so those are
                // subtracted to index the data. With one header view, position 3 binds item 2.
                int position = positions;
                position -= getHeaderLayoutCount();
                T item = getItem(position);
                convertHead(holder, item);
                break;
            default:
                super.onBindViewHolder(holder, positions);
                break;
        }
    }

    /***设置头部数据
     *
     * @param helper
     * @param item
     */
    protected abstract void convertHead(K helper, T item);
}
