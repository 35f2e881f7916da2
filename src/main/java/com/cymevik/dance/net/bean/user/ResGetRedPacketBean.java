package com.cymevik.dance.net.bean.user;

/**
 * A reply of the API (ApiServices); its fields come with the screen that reads them.
 */
public class ResGetRedPacketBean {
}
