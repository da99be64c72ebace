/*
 * Reads pixels through the inherited pixels helper and builds a new ARGB_8888 bitmap, keeping each
 * pixel's alpha.
 */
package unnamed;

import android.graphics.Bitmap;

/** Maps luminance onto black -> colour -> white and mixes that in by intensity times the colour's alpha. */
public class GradientMapFilter extends BitmapSource {
    private final float intensity;
    private final float[] colour;

    public GradientMapFilter(float intensity, float[] colour) {
        this.intensity = intensity;
        this.colour = colour;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        int[] p = pixels(input);
        float mix = intensity * colour[3];
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            float l = ((c >> 16 & 255) * .299f + (c >> 8 & 255) * .587f + (c & 255) * .114f) / 255;
            p[i] = c & 0xff000000;
            // s runs 0, 8, 16 for blue, green, red, so colour is read as colour[2], [1], [0].
            for (int s = 0; s <= 16; s += 8) {
                float k = colour[2 - s / 8], o = (c >> s & 255) / 255f;
                // Below half luminance the ramp goes from black to the colour, above it from the
                // colour to white: l = 0.25 with k = 0.8 gives 0.4.
                float t = l < .5f ? 2 * l * k : k + (2 * l - 1) * (1 - k);
                p[i] |= Math.round(255 * (o + mix * (t - o))) << s;
            }
        }
        return Bitmap.createBitmap(p, input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
