/*
 * Click handler that switches the panel to the bokeh gallery. Frames become invisible and the
 * filter background and bokeh gallery become visible, while the effects and vintage galleries are
 * GONE and take no layout space.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class ModeFourListener implements View.OnClickListener {
    final BlurActivity activity;

    public ModeFourListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getFramesGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.VISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.GONE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.VISIBLE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.GONE);
    }
}
