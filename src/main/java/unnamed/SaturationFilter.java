/*
 * Combines two colour matrices into one and hands it to the inherited matrix helper, so the bitmap
 * is processed once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Scales saturation and value (HSV-like): (0.5, 1) halves the colourfulness and keeps the brightness. */
public class SaturationFilter extends BitmapSource {
    private final float saturation;
    private final float value;

    public SaturationFilter(float saturation, float value) {
        this.saturation = saturation;
        this.value = value;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        ColorMatrix m = new ColorMatrix(), v = new ColorMatrix();
        m.setSaturation(saturation);
        v.setScale(value, value, value, 1);
        // postConcat applies the value scale after saturation; saturation 0 gives grey and 1
        // leaves the colour as it is.
        m.postConcat(v);
        return matrix(input, m);
    }
}
