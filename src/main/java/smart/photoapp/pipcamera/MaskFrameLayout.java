/*
 * Frame layout that masks its children with a drawable. After the children draw, a bitmap rendered
 * from the mask drawable at the layout's measured size is drawn over them with a Porter-Duff mode.
 * The mode is DST_IN unless setMode changes it, so only the parts under the mask's opaque pixels
 * stay visible. The mask bitmap is cached and rendered again whenever it is missing or its size no
 * longer matches the layout. A software layer is set so the transfer mode blends with the
 * children's pixels.
 */
package smart.photoapp.pipcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MaskFrameLayout extends FrameLayout{
    private Drawable maskDrawable=null;
    /**
     * Cached rendering of maskDrawable; null until the layout has both a size and a drawable.
     */
    private Bitmap maskBitmap=null;
    private Paint maskPaint=null;
    private PorterDuffXfermode xfermode =null;
    public MaskFrameLayout(Context context) {
        super(context);
        maskPaint=createPaint();
    }
    public MaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint=createPaint();
    }
    public Drawable getmDrawableMask() {
        return maskDrawable;
    }
    public void setmDrawableMask(Drawable drawable) {
        this.maskDrawable = drawable;
        // Rendered at the current measured size; dispatchDraw renders it again when the size changes.
        this.maskBitmap = renderMask(drawable);
    }
    public MaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint=createPaint();
    }

    /**
     * Does not redraw; dispatchDraw puts the mode on the paint on the next draw.
     */
    public void setMode(PorterDuffXfermode xfermode){
        this.xfermode = null;
        this.xfermode=xfermode;
    }

    private Paint createPaint(){
        // Also stores the default DST_IN mode in xfermode, so every constructor starts with it.
        xfermode =new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /* ---Render this layout with a software layer---*/
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        paint.setXfermode(xfermode);
        return paint;
    }
    private Bitmap renderMask(Drawable drawable){
        // Returns null when there is no drawable or the layout is not yet measured, for example
        // when setmDrawableMask runs before layout; dispatchDraw then tries again.
        if(drawable!=null && getMeasuredWidth()>0 && getMeasuredHeight()>0) {
            Bitmap maskBmp = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskBmp);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
            return maskBmp;
        }
        return null;
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // For example, a 300x300 mask left over after the layout resized to 300x400 is rendered
        // again at 300x400.
        if(maskBitmap==null || maskBitmap.getWidth()!=getMeasuredWidth() || maskBitmap.getHeight()!=getMeasuredHeight()){
            maskBitmap=renderMask(maskDrawable);
        }
        if(maskBitmap!=null && maskPaint!=null){
            /* ---Apply the set mode, by default DST_IN: draw only where the mask's opaque pixels overlap for all the views in the Frame layout.---*/
            maskPaint.setXfermode(xfermode);
            /* ---Start drawing the mask---*/
            canvas.drawBitmap(maskBitmap, 0, 0,maskPaint);
        }
    }
}
