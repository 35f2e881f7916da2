/*
 * Callback pair that a listener implements to hear show and hide events.
 */
package ad.common;

public interface AdViewListener {

    void onShow();

    void onHide();
}
