/*
 * Stand-in for the Tuia ad SDK internals (not served): GETs a path of the ad server (the
 * app's server replacement, at the app's base_url) off the main thread and hands the envelope's
 * data, as JSON, or the failure to the main Looper.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cymevik.dance.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class TaHttp {
    interface Callback {
        void onData(JsonElement data);

        void onError(String error);
    }

    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static void get(Context context, String path, Map<String, String> params, final Callback callback) {
        HttpUrl.Builder url = HttpUrl.get(context.getString(R.string.base_url) + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        final Request request = new Request.Builder().url(url.build()).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonElement data = null;
                String error = null;
                try (Response response = sClient.newCall(request).execute()) {
                    JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (envelope.get("code").getAsInt() == 200) {
                        data = envelope.get("data");
                    } else {
                        error = envelope.get("msg").getAsString();
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final JsonElement result = data;
                final String failure = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure);
                        } else {
                            callback.onData(result);
                        }
                    }
                });
            }
        }).start();
    }
}
