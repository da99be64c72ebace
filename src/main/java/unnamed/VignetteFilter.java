package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

/** Darkens the edges gently: black rising from half the half-diagonal to half strength in the corners. */
public class VignetteFilter extends BitmapSource {
    @Override
    public Bitmap filter(Bitmap input) {
        return new SpotlightFilter(new PointF(.5f, .5f), new float[] {0, 0, 0}, .5f, 1.5f).filter(input);
    }
}
