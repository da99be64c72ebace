/*
 * Scales each colour channel by its own factor through a ColorMatrix, alpha unchanged and results
 * clamped to 255: factors 1.2, 1 and 0.8 turn a pixel (100, 100, 100) into (120, 100, 80).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Multiplies the red, green and blue channels by their factors. */
public class ColorMatrixFilter extends BitmapSource {
    private final float r;
    private final float g;
    private final float b;

    public ColorMatrixFilter(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1);
        return matrix(input, m);
    }
}
