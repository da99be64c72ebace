/*
 * Downloads the first six entries of SplashScreen.imageList on a worker thread, decodes them, and
 * on the UI thread puts them into six home-panel image views of MainActivity and shows two menu
 * layouts. It is all or nothing: any failure returns null and the panel stays as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.net.URL;

import smart.photoapp.pipcamera.MainActivity;
import smart.photoapp.pipcamera.SplashScreen;

/**
 * Downloads the six promo pictures of SplashScreen.imageList and shows them in the home panel.
 */
public class AdPanelTask extends AsyncTask {
    final MainActivity activity;

    /**
     * The second argument is not used.
     */
    public AdPanelTask(MainActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Bitmap[] pictures = new Bitmap[6];
        try {
            for (int i = 0; i < pictures.length; i++) {
                byte[] data = SplashLoadTask.read(new URL(SplashScreen.imageList.get(i).toString()));
                // decodeByteArray returns null for bytes it can't decode, and that null then
                // clears the matching view in onPostExecute.
                pictures[i] = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Exception e) {
            // A bad URL, a network error or fewer than six list entries all end here, discarding
            // pictures already fetched.
            return null;
        }
        return pictures;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            return;
        }
        Bitmap[] pictures = (Bitmap[]) result;
        activity.add1Image.setImageBitmap(pictures[0]);
        activity.add2Image.setImageBitmap(pictures[1]);
        activity.add3Image.setImageBitmap(pictures[2]);
        activity.add4Image.setImageBitmap(pictures[3]);
        activity.add5Image.setImageBitmap(pictures[4]);
        activity.add6Image.setImageBitmap(pictures[5]);
        activity.menuLayout3.setVisibility(View.VISIBLE);
        activity.menuLayout4.setVisibility(View.VISIBLE);
    }
}
