package unnamed;

import android.graphics.Bitmap;

/** Sharpens with the 3x3 kernel that adds the difference from the four neighbours. */
public class SharpenFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        return convolve(input, 3, new float[] {0, -1, 0, -1, 5, -1, 0, -1, 0});
    }
}
