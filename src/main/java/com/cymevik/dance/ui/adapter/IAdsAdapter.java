/*
 * Contract for adapters that place image ads into a list row's view holder.
 */
package com.cymevik.dance.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public interface IAdsAdapter {
    void addGDTImgs(BaseViewHolder helper);
}
