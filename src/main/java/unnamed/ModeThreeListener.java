/*
 * Click handler that switches the panel to the effects gallery. Frames become invisible and the
 * filter background and effects gallery become visible, while the bokeh and vintage galleries are
 * GONE and take no layout space.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class ModeThreeListener implements View.OnClickListener {
    final BlurActivity activity;

    public ModeThreeListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getFramesGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.VISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.VISIBLE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.GONE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.GONE);
    }
}
