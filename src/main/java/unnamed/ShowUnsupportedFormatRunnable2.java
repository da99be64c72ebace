/*
 * Runnable identical in body to ShowUnsupportedFormatRunnable: it shows a short unsupported-format
 * toast and nothing more.
 */
package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.BlurActivity;

public class ShowUnsupportedFormatRunnable2 implements Runnable {
    final BlurActivity activity;

    public ShowUnsupportedFormatRunnable2(BlurActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, "Image format not supported..", Toast.LENGTH_SHORT).show();
    }
}
