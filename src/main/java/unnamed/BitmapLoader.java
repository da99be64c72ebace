/*
 * Decodes a picture file in two passes: a bounds-only read rejects non-pictures and chooses a
 * sample size, then a subsampled decode is scaled exactly to the requested width, keeping the
 * aspect ratio.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file scaled to a given width.
 */
public class BitmapLoader {
    final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the file is no picture.
     */
    public Bitmap load(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // For example 4000 px wide for width 1080 gives 3, which the decoder rounds down to 2, so
        // a 2000 px bitmap is decoded and then scaled; pictures narrower than width get 1 and are
        // scaled up.
        options.inSampleSize = Math.max(1, options.outWidth / width);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Height keeps the ratio: 2000x1500 at width 1080 gives 1080x810.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }
}
