package unnamed;

import android.graphics.Bitmap;

/** Detects edges with a 3x3 Laplacian: bright outlines on black. */
public class EdgeFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        return convolve(input, 3, new float[] {-1, -1, -1, -1, 8, -1, -1, -1, -1});
    }
}
