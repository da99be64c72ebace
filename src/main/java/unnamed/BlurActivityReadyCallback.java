package unnamed;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurActivityReadyCallback extends BaseCallback {
    final BlurActivity activity;

    public BlurActivityReadyCallback(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // The base handling runs first, and only then is the next interstitial requested.
        super.onClosed();
        BlurActivity.loadInterstitialAd();
    }
}
