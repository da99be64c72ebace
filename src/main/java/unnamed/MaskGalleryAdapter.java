/*
 * Supplies the mask gallery with one ImageView per entry in the activity's preview-thumbnail
 * array. Each item and id is simply its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import smart.photoapp.pipcamera.BlurActivity;

public class MaskGalleryAdapter extends BaseAdapter {

final BlurActivity activity;

public MaskGalleryAdapter(BlurActivity activity, Context context) {
	this.activity = activity;
	this.context = context;
}

private Context context;
/**
 * Defaults to 0 until set from outside, and is applied as every item's background. A value of 0
 * gives no background.
 */
int backgroundRes;

@Override
public int getCount() {
	return BlurActivity.getPreviewThumbs(activity).length;
}

@Override
public Object getItem(int position) {
	return position;
}

@Override
public long getItemId(int position) {
	return position;
}

// create a new ImageView for each item referenced by the Adapter
@Override
public View getView(int position, View convertView, ViewGroup parent) {
	// A new view is made for each call and convertView is not reused, so scrolling creates views
	// again.
	ImageView imageView = new ImageView(context);
	imageView.setImageResource(BlurActivity.getPreviewThumbs(activity)[position]);
	imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	imageView.setBackgroundResource(backgroundRes);
	
	return imageView;
}
}
