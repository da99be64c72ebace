/*
 * Posted with a chooser error message: on the UI thread it hides the home screen's progress
 * indicator, then shows the message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.MainActivity;

public class ChooserErrorRunnable implements Runnable {
    final MainActivity activity;
    final String message;

    public ChooserErrorRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MainActivity.hideProgress(activity);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
