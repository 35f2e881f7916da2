/*
 * Joins the library's section entity, which is a titled header or a wrapped item, with the
 * multi-item interface; subclasses supply getItemType.
 */
package com.cymevik.dance.ui.adapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class SectionMutiltyBean<T> extends SectionEntity<T> implements MultiItemEntity {
  public SectionMutiltyBean(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public SectionMutiltyBean(T bean) {
    super(bean);
  }
}
