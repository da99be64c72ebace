package unnamed;

import android.content.Context;

import smart.photoapp.pipcamera.TextActivity;

/**
 * The same gallery of pictures as FontStyleAdapter, over the text size pictures.
 */
public class FontSizeAdapter extends FontStyleAdapter {

public FontSizeAdapter(TextActivity activity, Context context) {
	super(activity, context, activity.textDrawables);
}
}
