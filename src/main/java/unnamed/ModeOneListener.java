/*
 * Click handler that shows the galleries layout with the frames gallery. It hides the effects
 * layout, the three filter galleries and their background with INVISIBLE, so they keep their
 * layout space, unlike the GONE used by modes three to five.
 */
package unnamed;

import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

public class ModeOneListener implements View.OnClickListener {
    final BlurActivity activity;

    public ModeOneListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getGalleriesLayout(activity).setVisibility(View.VISIBLE);
        BlurActivity.getFramesGallery(activity).setVisibility(View.VISIBLE);
        BlurActivity.getEffectsLayout(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.INVISIBLE);
    }
}
