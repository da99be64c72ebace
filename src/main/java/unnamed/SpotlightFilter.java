/*
 * Paints one radial gradient over a mutable copy, shading from transparent around the centre to
 * the opaque colour.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/** Fades the picture toward a colour from inner to outer radius (fractions of the half-diagonal) around a relative centre. */
public class SpotlightFilter extends BitmapSource {
    private final PointF centre;
    private final float[] colour;
    private final float inner;
    private final float outer;

    public SpotlightFilter(PointF centre, float[] colour, float inner, float outer) {
        this.centre = centre;
        this.colour = colour;
        this.inner = inner;
        this.outer = outer;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        // The colour channels are fractions 0..1 scaled to 0..255, and c & 0xffffff is the same
        // colour at zero alpha.
        int c = Color.rgb(Math.round(colour[0] * 255), Math.round(colour[1] * 255), Math.round(colour[2] * 255));
        Paint paint = new Paint();
        // On a 300x400 bitmap the half-diagonal is 250, so inner 0.4 and outer 0.8 leave the
        // picture clear within 100 px and fully coloured from 200 px out, with CLAMP holding the
        // last stop.
        paint.setShader(new RadialGradient(centre.x * out.getWidth(), centre.y * out.getHeight(),
                outer * (float) Math.hypot(out.getWidth(), out.getHeight()) / 2, new int[] {c & 0xffffff, c & 0xffffff, c},
                new float[] {0, inner / outer, 1}, Shader.TileMode.CLAMP));
        new Canvas(out).drawPaint(paint);
        return out;
    }
}
