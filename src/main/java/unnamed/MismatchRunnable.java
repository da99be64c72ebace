package unnamed;

import android.widget.Toast;

import smart.photoapp.pipcamera.SplashScreen;

/**
 * Posted when the native check answers "not same": tells the user and closes the app.
 */
public class MismatchRunnable implements Runnable {
    final SplashScreen activity;

    public MismatchRunnable(SplashScreen activity) {
        this.activity = activity;
    }

    public void run() {
        Toast.makeText(activity, "This copy of the app could not be verified.", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
