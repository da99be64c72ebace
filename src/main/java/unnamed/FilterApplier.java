package unnamed;

import android.graphics.Bitmap;

import smart.photoapp.pipcamera.BlurActivity;

/**
 * Applies the editor's current filter: apply() takes the filter that setCurrentFilter set.
 */
public class FilterApplier {
    final BlurActivity activity;
    private BitmapSource filter;

    public FilterApplier(BlurActivity activity) {
        this.activity = activity;
    }

    public void apply() {
        filter = BlurActivity.getCurrentFilter(activity);
    }

    public Bitmap applyFilter(Bitmap bitmap) {
        return filter.filter(bitmap);
    }
}
