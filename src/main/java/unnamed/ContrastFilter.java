/*
 * Builds one colour matrix and hands it to the inherited matrix helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Raises contrast 1.5 times around mid-grey. */
public class ContrastFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        // Each channel becomes 1.5c - 64, so 128 stays 128 and 200 becomes 236.
        return matrix(input, new ColorMatrix(new float[] {
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0}));
    }
}
