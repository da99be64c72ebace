/*
 * Handles the full-screen ad's close event: after the base listener's onAdClosed, it calls the
 * text screen's static loadInterstitial each time.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import smart.photoapp.pipcamera.TextActivity;

public class TextAdListener extends AdListener {
    final TextActivity activity;

    public TextAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        TextActivity.loadInterstitial();
    }
}
