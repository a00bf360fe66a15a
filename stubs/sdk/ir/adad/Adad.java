/*
 * Stand-in for the ad network's SDK (not the real library): it shows no ads and only keeps the
 * app's listener, so that an ad click can be delivered to it.
 */
package ir.adad;

public class Adad {

    private static AdListener listener;

    public static void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Delivers a click on an ad to the listener, as the SDK does when the user taps one. */
    public static void click() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
