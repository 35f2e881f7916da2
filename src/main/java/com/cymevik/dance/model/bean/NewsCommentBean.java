package com.cymevik.dance.model.bean;

/**
 * A reply of the API (ApiServices); its fields come with the screen that reads them.
 */
public class NewsCommentBean {
}
