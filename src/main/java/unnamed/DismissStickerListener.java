package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;

public class DismissStickerListener implements View.OnClickListener {
    final AddTextandSticker sticker;

    public DismissStickerListener(AddTextandSticker sticker) {
        this.sticker = sticker;
    }

    public void onClick(View v) {
        // Only resets the sticker views and leaves the gallery's visibility unchanged.
        sticker.resetStickerViews();
    }
}
