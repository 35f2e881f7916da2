/*
 * Retrofit interface that POSTs the map as query parameters to the broadcast endpoint and emits an
 * RspAdReport.
 */
package ad.protocol;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AdReportRequest {
    @POST("/cms/v1.0/ad/getBroadcast")
    Observable<RspAdReport> requestAdReport(@QueryMap Map<String, Object> map);
}
