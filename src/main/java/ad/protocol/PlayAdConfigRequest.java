/*
 * Retrofit interface with two GET calls that send the map as query parameters and return
 * observables of ad data and ad config.
 */
package ad.protocol;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PlayAdConfigRequest {
    @GET("/cms/v1.0/ad/data")
    Observable<RspPlayAdConfig> getPlayAdConfig(@QueryMap Map<String, Object> map);

    @GET("/cms/v1.0/ad/config")
    Observable<RspAdUpdate> updateAdConfig(@QueryMap Map<String, Object> map);
}
