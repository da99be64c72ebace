/*
 * Builds the effect thumbnails. First the activity's effect list is cleared and the thumbnail size
 * is taken from the width of the v1s drawable. The background thread then crops the source image
 * to a square of that size and runs every filter into the activity's effect list. Finally the
 * dialog is closed and the effect, lookup and overlay rows are filled.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import smart.photoapp.pipcam_complite.R;
import smart.photoapp.pipcamera.BlurActivity;

public class ThumbnailTask extends AsyncTask {

final BlurActivity activity;
ProgressDialog progressDialog;
Bitmap thumbnail;
int thumbSize;

@Override
protected Object doInBackground(Object[] params) {
	return createThumbnail((String[]) params);
}

@Override
protected void onPostExecute(Object string) {
	finishThumbnail((String) string);
}

public ThumbnailTask(BlurActivity activity) {
	this.activity = activity;
	progressDialog = new ProgressDialog(activity);
}

@Override
protected void onPreExecute() {
	progressDialog.setCancelable(false);
	progressDialog.setMessage("Loading...");
	progressDialog.show();
	// Clearing here, before the background work starts, means the list holds only this run's
	// results.
	this.activity.effectBitmaps.clear();
	// The drawable is decoded only to read its width. If it is 120 pixels wide, each thumbnail is
	// 120 by 120.
	this.thumbSize = BitmapFactory.decodeResource(activity.getResources(),R.drawable.v1s).getWidth();
}

protected String createThumbnail(String... params) {
	// The square thumbnail is center-cropped from the source and scaled to thumbSize on both
	// sides.
	thumbnail = ThumbnailUtils.extractThumbnail(BlurActivity.getSourceImage(activity), thumbSize,thumbSize);
	BitmapEffects.applyFilters(thumbnail,BlurActivity.getCurrentFilter(activity),this.activity.effectBitmaps);
	return null;
}

protected void finishThumbnail(String string) {
	progressDialog.dismiss();
	// Runs after the dialog closes, once effectBitmaps has been filled by the background step.
	BlurActivity.runPopulateEffects(activity);
	BlurActivity.runPopulateLookups(activity);
	BlurActivity.runPopulateOverlays(activity);
}
}
