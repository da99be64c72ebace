package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import smart.photoapp.pipcamera.AddTextandSticker;

public class ShareClickListener implements View.OnClickListener {
    final AddTextandSticker activity;

    public ShareClickListener(AddTextandSticker activity) {
        this.activity = activity;
    }

    /**
     * A tap while a share is under way (lastTime set, until the share screen returns) does nothing.
     */
    public void onClick(View v) {
        if (AddTextandSticker.getLastTime(activity) != 0) {
            return;
        }
        AddTextandSticker.setLastTime(activity, System.currentTimeMillis());
        // Editing borders must not end up in the shared picture.
        activity.resetStickerViews();
        File file = new File(Environment.getExternalStorageDirectory(), "Pipcam" + File.separator
                + "Pipcam_" + AddTextandSticker.getLastTime(activity) + ".png");
        file.getParentFile().mkdirs();
        if (activity.saveLayoutAsPng(AddTextandSticker.getMainLayout(activity), file.getPath()) == null) {
            AddTextandSticker.setLastTime(activity, 0);
            Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        AddTextandSticker.launchShare(activity, Uri.fromFile(file));
    }
}
