/*
 * Holds a single public issue_id string, with no logic or validation.
 */
package com.cymevik.dance.model.bean;

public class IssueReadCookie {
    public String issue_id;
}
