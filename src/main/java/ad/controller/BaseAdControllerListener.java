/*
 * Implements every AdControllerListener callback as a no-op, so callers can subclass it and
 * override only the events they need, with the data typed as T.
 */
package ad.controller;

import ad.view.AdControllerListener;
import ad.view.AdFinishEvent;

/**
 * callback for AdControllerListener without type casting
 */
public class BaseAdControllerListener<T> implements AdControllerListener<T> {
    @Override
    public void onReceiveData(T data) {

    }

    @Override
    public void onReceiveMaterial() {

    }

    @Override
    public void onTick(int secondsUntilFinished) {

    }

    @Override
    public void onFinish(AdFinishEvent description) {

    }
}
