/*
 * Swatch tap handler like BackgroundSwatchListener but reading vintageIds. Both share the static
 * selectedOverlayId, so an entry equal to the current selection starts no task.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import smart.photoapp.pipcamera.BlurActivity;

public class ForegroundSwatchListener implements View.OnClickListener {
    final BlurActivity activity;
    final ImageView view;

    public ForegroundSwatchListener(BlurActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        // The view id indexes vintageIds directly and must be in range.
        if (BlurActivity.selectedOverlayId != activity.vintageIds[view.getId()]) {
            BlurActivity.selectedOverlayId = activity.vintageIds[view.getId()];
            new ApplyEffectTask(activity, 19).execute(new Void[0]);
        }
    }
}
