package unnamed;

import android.graphics.Bitmap;

/** Pixelates into square blocks of size / 50 of the shorter side (2: 6 px on 150 px, 12 px on 320 px). */
public class PixelateFilter extends BitmapSource {
    private final float size;

    public PixelateFilter(float size) {
        this.size = size;
    }

    @Override
    public Bitmap filter(Bitmap input) {
        int w = input.getWidth(), h = input.getHeight(), block = Math.max(2, Math.round(size * Math.min(w, h) / 50));
        Bitmap small = Bitmap.createScaledBitmap(input, Math.max(1, w / block), Math.max(1, h / block), false);
        return Bitmap.createScaledBitmap(small, w, h, false);
    }
}
