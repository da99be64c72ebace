/*
 * Draws the overlay in screen mode onto a mutable ARGB_8888 copy, leaving the input untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Screen-blends the overlay picture, scaled to the input's size, over the input. */
public class OverlayBlendFilter extends BitmapSource {
    private final Bitmap overlay;

    public OverlayBlendFilter(Bitmap overlay) {
        this.overlay = overlay;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        // A null source rect takes the whole overlay, which is stretched to the output's size with
        // bilinear filtering and no regard for aspect ratio.
        new Canvas(out).drawBitmap(overlay, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        return out;
    }
}
