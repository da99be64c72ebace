package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/** Tints by a light's colour temperature (kelvin) and gains by exposure stops: (3000, 0) is a warm tungsten cast. */
public class ExposureFilter extends BitmapSource {
    private final float kelvin;
    private final float stops;

    public ExposureFilter(float kelvin, float stops) {
        this.kelvin = kelvin;
        this.stops = stops;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        // Black-body colour of the temperature (Tanner Helland's fit), as 0..255 channel values.
        double t = kelvin / 100, gain = Math.pow(2, stops) / 255;
        double r = t <= 66 ? 255 : 329.698727446 * Math.pow(t - 60, -0.1332047592);
        double g = t <= 66 ? 99.4708025861 * Math.log(t) - 161.1195681661 : 288.1221695283 * Math.pow(t - 60, -0.0755148492);
        double b = t >= 66 ? 255 : t <= 19 ? 0 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        ColorMatrix m = new ColorMatrix();
        m.setScale((float) (r * gain), (float) (g * gain), (float) (b * gain), 1);
        return matrix(input, m);
    }
}
