/*
 * UI-thread step of the background branch: it shows a blurred preview of the current bitmap that
 * BlurImageLoader just stored.
 */
package unnamed;

import smart.photoapp.pipcamera.BlurActivity;

class BlurResultRunnable implements Runnable {
    final BlurImageLoader parent;

    BlurResultRunnable(BlurImageLoader parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.showBlurredPreview(BlurActivity.getCurrentBitmap(parent.activity));
    }
}
