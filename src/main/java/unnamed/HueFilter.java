/*
 * Hands one colour matrix built from the angle's cosine and sine to the inherited matrix helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Rotates hue by the given angle in radians (1 is about 57 degrees), keeping luminance. */
public class HueFilter extends BitmapSource {
    private final float angle;

    public HueFilter(float angle) {
        this.angle = angle;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        // At angle 0 this is the identity, since .213 + .787, .715 + .285 and .072 + .928 each
        // make 1; in every row the cosine and sine terms sum to zero, so greys stay grey.
        return matrix(input, new ColorMatrix(new float[] {
                .213f + .787f * c - .213f * s, .715f - .715f * c - .715f * s, .072f - .072f * c + .928f * s, 0, 0,
                .213f - .213f * c + .143f * s, .715f + .285f * c + .140f * s, .072f - .072f * c - .283f * s, 0, 0,
                .213f - .213f * c - .787f * s, .715f - .715f * c + .715f * s, .072f + .928f * c + .072f * s, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
