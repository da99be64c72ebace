package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Tones the picture brown with the classic sepia colour matrix. */
public class SepiaFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        return matrix(input, new ColorMatrix(new float[] {
                .393f, .769f, .189f, 0, 0,
                .349f, .686f, .168f, 0, 0,
                .272f, .534f, .131f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
