package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import smart.photoapp.pipcamera.TextActivity;

/**
 * The picked style becomes the text typeface. The app ships no font files, so each of the ten
 * style pictures maps to a platform typeface that looks different from the others.
 */
public class FontStyleClickListener implements AdapterView.OnItemClickListener {

private static final Typeface[] TYPEFACES = {
		Typeface.create("sans-serif", Typeface.BOLD),
		Typeface.create("casual", Typeface.NORMAL),
		Typeface.create("cursive", Typeface.NORMAL),
		Typeface.create("monospace", Typeface.NORMAL),
		Typeface.create("sans-serif-light", Typeface.ITALIC),
		Typeface.create("serif", Typeface.ITALIC),
		Typeface.create("sans-serif-condensed", Typeface.BOLD),
		Typeface.create("serif-monospace", Typeface.NORMAL),
		Typeface.create("sans-serif-medium", Typeface.NORMAL),
		Typeface.create("sans-serif-smallcaps", Typeface.NORMAL)};

final TextActivity activity;

public FontStyleClickListener(TextActivity activity) {
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	TextActivity.fontTypeface = TYPEFACES[position];
	TextActivity.editText.setTypeface(TextActivity.fontTypeface);
}
}
