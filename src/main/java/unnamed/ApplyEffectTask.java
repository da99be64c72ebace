/*
 * Runs one effect for the editor. A cancelable loading dialog is shown first. The background
 * thread then loads the asset for the chosen effect index. Back on the UI thread, the dialog is
 * closed, the activity's filter applier runs on the current bitmap, and the result is shown as the
 * blurred preview.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import smart.photoapp.pipcamera.BlurActivity;

public class ApplyEffectTask extends AsyncTask {

final BlurActivity activity;
Bitmap bitmap = null;
ProgressDialog progressDialog;
/**
 * Only indexes 0 to 19 load an asset. Any other value skips loading, but finishEffect still
 * applies the filter and updates the preview.
 */
int effectIndex;

public ApplyEffectTask(BlurActivity activity, int effectPos) {
	this.activity = activity;
	this.effectIndex = effectPos;
}

@Override
protected void onPostExecute(Object result) {
	finishEffect((Void) result);
}

@Override
protected void onPreExecute() {
	progressDialog = ProgressDialog.show(activity, "", "Loading...");
	progressDialog.setCancelable(true);
	System.gc();
	super.onPreExecute();
}

@Override
protected Object doInBackground(Object[] params) {
	return applyEffect((Void[]) params);
}

/**
 * Each case makes the same loadAsset call with its own index, so effect 7 loads asset 7. Nothing
 * is returned because the result is read later through the activity.
 */
protected Void applyEffect(Void... params) {
	switch (effectIndex) {
	case 0:
		activity.loadAsset(0);
		break;
	case 1:
		activity.loadAsset(1);
		break;
	case 2:
		activity.loadAsset(2);
		break;
	case 3:
		activity.loadAsset(3);
		break;
	case 4:
		activity.loadAsset(4);
		break;
	case 5:
		activity.loadAsset(5);
		break;
	case 6:
		activity.loadAsset(6);
		break;
	case 7:
		activity.loadAsset(7);
		break;
	case 8:
		activity.loadAsset(8);
		break;
	case 9:
		activity.loadAsset(9);
		break;
	case 10:
		activity.loadAsset(10);
		break;
	case 11:
		activity.loadAsset(11);
		break;
	case 12:
		activity.loadAsset(12);
		break;
	case 13:
		activity.loadAsset(13);
		break;
	case 14:
		activity.loadAsset(14);
		break;
	case 15:
		activity.loadAsset(15);
		break;
	case 16:
		activity.loadAsset(16);
		break;
	case 17:
		activity.loadAsset(17);
		break;
	case 18:
		activity.loadAsset(18);
		break;
	case 19:
		activity.loadAsset(19);
		break;
	default:
		break;
	}
	return null;
}

/**
 * Runs on the UI thread by way of onPostExecute. The dialog is dismissed before filtering so that
 * it closes even when the filter step throws.
 */
protected void finishEffect(Void v) {
	progressDialog.dismiss();
	try {
		// A null result leaves the preview as it was.
		bitmap = BlurActivity.getFilterApplier(activity).applyFilter(BlurActivity.getCurrentBitmap(activity));
		if (bitmap != null) {
			activity.showBlurredPreview(bitmap);
		}
	} catch (NullPointerException e) {
		bitmap = null;
		e.printStackTrace();
	} catch (OutOfMemoryError e) {
		bitmap = null;
		System.gc();
	} catch (Exception e) {

	}
	super.onPostExecute(v);
}
}
