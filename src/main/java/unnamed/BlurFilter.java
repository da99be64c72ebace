package unnamed;

import android.graphics.Bitmap;

import java.util.Arrays;

/** Box-blurs horizontally then vertically with radius amount / 10 of the shorter side (0.3: 5 px on 150 px). */
public class BlurFilter extends BitmapSource {
    private final float amount;

    public BlurFilter(float amount) {
        this.amount = amount;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        float[] k = new float[2 * Math.round(amount * Math.min(input.getWidth(), input.getHeight()) / 10) + 1];
        Arrays.fill(k, 1f / k.length);
        return convolve(convolve(input, k.length, k), 1, k);
    }
}
