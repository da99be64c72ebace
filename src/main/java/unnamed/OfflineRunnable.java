package unnamed;

import android.content.Intent;

import smart.photoapp.pipcamera.MainActivity;
import smart.photoapp.pipcamera.SplashScreen;

/**
 * Posted when offline: opens the home screen without the promo panel.
 */
public class OfflineRunnable implements Runnable {
    final SplashScreen activity;

    public OfflineRunnable(SplashScreen activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
