/*
 * Loads the image at a path, scaled to the display width, into BlurActivity's static state, then
 * posts a UI update. The picking flags set by ImageSourceDialogListener choose the branch. For a
 * foreground pick the decoded bitmap becomes the working bitmap and the preview view is rebuilt.
 * For a background pick the image is copied into a new bitmap that serves as both original and
 * current, and a blurred preview is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Toast;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurImageLoader implements Runnable {
    final BlurActivity activity;
    final String path;

    public BlurImageLoader(BlurActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        // Fills metrics before the load, because its widthPixels is the target size passed to the
        // loader.
        activity.getWindowManager().getDefaultDisplay().getMetrics(BlurActivity.getMetrics(activity));
        // A null result from the loader is reported as an unsupported format.
        BlurActivity.setSourceImage(activity, new BitmapLoader(activity.getApplicationContext()).load(path, BlurActivity.getMetrics(activity).widthPixels));
        if (BlurActivity.getSourceImage(activity) == null) {
            Toast.makeText(activity, "Image format not supported..", Toast.LENGTH_SHORT).show();
        } else if (BlurActivity.getWorkingBitmap(activity) == null) {
            Toast.makeText(activity, "Image format not supported..", Toast.LENGTH_SHORT).show();
        } else if (BlurActivity.isPickingForeground(activity)) {
            BlurActivity.setWorkingBitmap(activity, BlurActivity.getSourceImage(activity));
            activity.runOnUiThread(new BlurViewUpdateRunnable(this));
        } else if (BlurActivity.isPickingBackground(activity)) {
            // A new ARGB_8888 bitmap of the same size as the source, so the original and current
            // slots hold a separate copy rather than the decoded bitmap.
            Bitmap backgroundBitmap = Bitmap.createBitmap(BlurActivity.getSourceImage(activity).getWidth(), BlurActivity.getSourceImage(activity).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas();
            c.setBitmap(backgroundBitmap);
            c.drawBitmap(BlurActivity.getSourceImage(activity), 0, 0, null);
            BlurActivity.setOriginalBitmap(activity, backgroundBitmap);
            BlurActivity.setCurrentBitmap(activity, backgroundBitmap);
            activity.runOnUiThread(new BlurResultRunnable(this));
        }
    }
}
