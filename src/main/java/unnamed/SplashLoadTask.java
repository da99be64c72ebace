/*
 * Downloads the feed on an AsyncTask background thread into three static SplashScreen lists that
 * stay index-aligned, so one entry's title, image and package share an index. Afterwards, on the
 * UI thread, it starts MainActivity and closes the splash whether or not the read succeeded.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import smart.photoapp.pipcam_complite.R;
import smart.photoapp.pipcamera.MainActivity;
import smart.photoapp.pipcamera.SplashScreen;

/**
 * Reads the promo-panel feed into SplashScreen's lists, then opens the home screen. A feed that
 * cannot be read leaves the lists empty.
 */
public class SplashLoadTask extends AsyncTask {
    final SplashScreen activity;

    /**
     * The second argument is not stored.
     */
    public SplashLoadTask(SplashScreen activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Clearing first keeps a repeated run from appending to earlier entries.
        SplashScreen.titles.clear();
        SplashScreen.imageList.clear();
        SplashScreen.packageIds.clear();
        try {
            // Picture addresses may be relative to the feed's own address.
            URL feed = new URL(activity.getString(R.string.promo_feed_url));
            JSONArray entries = new JSONObject(new String(read(feed), "UTF-8")).getJSONArray("apps");
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                SplashScreen.titles.add(entry.getString("title"));
                // Resolved against the feed's URL: an image of icons/a.png with a feed at
                // /promo/feed.json gives /promo/icons/a.png, and an absolute address stays as it
                // is.
                SplashScreen.imageList.add(new URL(feed, entry.getString("image")).toString());
                SplashScreen.packageIds.add(entry.getString("package"));
            }
        } catch (Exception e) {
            // Bad JSON, a missing key or an I/O error empties all three lists, so a half-read feed
            // never leaves them at different lengths.
            SplashScreen.titles.clear();
            SplashScreen.imageList.clear();
            SplashScreen.packageIds.clear();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Reads the whole response body into memory, looping until read returns no more bytes.
     */
    static byte[] read(URL url) throws IOException {
        InputStream in = url.openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
