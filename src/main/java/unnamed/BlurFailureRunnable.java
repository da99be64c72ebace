/*
 * Runnable for a failed image load: it dismisses the activity's progress indicator, shows a long
 * unsupported-format toast and prints the offending path to standard output.
 */
package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurFailureRunnable implements Runnable {
    final BlurActivity activity;
    final String path;

    public BlurFailureRunnable(BlurActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        BlurActivity.dismissProgress(activity);
        Toast.makeText(activity, "Image format not supported..", Toast.LENGTH_LONG).show();
        System.out.println(path);
    }
}
