/*
 * Stand-in for the Tuia ad SDK internals (not served): an ad event to report; setEventType
 * and setType are the two names the SDK's views use for the event's type.
 */
package com.db.ta.sdk.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventRequest {
    private final Map<String, String> mParams;

    private EventRequest(Map<String, String> params) {
        mParams = params;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public static class EventRequestBuilder {
        private final Map<String, String> mParams = new HashMap<>();

        public EventRequestBuilder(Context context) {
        }

        public EventRequestBuilder setEventType(String type) {
            mParams.put("type", type);
            return this;
        }

        public EventRequestBuilder setType(String type) {
            return setEventType(type);
        }

        public EventRequestBuilder setData1(String data1) {
            mParams.put("data1", data1);
            return this;
        }

        public EventRequestBuilder setData2(String data2) {
            mParams.put("data2", data2);
            return this;
        }

        public EventRequestBuilder setAdslotId(String adslotId) {
            mParams.put("adslot_id", adslotId);
            return this;
        }

        public EventRequestBuilder setClickUrl(String clickUrl) {
            mParams.put("click_url", clickUrl);
            return this;
        }

        public EventRequestBuilder setActivityId(String activityId) {
            mParams.put("activity_id", activityId);
            return this;
        }

        public EventRequestBuilder setRequestId(String requestId) {
            mParams.put("request_id", requestId);
            return this;
        }

        public EventRequest build() {
            return new EventRequest(mParams);
        }
    }
}
