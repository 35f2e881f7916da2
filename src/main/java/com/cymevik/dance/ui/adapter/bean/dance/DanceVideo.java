package com.cymevik.dance.ui.adapter.bean.dance;

/**
 * A reply of the API (ApiServices); its fields come with the screen that reads them.
 */
public class DanceVideo {
}
