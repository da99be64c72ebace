package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.AddTextandSticker;

public class RestoreStickerListener implements View.OnClickListener {
    final AddTextandSticker sticker;

    public RestoreStickerListener(AddTextandSticker sticker) {
        this.sticker = sticker;
    }

    public void onClick(View v) {
        // Resets the sticker views first, then shows the stickers gallery again.
        sticker.resetStickerViews();
        AddTextandSticker.getStickersGallery(sticker).setVisibility(View.VISIBLE);
    }
}
