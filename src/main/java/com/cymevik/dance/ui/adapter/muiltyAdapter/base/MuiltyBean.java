package com.cymevik.dance.ui.adapter.muiltyAdapter.base;

/**
 * A row kind for BaseMuiltyAdapter: the holder that binds it and the layout it inflates.
 */
public class MuiltyBean {
    /**
     * Package-private, so only BaseMuiltyAdapter reads them.
     */
    final BaseMuiltyViewHolder holder;
    final int layoutId;

    public MuiltyBean(BaseMuiltyViewHolder holder, int layoutId) {
        this.holder = holder;
        this.layoutId = layoutId;
    }
}
