/*
 * Click handler that switches the panel to the vintage gallery. Frames become invisible and the
 * filter background and vintage gallery become visible, while the effects and bokeh galleries are
 * GONE and take no layout space.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class ModeFiveListener  implements View.OnClickListener {
    final BlurActivity activity;

    public ModeFiveListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getFramesGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.VISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.GONE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.GONE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.VISIBLE);
    }
}
