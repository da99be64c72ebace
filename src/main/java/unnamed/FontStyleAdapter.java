/*
 * Serves an array of drawable resource ids to a Gallery, one picture per position: the count is
 * the array length, each item is the id itself and each item id is its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import smart.photoapp.pipcamera.TextActivity;

/**
 * One image view per font style picture. FontSizeAdapter reuses it over the size pictures.
 */
public class FontStyleAdapter extends BaseAdapter {

final TextActivity activity;
private final Context context;
private final Integer[] pictures;

public FontStyleAdapter(TextActivity activity, Context context) {
	this(activity, context, activity.fontDrawables);
}

/**
 * Keeps the array reference as given; the public constructor passes the activity's font pictures.
 */
FontStyleAdapter(TextActivity activity, Context context, Integer[] pictures) {
	this.activity = activity;
	this.context = context;
	this.pictures = pictures;
}

@Override
public int getCount() {
	return pictures.length;
}

@Override
public Object getItem(int position) {
	return pictures[position];
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	// A new view is built on every call and convertView is ignored, so no view is recycled.
	ImageView imageView = new ImageView(context);
	imageView.setImageResource(pictures[position]);
	imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	return imageView;
}
}
