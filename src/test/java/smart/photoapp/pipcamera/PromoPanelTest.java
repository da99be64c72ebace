/*
 * Runs the splash screen's loading task directly, then builds the home screen from the intent the
 * task starts and checks the promo panel it fills. One test serves files from the stubs/promo
 * folder over a local HTTP server while loading, so the panel gets six entries and its tiles link
 * to the store. The other test loads with no server, which leaves the lists empty and the panel
 * hidden. The task and the home screen share the results through static lists on SplashScreen.
 */
package smart.photoapp.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import smart.photoapp.pipcam_complite.R;
import unnamed.SplashLoadTask;

/**
 * The promo panel, fed by SplashLoadTask from the stand-in feed (stubs/promo) served on this
 * machine at the address of the promo_feed_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoPanelTest {

    SplashScreen splash;

    @Before
    public void startSplash() {
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** Runs SplashLoadTask as the splash would and returns the home screen it opens. */
    MainActivity load() throws Exception {
        // get with a ten-second limit blocks until the background work ends; the main looper is
        // then idled so the completion step can start the home screen.
        new SplashLoadTask(splash, null).execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // From here on, AsyncTasks run inline on the calling thread, so any task the home screen
        // starts during setup finishes before the checks.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void feedFillsThePanelAndATapOpensTheStore() throws Exception {
        File folder = new File("stubs/promo");
        // Binds the loopback address on the fixed port the feed setting points at; the server is
        // stopped in finally even if loading fails.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8642), 0);
        server.createContext("/", exchange -> {
            // Each request path is read as a file under the folder, so every path the task asks
            // for must exist there.
            byte[] body = Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        MainActivity main;
        try {
            main = load();
        } finally {
            server.stop(0);
        }
        assertEquals(6, SplashScreen.packageIds.size());
        assertEquals("Frames", ((TextView) main.findViewById(R.id.add1_text)).getText().toString());
        assertEquals("Text Art", ((TextView) main.findViewById(R.id.add6_text)).getText().toString());
        assertNotNull(((BitmapDrawable) main.add6Image.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, main.menuLayout3.getVisibility());
        assertEquals(View.VISIBLE, main.menuLayout4.getVisibility());

        // Tapping the fourth tile must open the store page of the package the feed gave that tile.
        main.findViewById(R.id.add4_img).performClick();
        assertEquals("market://details?id=example.promo.mirror",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unreadableFeedLeavesThePanelHidden() throws Exception {
        // No server is started, so the feed request fails, and the task must still open the home
        // screen.
        MainActivity main = load();
        assertEquals(0, SplashScreen.titles.size());
        assertEquals(0, SplashScreen.imageList.size());
        assertEquals(View.GONE, main.menuLayout3.getVisibility());
    }
}
