package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;

import smart.photoapp.pipcamera.BlurActivity;

public class SaveImageTask extends AsyncTask {

	final BlurActivity activity;

	ProgressDialog progressDialog;
	/**
	 * The path ends with a separator, so appending "tempImage.png" at 262 names a file inside this
	 * directory.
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
		// The user cannot dismiss the dialog; only showSavedImage closes it.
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
		}catch (Exception e){
			e.printStackTrace();
		}
		// This always returns null. showSavedImage ignores its argument and rebuilds the URI from
		// path, so the sticker screen opens even after a caught failure.
		return null;
	}

	protected void showSavedImage(String string) {
		super.onPostExecute(string);
		progressDialog.dismiss();
		Uri outputUri = Uri.fromFile(new File(path + "tempImage.png"));

		activity.openTextSticker(outputUri);
	}
}
