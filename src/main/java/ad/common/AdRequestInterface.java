/*
 * Callbacks an ad event uses to answer its waterfall, keyed by index.
 */
package ad.common;

public interface AdRequestInterface {
    void requestNextAd(int index);
    boolean isValid(int index);
    void onSucceed(int index);
    void onFail(int index);
}
