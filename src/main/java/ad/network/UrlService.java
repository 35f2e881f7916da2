/*
 * Sends a one-off GET to any URL through UrlRetrofit. The call runs on the IO scheduler and the
 * result is delivered on the main thread, where the response and any error are only logged.
 */
package ad.network;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UrlService {

    public static void request(String url) {
        UrlRetrofit.get()
                .create(UrlRetrofit.UrlRequest.class)
                .get(url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    Log.i("UrlService", "success " + response);
                }
                , error -> {
                    Log.i("UrlService", "success " + error);
                });
    }

}
