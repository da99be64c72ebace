package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.MainActivity;

/**
 * Tells the user why the picture can't be opened: this file is not a picture.
 */
public class InvalidImageRunnable implements Runnable {
    final MainActivity activity;

    public InvalidImageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, "This file is not a picture.", Toast.LENGTH_SHORT).show();
    }
}
