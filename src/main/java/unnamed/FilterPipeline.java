package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/** Runs filters on a bitmap in list order and hands each new result to a callback. */
class FilterPipeline {
    static void applyAll(Bitmap bitmap, List filters, ResultCallback callback) {
        for (Object filter : filters) {
            callback.onResult(((BitmapSource) filter).filter(bitmap));
        }
    }
}
