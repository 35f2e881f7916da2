/*
 * Requests an ad and forwards only the result. Received data and finish events go straight to the
 * external listener, with no view, timer or material handling, and nothing is passed on when no
 * listener is set.
 */
package ad.controller;

import ad.bean.Ad;
import ad.view.AdFinishEvent;

import android.content.Context;

/**
 * 只负责向服务器请求广告/素材信息，并在收到数据后回调通知调用者
 *
 */
public class RequestAdController extends AdController {

    public RequestAdController(Context ctx) {
        super(ctx);
        init(ctx);
    }

    private void init(Context ctx){
        this.mCtx = ctx;
    }

    @Override
    public void onReceiveData(Ad data) {
        if(mExternalControllerListener != null) {
            mExternalControllerListener.onReceiveData(data);
        }
    }

    @Override
    public void onFinish(AdFinishEvent description) {
        if(mExternalControllerListener != null) {
            mExternalControllerListener.onFinish(description);
        }
    }
}
