/*
 * Runs the image filters on the JVM under Robolectric and checks three things: sepia gives the
 * expected colour for a known input, pixelate makes uniform square blocks, and running every
 * filter through FilterPipeline leaves the input bitmap intact. The gradient helper supplies a
 * test image where each pixel's colour depends on its position, so changes are easy to detect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /** 150x150 (the thumbnail size): red grows to the right, green downwards. */
    static Bitmap gradient() {
        int[] p = new int[150 * 150];
        for (int i = 0; i < p.length; i++) {
            // Red is column * 255 / 149 and green is row * 255 / 149, so both run from 0 at index
            // 0 to 255 at index 149; blue stays at 60.
            p[i] = Color.rgb(i % 150 * 255 / 149, i / 150 * 255 / 149, 60);
        }
        return Bitmap.createBitmap(p, 150, 150, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void sepiaTonesAKnownColourByTheSepiaMatrix() {
        Bitmap in = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        in.eraseColor(Color.rgb(40, 80, 120));
        int c = new SepiaFilter().filter(in).getPixel(2, 2);
        // .393 .769 .189 / .349 .686 .168 / .272 .534 .131 times (40, 80, 120).
        assertEquals(100, Color.red(c), 1);
        assertEquals(89, Color.green(c), 1);
        assertEquals(69, Color.blue(c), 1);
        assertEquals(255, Color.alpha(c));
    }

    @Test
    public void pixelateMakesUniformSquareBlocks() {
        Bitmap out = new PixelateFilter(2F).filter(gradient());
        // 2 / 50 of 150 px: blocks of 6.
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 150; x++) {
                // Each pixel must match the top-left pixel of its 6-pixel block; 150 divides into
                // 25 whole blocks, so there is no partial edge block.
                assertEquals(x + "," + y, out.getPixel(x / 6 * 6, y / 6 * 6), out.getPixel(x, y));
            }
        }
        // Guards against a filter that fills the whole image with one colour, which would still
        // pass the block loop.
        assertNotEquals(out.getPixel(0, 0), out.getPixel(6, 0));
        assertNotEquals(out.getPixel(0, 0), out.getPixel(0, 6));
    }

    /** ResultCollector recycles each result, so a filter that returned or changed its input would spoil the rest. */
    @Test
    public void theNineteenFiltersLeaveTheirInputIntact() {
        Bitmap in = gradient(), copy = gradient();
        ArrayList results = new ArrayList();
        FilterPipeline.applyAll(in, BitmapEffects.createFilters(), new ResultCollector(results));
        assertEquals(19, results.size());
        // Checks that the input was not recycled along with the collected results.
        assertFalse(in.isRecycled());
        // Comparing pixels against a separately built gradient catches any filter that edited its
        // input in place.
        assertTrue(in.sameAs(copy));
    }
}
