/*
 * Ad listener that, after the base AdListener handles a closed ad, calls AddTextandSticker's
 * static showInterstitialAd.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import smart.photoapp.pipcamera.AddTextandSticker;

public class InterstitialAdListener extends AdListener {
    final AddTextandSticker activity;

    public InterstitialAdListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A static call, so it needs no activity instance.
        AddTextandSticker.showInterstitialAd();
    }
}
