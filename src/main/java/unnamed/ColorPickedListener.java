package unnamed;

import smart.photoapp.pipcamera.TextActivity;

/**
 * Receives the colour picked in ColorPickerDialog and makes it the text colour.
 */
public class ColorPickedListener {

final TextActivity activity;

public ColorPickedListener(TextActivity activity) {
	this.activity = activity;
}

public void colorPicked(int color) {
	TextActivity.textColor = color;
	TextActivity.editText.setTextColor(color);
}
}
