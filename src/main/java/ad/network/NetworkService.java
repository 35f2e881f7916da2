package ad.network;

import ad.AdEnvironment;

import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService extends BaseRetrofit {
    /**
     * Shared by all callers; built lazily in get() and replaced when the server address changes.
     */
    private static Retrofit mRetrofit;

    /**
     * The server address the cached Retrofit was built with, compared on every get().
     */
    private static String mBaseUrl;

    /**
     * Get Retrofit object, rebuilt whenever the server address changes
     * 1、Set the base address
     * 2、Set the data transformer
     * 3、Return requested Retrofit
     *
     * @return The Retrofit that has been created
     */
    public static Retrofit get() {
        // TextUtils.equals accepts null on either side, so a null address does not throw here.
        if (null == mRetrofit || !TextUtils.equals(mBaseUrl, AdEnvironment.URL_SERVER)) {
            mBaseUrl = AdEnvironment.URL_SERVER;
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(AdEnvironment.URL_SERVER)
                    .client(genericClient())
                    .build();
        }
        return mRetrofit;
    }
}
