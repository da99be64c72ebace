package unnamed;

import smart.photoapp.pipcamera.TextActivity;

public class TextAdListener extends BaseCallback {
    final TextActivity activity;

    public TextAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // The base handling runs first, and only then is the next interstitial requested.
        super.onClosed();
        TextActivity.loadInterstitial();
    }
}
