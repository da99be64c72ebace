package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Split-tone colour balance: red and blue move by 0.25 (luminance - 128), warming highlights and cooling shadows. */
public class ColorBalanceFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        return matrix(input, new ColorMatrix(new float[] {
                1.075f, .147f, .028f, 0, -32,
                0, 1, 0, 0, 0,
                -.075f, -.147f, .972f, 0, 32,
                0, 0, 0, 1, 0}));
    }
}
