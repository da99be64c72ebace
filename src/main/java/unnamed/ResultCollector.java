/*
 * Stores a rounded-corner copy of each reported bitmap in the shared list and recycles the
 * original to free its pixels.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

class ResultCollector implements ResultCallback {
	private final ArrayList results;

	ResultCollector(ArrayList results) {
		this.results = results;
	}

	public void addResult(Bitmap bitmap) {
		Bitmap roundBitmap;
		// The rounding must happen before the recycle below, because roundCorners draws from the
		// original pixels.
		roundBitmap = BitmapEffects.roundCorners(bitmap);
		
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		
		this.results.add(roundBitmap);
	}

	@Override
	public void onResult(Object bitmap) {
		this.addResult((Bitmap) bitmap);
	}
}
