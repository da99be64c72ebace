/*
 * Ad listener that runs the base close handling when an interstitial ad is closed, then has
 * BlurActivity load the next interstitial ad.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurActivityReadyCallback extends AdListener {
    final BlurActivity activity;

    public BlurActivityReadyCallback(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        BlurActivity.loadInterstitialAd();
    }
}
