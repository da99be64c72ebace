/*
 * Starts the app through the package manager's launcher entry rather than by naming a class, then
 * checks the splash screen's two outcomes on the paused main looper. With no active network it
 * opens the home screen after three seconds. With the default network it shows a verification
 * toast and finishes without starting anything. Both tests share launch(), which resolves and
 * starts the activity before any looper time is advanced.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host does: the manifest's launcher activity. README's start command runs
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher activity the manifest names, started as the host starts it. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity the query returns. An empty result throws
        // IndexOutOfBoundsException, so the manifest must declare a launcher activity for this
        // package.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The intent gets the resolved class name, so the activity receives the same action,
        // category and component a launcher sends. setup() then drives it through create, start
        // and resume.
        return Robolectric.buildActivity(launcher, main.setClassName(app, info.activityInfo.name)).setup().get();
    }

    @Test
    public void offlineStartOpensHomeAfterThreeSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before the splash starts, which
        // selects the timed path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreen);
        // Advancing 2900 ms and then the last 100 ms pins the delay: nothing may start before 3000
        // ms, and the home screen must have started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineStartIsRefusedByTheLicenceCheck() throws Exception {
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("This copy of the app could not be verified.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
