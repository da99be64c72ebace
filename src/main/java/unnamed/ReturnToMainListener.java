/*
 * Dialog action that finishes the blur activity and starts MainActivity in a new task that clears
 * the old one and is excluded from recents. The dialog and chosen option are ignored.
 */
package unnamed;

import android.content.Intent;

import smart.photoapp.pipcamera.BlurActivity;
import smart.photoapp.pipcamera.MainActivity;

public class ReturnToMainListener implements DialogActionListener {
    final BlurActivity activity;

    public ReturnToMainListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(ConfirmDialog dialog, DialogOption option) {
        activity.finish();
        Intent i = new Intent(BlurActivity.getContext(activity), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
