/*
 * Callback through which an adapter asks its owner to fetch more ads.
 */
package com.cymevik.dance.ui.adapter;

public interface ILoadGDTAds {
    void loadGDTAds();
}
