package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import smart.photoapp.pipcamera.AddTextandSticker;

public class ShareClickListener implements View.OnClickListener {
    final AddTextandSticker sticker;

    public ShareClickListener(AddTextandSticker sticker) {
        this.sticker = sticker;
    }

    /**
     * A tap while a share is under way (lastTime set, until the share screen returns) does nothing.
     */
    public void onClick(View v) {
        if (AddTextandSticker.getLastTime(sticker) != 0) {
            return;
        }
        AddTextandSticker.setLastTime(sticker, System.currentTimeMillis());
        // Editing borders must not end up in the shared picture.
        sticker.resetStickerViews();
        File file = new File(Environment.getExternalStorageDirectory(), "Pipcam" + File.separator
                + "Pipcam_" + AddTextandSticker.getLastTime(sticker) + ".png");
        file.getParentFile().mkdirs();
        if (sticker.saveLayoutAsPng(AddTextandSticker.getMainLayout(sticker), file.getPath()) == null) {
            AddTextandSticker.setLastTime(sticker, 0);
            Toast.makeText(sticker, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        AddTextandSticker.launchShare(sticker, Uri.fromFile(file));
    }
}
