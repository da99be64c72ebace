/*
 * Builds the row of effect filters and runs them over a thumbnail. Each filtered bitmap that
 * reaches the ResultCollector is stored with rounded corners in the caller's list. roundCorners
 * can also be used by itself to clip any bitmap to a rounded rectangle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BitmapEffects {

static float defaultRadius = 6.0F;
static Bitmap cachedBitmap = null;

/**
 * The results list is filled through ResultCollector as the pipeline reports each filtered bitmap.
 */
static void applyFilters(Bitmap bitmap, BitmapSource bitmapSource, ArrayList results) {
	FilterPipeline.applyAll(bitmap, createFilters(), new ResultCollector(results));
}

/**
 * The 19 filters in the order of the effects row; the editor's effect i is filter i.
 */
public static List createFilters() {
	List filters = new LinkedList();

	// The point (0.5, 0.5) is used only by the SpotlightFilter below.
	PointF vCenter = new PointF();
		vCenter.x = 0.5F;
		vCenter.y = 0.5F;

	filters.add(new SepiaFilter());
	filters.add(new ContrastFilter());
	filters.add(new VignetteFilter()); 
	filters.add(new GlowFilter(1.6F)); 
	filters.add(new NoiseFilter());
	filters.add(new ColorBalanceFilter());
	filters.add(new BrightnessFilter(0.5F));
	filters.add(new SaturationFilter(0.5F, 1F));
	filters.add(new GradientMapFilter(1F, new float[] { 0.6F, 0.45F, 0.3F, 1.0F }));
	filters.add(new HueFilter(1F));
	// These three matrix filters differ only in which of their three arguments is raised to 1.5
	// while the other two stay at 1.0.
	filters.add(new ColorMatrixFilter(1.5F, 1.0F, 1.0F));
	filters.add(new ColorMatrixFilter(1.0F, 1.5F, 1.0F));
	filters.add(new ColorMatrixFilter(1.0F, 1.0F, 1.5F));
	filters.add(new ExposureFilter(3000.0F, 0.0F));
	filters.add(new SpotlightFilter(vCenter, new float[] { 0.0F, 0.0F, 0.0F }, .3F, .75F)); 
	filters.add(new EdgeFilter());
	filters.add(new SharpenFilter());
	filters.add(new BlurFilter(.3F));
	filters.add(new PixelateFilter(2F));
	return filters;
}

/**
 * Returns a new ARGB bitmap the same size as the input with its corners cut to a 50-pixel radius.
 * It paints an opaque rounded rectangle, then draws the image with SRC_IN so that only pixels
 * where that shape has alpha are kept. The input bitmap is not changed.
 */
public static Bitmap roundCorners(Bitmap image) {
	Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	Paint paint = new Paint();
	Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
	RectF rectF = new RectF(rect);
	float roundPx = 50;
	paint.setAntiAlias(true);
	// Starts from full transparency so that, under SRC_IN, the corner areas outside the rounded
	// rectangle stay transparent.
	canvas.drawARGB(0, 0, 0, 0);
	// Only the alpha of this color matters to SRC_IN. Its RGB values never reach the output.
	paint.setColor(0xff424242);
	canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(image, rect, rect, paint);
	return bitmap;
}

}
