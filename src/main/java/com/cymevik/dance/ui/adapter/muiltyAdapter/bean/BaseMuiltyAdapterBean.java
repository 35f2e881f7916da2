/*
 * Combines item-type reporting with Serializable for list beans, adding no members.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class BaseMuiltyAdapterBean implements MultiItemEntity, Serializable {
}
