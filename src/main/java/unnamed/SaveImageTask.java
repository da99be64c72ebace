/*
 * Saves the activity's main layout as an image and then passes it on for adding text. A
 * non-cancelable dialog is shown while the background thread renders the layout into the Pipcam
 * folder on external storage. On the UI thread the dialog is closed. A failure shows a toast, and
 * a success opens the text-sticker step with a file URI in that folder.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;

import smart.photoapp.pipcamera.BlurActivity;

public class SaveImageTask extends AsyncTask {

	final BlurActivity activity;

	ProgressDialog progressDialog;
	/**
	 * Ends with a separator, so appending a file name gives a full path.
	 */
	String path = Environment.getExternalStorageDirectory() + File.separator + "Pipcam" + File.separator;
	InputStream stream = null;

	SaveImageTask(BlurActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object string) {
		showSavedImage((String) string);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("Adding Effects");
		progressDialog.setMessage("please wait.");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		// With both cancel flags off, the dialog cannot be dismissed until the task finishes.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return saveImage((Void[]) params);
	}

	protected String saveImage(Void... params) {
		try{
			BlurActivity.saveLayoutAsPng(BlurActivity.getMainLayout(activity), path);
			return path;
		}catch (Exception e){
			e.printStackTrace();
		}
		// Null tells showSavedImage that the picture was not written.
		return null;
	}

	/**
	 * Runs on the UI thread after the save. The dialog is closed on both outcomes.
	 */
	protected void showSavedImage(String string) {
		super.onPostExecute(string);
		progressDialog.dismiss();
		if (string == null) {
			Toast.makeText(activity, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The URI is built from the same folder path plus the fixed name tempImage.png.
		Uri outputUri = Uri.fromFile(new File(path + "tempImage.png"));

		activity.openTextSticker(outputUri);
	}
}
