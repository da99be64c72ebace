package unnamed;

import android.graphics.Bitmap;

/**
 * A filter: turns a bitmap into a new bitmap and leaves the input intact.
 */
public abstract class BitmapSource {
    public abstract Bitmap filter(Bitmap input);
}
