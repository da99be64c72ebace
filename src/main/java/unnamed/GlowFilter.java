package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Soft glow: screens a blurred copy, scaled by strength - 1 (1.6 gives 60 %), over the picture. */
public class GlowFilter extends BitmapSource {
    private final float strength;

    public GlowFilter(float strength) {
        this.strength = strength;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(strength - 1, strength - 1, strength - 1, 1);
        return new OverlayBlendFilter(matrix(new BlurFilter(.5f).filter(input), m)).filter(input);
    }
}
