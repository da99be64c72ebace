/*
 * Swatch tap handler: it looks up the tapped view's id in the activity's overlayIds array. Only
 * when that entry differs from the shared static selectedOverlayId does it store the entry and
 * start an ApplyEffectTask.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import smart.photoapp.pipcamera.BlurActivity;

public class BackgroundSwatchListener implements View.OnClickListener {
    final BlurActivity activity;
    final ImageView view;

    public BackgroundSwatchListener(BlurActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        // The view id is used directly as an index, so it must fall inside overlayIds; tapping the
        // selected swatch again starts no task.
        if (BlurActivity.selectedOverlayId != activity.overlayIds[view.getId()]) {
            BlurActivity.selectedOverlayId = activity.overlayIds[view.getId()];
            new ApplyEffectTask(activity, 19).execute(new Void[0]);
        }
    }
}
