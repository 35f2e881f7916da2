/*
 * Carries no data and only reports the fixed item type 100 to a multi-item list adapter.
 */
package com.cymevik.dance.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DanceVideoAdBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 100;
    }
}
