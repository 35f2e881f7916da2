/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not served): a
 * title view of a CommonNavigator (a View).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onEnter and onLeave.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
