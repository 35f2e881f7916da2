/*
 * Callbacks through which an ad view reports material, data, finish and countdown.
 */
package ad.view;

public interface AdControllerListener<T> {
    void onReceiveMaterial();//获取素材成功

    void onReceiveData(T data);//填充数据成功

    void onFinish(AdFinishEvent event);

    void onTick(int remind);//剩余时间变化
}
