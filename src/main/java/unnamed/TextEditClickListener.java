/*
 * Click handler that acts only while the activity's canShowAd flag is set. It clears the sticker
 * views, hides the stickers gallery, opens TextActivity for a result with request code 1, and then
 * triggers the shared interstitial ad.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;
import smart.photoapp.pipcamera.TextActivity;

public class TextEditClickListener implements View.OnClickListener {
    final AddTextandSticker activity;

    public TextEditClickListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.canShowAd) {
            activity.resetStickerViews();
            AddTextandSticker.getStickersGallery(activity).setVisibility(View.INVISIBLE);
            Intent intent = new Intent(activity, TextActivity.class);
            // Cleared before launching, so later taps do nothing until other code sets the flag
            // again.
            activity.canShowAd = false;
            activity.startActivityForResult(intent, 1);
            if (!AddTextandSticker.interstitialAd.isLoaded())
                AddTextandSticker.showInterstitialAd();
            else
                AddTextandSticker.interstitialAd.show();
        }
    }
}
