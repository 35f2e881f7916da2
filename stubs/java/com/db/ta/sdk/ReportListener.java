/*
 * Stand-in for the Tuia ad SDK internals (not served): the answer to an event report; as
 * with AdLoadListener, both names of the failure are no-ops a view may override.
 */
package com.db.ta.sdk;

public abstract class ReportListener {
    public void onSuccess() {
    }

    public void onFailed(String error) {
    }

    public void onFailure(String error) {
    }
}
