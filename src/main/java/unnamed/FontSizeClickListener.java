package unnamed;

import android.view.View;
import android.widget.AdapterView;

import smart.photoapp.pipcamera.TextActivity;

/**
 * The size pictures are text_22 to text_98 in steps of 4, so position p picks size 22 + 4p.
 */
public class FontSizeClickListener implements AdapterView.OnItemClickListener {

final TextActivity activity;

public FontSizeClickListener(TextActivity activity) {
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	TextActivity.textSize = 22 + 4 * position;
	TextActivity.editText.setTextSize(TextActivity.textSize);
}
}
