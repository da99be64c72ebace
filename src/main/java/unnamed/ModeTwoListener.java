/*
 * Click handler that shows the effects layout. It makes the filter background, the frames gallery
 * and the effects, bokeh and vintage galleries invisible; the galleries layout keeps whatever
 * visibility it already had.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class ModeTwoListener implements View.OnClickListener {
    final BlurActivity activity;

    public ModeTwoListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFramesGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getEffectsLayout(activity).setVisibility(View.VISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.INVISIBLE);
    }
}
