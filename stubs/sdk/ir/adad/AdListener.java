/*
 * Stand-in for the ad network's SDK (not the real library): the callbacks that the app gives it.
 */
package ir.adad;

public interface AdListener {

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onClick();

    void onAdRequest();
}
