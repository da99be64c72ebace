/*
 * Ad listener that, after the base AdListener handles a closed ad, calls MainActivity's static
 * loadInterstitial method.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import smart.photoapp.pipcamera.MainActivity;

public class MainAdListener extends AdListener {
    final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        MainActivity.loadInterstitial();
    }
}
