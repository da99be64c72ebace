/*
 * Click handler that resets the sticker views and then makes the stickers gallery visible again,
 * reversing the hiding done by TextEditClickListener.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;

public class RestoreStickerListener implements View.OnClickListener {
    final AddTextandSticker activity;

    public RestoreStickerListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.resetStickerViews();
        AddTextandSticker.getStickersGallery(activity).setVisibility(View.VISIBLE);
    }
}
