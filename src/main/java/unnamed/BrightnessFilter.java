/*
 * Applies one uniform RGB scale through a ColorMatrix, leaving alpha untouched; results clamp at
 * 255, amount 0 keeps the picture, and amount -1 turns it black.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Brightens by multiplying RGB by 1 + amount (0.5 gives 1.5 times). */
public class BrightnessFilter extends BitmapSource {
    private final float amount;

    public BrightnessFilter(float amount) {
        this.amount = amount;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(1 + amount, 1 + amount, 1 + amount, 1);
        return matrix(input, m);
    }
}
