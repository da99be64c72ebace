/*
 * Starts a new SaveImageTask for the activity on each click.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class SaveClickListener implements View.OnClickListener {

final BlurActivity activity;

public SaveClickListener(BlurActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
	new SaveImageTask(activity).execute(new Void[0]);
}

}
