/*
 * Callbacks for reordering channels, moving them between lists, and finishing with data.
 */
package com.cymevik.dance.ui.adapter.menu;

public interface OnChannelListener {
  void onItemMove(int starPos, int endPos);
  void onMoveToMyChannel(int starPos, int endPos);
  void onMoveToOtherChannel(int starPos, int endPos);
  void onFinish(String dataStr);
}
