/*
 * UI-thread step of the foreground branch: it empties the mask frame and puts a new preview view,
 * built from the loaded image, into it.
 */
package unnamed;

import smart.photoapp.pipcamera.BlurActivity;

class BlurViewUpdateRunnable implements Runnable {
    final BlurImageLoader parent;

    BlurViewUpdateRunnable(BlurImageLoader parent) {
        this.parent = parent;
    }

    public void run() {
        BlurActivity.getMaskFrame(parent.activity).removeAllViews();
        BlurActivity.getMaskFrame(parent.activity).refreshDrawableState();
        // Wraps the source image rather than the working bitmap; the view must be stored before
        // addView reads it back.
        BlurActivity.setPreviewView(parent.activity, new BlurredImageView(parent.activity.getApplicationContext(), BlurActivity.getSourceImage(parent.activity)));
        BlurActivity.getMaskFrame(parent.activity).addView(BlurActivity.getPreviewView(parent.activity));
    }
}
