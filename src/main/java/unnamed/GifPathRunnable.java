package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.MainActivity;

/**
 * Tells the user why the picture can't be opened: gif pictures are not supported.
 */
public class GifPathRunnable implements Runnable {
    final MainActivity activity;

    public GifPathRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, "GIF pictures are not supported.", Toast.LENGTH_SHORT).show();
    }
}
