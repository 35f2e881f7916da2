/*
 * An empty class with no fields or methods of its own.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.base;

public class BaseAdsAdapter {
}
