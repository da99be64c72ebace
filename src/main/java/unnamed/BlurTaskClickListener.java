/*
 * Click handler that starts an ApplyEffectTask with the tapped view's id as the task's number, and
 * skips the change check that the swatch listeners make.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurTaskClickListener implements View.OnClickListener {
    final BlurActivity activity;
    final ImageView view;

    public BlurTaskClickListener(BlurActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        new ApplyEffectTask(activity, view.getId()).execute(new Void[0]);
    }
}
