/*
 * Image view that is always as tall as it is wide.
 */
package smart.photoapp.pipcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/* Custom view class for Square image view*/
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Override onMeasure method to create square views
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally, then reuses the width as the height, so a view measured 200x120 ends
        // up 200x200 whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
