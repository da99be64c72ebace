/*
 * Stand-in for the ad service's full-screen (interstitial) ad, which is not rebuilt: loadAd makes
 * it loaded; show() on a loaded ad unloads it and tells the listener it was closed, as when the
 * user closes it. Nothing is shown.
 */
package unnamed;

import android.content.Context;

public class FullScreenAd {
    private BaseCallback listener;
    private boolean loaded;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(BaseCallback listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestParams request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onClosed();
        }
    }
}
