package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Opens the system's picture picker and turns the Uri it returns into a readable file: a file path
 * as it is, a content Uri copied into the app's storage. The listener hears of it off the UI
 * thread.
 */
public class ImageChooserManager implements Runnable {
    final Activity activity;
    final int requestCode;
    private ImageChooserListener listener;
    private String filePath;
    private Intent data;

    public ImageChooserManager(Activity activity, int requestCode, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        filePath = null;
    }

    public String choose() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
        return filePath;
    }

    public void reinitialize(String filePath) {
        this.filePath = filePath;
    }

    public void submit(int requestCode, Intent data) {
        this.data = data;
        new Thread(this).start();
    }

    public void run() {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            listener.onError("No picture was returned");
            return;
        }
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                filePath = uri.getPath();
            } else {
                // The copy takes the ending of the picture's type, so that a GIF is seen as one.
                String type = activity.getContentResolver().getType(uri);
                File file = new File(activity.getFilesDir(), "chosen_" + uri.getLastPathSegment()
                        + (type == null ? "" : "." + type.substring(type.indexOf('/') + 1)));
                InputStream in = activity.getContentResolver().openInputStream(uri);
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                filePath = file.getPath();
            }
            listener.onImageChosen(new ChosenImage(filePath));
        } catch (Exception e) {
            listener.onError("" + e.getMessage());
        }
    }
}
