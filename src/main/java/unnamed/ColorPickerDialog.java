/*
 * Builds a four-column grid of swatch views in the constructor: the initial colour first, then
 * each palette colour that differs from it, so an initial colour from the palette yields 12
 * swatches and any other yields 13. Each swatch carries its colour as its tag, and onClick reads
 * that tag back for the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid of colour swatches. The initial colour comes first with a thick border in its inverse
 * colour; a tap on any swatch hands its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN,
		Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF8800, 0xFF8800FF,
		0xFF884400, 0xFFFF88CC};

private final ColorPickedListener listener;
private final GridLayout grid;
private final float density;

public ColorPickerDialog(Context context, int initialColor, ColorPickedListener listener) {
	super(context);
	this.listener = listener;
	setTitle("Text colour");
	density = context.getResources().getDisplayMetrics().density;
	grid = new GridLayout(context);
	grid.setColumnCount(4);
	addSwatch(initialColor, true);
	for (int color : COLORS) {
		if (color != initialColor) {
			addSwatch(color, false);
		}
	}
	setContentView(grid);
}

private void addSwatch(int color, boolean initial) {
	GradientDrawable swatch = new GradientDrawable();
	swatch.setColor(color);
	// The inverse is made opaque because ~ also flips the alpha byte: white 0xFFFFFFFF gives
	// 0xFF000000, black, and red 0xFFFF0000 gives 0xFF00FFFF, cyan. The initial swatch's border is
	// 4 dp wide, the others 1 dp.
	swatch.setStroke((int) (density * (initial ? 4 : 1)), initial ? ~color | 0xFF000000 : Color.GRAY);
	View view = new View(getContext());
	view.setBackground(swatch);
	view.setTag(color);
	view.setOnClickListener(this);
	GridLayout.LayoutParams params = new GridLayout.LayoutParams();
	// Swatches are 48 dp with 4 dp margins: at density 2 that is 96 px with 8 px margins.
	params.width = params.height = (int) (48 * density);
	params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
	grid.addView(view, params);
}

@Override
public void onClick(View view) {
	listener.colorPicked((Integer) view.getTag());
	dismiss();
}
}
