package unnamed;

import smart.photoapp.pipcamera.AddTextandSticker;

public class InterstitialAdListener extends BaseCallback {
    final AddTextandSticker activity;

    public InterstitialAdListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // The base handling runs first, and only then is the next interstitial requested.
        super.onClosed();
        AddTextandSticker.showInterstitialAd();
    }
}
