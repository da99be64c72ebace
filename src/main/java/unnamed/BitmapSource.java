package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A filter: turns a bitmap into a new bitmap and leaves the input intact.
 */
public abstract class BitmapSource {
    public abstract Bitmap filter(Bitmap input);

    /** Draws the input through the colour matrix into a new bitmap. */
    protected static Bitmap matrix(Bitmap input, ColorMatrix m) {
        Bitmap out = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(out).drawBitmap(input, 0, 0, paint);
        return out;
    }

    /** Returns the input's ARGB pixels, row by row. */
    protected static int[] pixels(Bitmap input) {
        int[] p = new int[input.getWidth() * input.getHeight()];
        input.getPixels(p, 0, input.getWidth(), 0, 0, input.getWidth(), input.getHeight());
        return p;
    }

    /** Convolves the RGB channels with a kernel kw wide (edges clamped, alpha kept) into a new bitmap. */
    protected static Bitmap convolve(Bitmap input, int kw, float[] k) {
        int w = input.getWidth(), h = input.getHeight(), kh = k.length / kw;
        int[] p = pixels(input), out = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[y * w + x] = p[y * w + x] & 0xff000000;
                for (int s = 0; s <= 16; s += 8) {
                    float v = 0;
                    for (int i = 0; i < k.length; i++) {
                        int yy = Math.min(h - 1, Math.max(0, y + i / kw - kh / 2));
                        v += k[i] * (p[yy * w + Math.min(w - 1, Math.max(0, x + i % kw - kw / 2))] >> s & 255);
                    }
                    out[y * w + x] |= Math.min(255, Math.max(0, Math.round(v))) << s;
                }
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
