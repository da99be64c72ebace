package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.MainActivity;

/**
 * Tells the user why the picture can't be opened: no picture was chosen.
 */
public class NullPathRunnable implements Runnable {
    final MainActivity activity;

    public NullPathRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, "No picture was chosen.", Toast.LENGTH_SHORT).show();
    }
}
