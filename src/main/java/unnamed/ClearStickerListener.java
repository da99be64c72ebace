package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;

public class ClearStickerListener implements View.OnClickListener {
    final AddTextandSticker sticker;

    public ClearStickerListener(AddTextandSticker sticker) {
        this.sticker = sticker;
    }

    public void onClick(View v) {
        // Only resets the sticker views and leaves the gallery's visibility unchanged.
        sticker.resetStickerViews();
    }
}
