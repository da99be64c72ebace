/*
 * Click handler that resets the activity's sticker views and does nothing else; its body matches
 * ClearStickerListener's.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;

public class DismissStickerListener implements View.OnClickListener {
    final AddTextandSticker activity;

    public DismissStickerListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.resetStickerViews();
    }
}
