/*
 * Result callback that stores the delivered BitmapSource as the activity's current filter and then
 * has the activity's filter applier apply it.
 */
package unnamed;

import smart.photoapp.pipcamera.BlurActivity;

public class BlurActivityCallback implements ResultCallback2 {
    final BlurActivity activity;

    public BlurActivityCallback(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BitmapSource source) {
        activity.setCurrentFilter(source);
        BlurActivity.getFilterApplier(activity).apply();
    }
}
