package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import smart.photoapp.pipcam_complite.R;
import smart.photoapp.pipcamera.AddTextandSticker;

/**
 * Adds sticker stck13 on each click, decoding a fresh bitmap from resources every time.
 */
public class Sticker13Listener implements View.OnClickListener {
    final AddTextandSticker activity;

    public Sticker13Listener(AddTextandSticker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.addStickerView(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.stck13));
    }
}
