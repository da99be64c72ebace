package unnamed;

import smart.photoapp.pipcamera.MainActivity;

public class MainAdListener extends BaseCallback {
    final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // The base handling runs first, and only then is the next interstitial requested.
        super.onClosed();
        MainActivity.loadInterstitial();
    }
}
