/*
 * Shifts the colour channels of a pixel copy and rebuilds an ARGB_8888 bitmap with the original
 * alpha.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Random;

/** Adds monochrome grain: each pixel's RGB shifted by the same random amount in -32..32. */
public class NoiseFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        // A fresh unseeded Random on each call, so every run gives different grain.
        Random random = new Random();
        int[] p = pixels(input);
        for (int i = 0; i < p.length; i++) {
            int n = random.nextInt(65) - 32, c = p[i];
            p[i] = c & 0xff000000;
            for (int s = 0; s <= 16; s += 8) {
                // Clamped to 0..255: a channel of 20 shifted by -32 ends at 0.
                p[i] |= Math.min(255, Math.max(0, (c >> s & 255) + n)) << s;
            }
        }
        return Bitmap.createBitmap(p, input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
