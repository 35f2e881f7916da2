/*
 * Reasons an ad display ends, each carrying a lowercase string code that the constructor stores in
 * mEvent.
 */
package ad.view;

public enum AdFinishEvent {
    ERROR_NULL_AD("error_null_ad")//没有获取广告数据
    , ERROR_NETWORK("error_network")//网络请求错误
    , TIMER_FINISH("timer_finish")
    , ERROR_NO_MATERIAL("error_no_material")//没有下载到广告素材
    , CLOSE_AD("close_ad")
    , TIME_OUT("time_out")
    ;

    AdFinishEvent(String event) {
        mEvent = event;
    }
    private String mEvent;

}
