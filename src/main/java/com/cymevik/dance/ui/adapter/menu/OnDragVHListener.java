/*
 * Two callbacks a list item's view holder receives around a drag or swipe.
 */
package com.cymevik.dance.ui.adapter.menu;

public interface OnDragVHListener {
  /**
   * Item被选中时触发
   */
  void onItemSelected();

  /**
   * Item滑动或者拖拽完成时触发
   */
  void onItemFinish();
}
