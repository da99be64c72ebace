package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import smart.photoapp.pipcam_complite.R;
import smart.photoapp.pipcamera.AddTextandSticker;

/**
 * Adds sticker stck16 on each click, decoding a fresh bitmap from resources every time.
 */
public class Sticker16Listener implements View.OnClickListener {
    final AddTextandSticker sticker;

    public Sticker16Listener(AddTextandSticker sticker) {
        this.sticker = sticker;
    }

    public void onClick(View v) {
        sticker.addStickerView(sticker, BitmapFactory.decodeResource(sticker.getResources(), R.drawable.stck16));
    }
}
