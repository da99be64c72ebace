package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A sticker or text bitmap laid over the picture. It starts centred, at most a third of the device
 * width and height, and in editing mode, which draws a border around it. One finger drags it; two
 * fingers scale and rotate it. Touching it starts editing again, reset() ends it, and a tap that
 * does not move goes to the click listener.
 */
public class StickerView extends View {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean editing = true;
    private boolean moved;
    private float downX, downY, lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, Bitmap bitmap, int deviceWidth, int deviceHeight) {
        super(context);
        this.bitmap = bitmap;
        float scale = Math.min(1f, Math.min(deviceWidth / 3f / bitmap.getWidth(), deviceHeight / 3f / bitmap.getHeight()));
        // Without a device size (0 when it could not be read) the bitmap keeps its own size.
        matrix.setScale(scale > 0 ? scale : 1f, scale > 0 ? scale : 1f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF33B5E5);
    }

    public void reset() {
        editing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(centre);
            matrix.postTranslate(w / 2f - centre[0], h / 2f - centre[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if (editing) {
            // The canvas is scaled with the sticker, so divide to keep the border about 3 px wide.
            borderPaint.setStrokeWidth(3f / matrix.mapRadius(1f));
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), borderPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapPoints(point);
            if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth() || point[1] > bitmap.getHeight()) {
                return false; // outside the bitmap: let the picture below have it
            }
            editing = true;
            moved = false;
            downX = event.getX();
            downY = event.getY();
            invalidate();
        }
        // Follow the first two fingers that stay down; a lifting finger is still in its own event.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int a = lifted == 0 ? 1 : 0;
        int b = a + 1 == lifted ? a + 2 : a + 1;
        boolean two = b < event.getPointerCount();
        float x = two ? (event.getX(a) + event.getX(b)) / 2 : event.getX(a);
        float y = two ? (event.getY(a) + event.getY(b)) / 2 : event.getY(a);
        float dx = two ? event.getX(b) - event.getX(a) : 0;
        float dy = two ? event.getY(b) - event.getY(a) : 0;
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (distance > 0 && lastDistance > 0) {
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
            invalidate();
        }
        moved = moved || two || Math.hypot(x - downX, y - downY) > touchSlop;
        if (action == MotionEvent.ACTION_UP && !moved) {
            performClick();
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
