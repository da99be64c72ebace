/*
 * Handles a tap in the mask gallery by swapping the picture-in-picture mask and frame. It clears
 * the mask frame's child views and drops the previous pair of drawables. It then loads the mask
 * and frame resources for the tapped position, applies the mask to the mask frame and the frame as
 * the outer background. Finally it puts a fresh BlurredImageView of the working bitmap inside the
 * mask frame. All of this state lives on the BlurActivity and is reached through its static
 * accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import smart.photoapp.pipcam_complite.R;
import smart.photoapp.pipcamera.BlurActivity;

public class EffectItemClickListener implements AdapterView.OnItemClickListener {

final BlurActivity activity;

public EffectItemClickListener(BlurActivity activity) {
	this.activity = activity;
}

/**
 * Called on the UI thread for each tap. The steps must run in this order: clear the old preview,
 * choose the drawables, apply them, then add the new preview.
 */
@Override
public void onItemClick(AdapterView parent, View view, int position, long id) {
	// Removes the preview view added by the previous tap, so the mask frame never holds more than
	// one preview at a time.
	BlurActivity.getMaskFrame(activity).removeAllViews();
	BlurActivity.getMaskFrame(activity).refreshDrawableState();

	// The old pair is cleared only when both drawables are set. If just one is set, it stays until
	// a position from 0 to 29 replaces both.
	if (BlurActivity.getMaskDrawable(activity) != null && BlurActivity.getFrameDrawable(activity) != null) {
		BlurActivity.setMaskDrawable(activity, null);
		BlurActivity.setFrameDrawable(activity, null);

		// Requests a collection after dropping the old drawables, before the next pair of
		// drawables is loaded.
		System.gc();
	}

	// Position p uses resources pip(p+1)mask and pip(p+1). For example, position 4 sets pip5mask
	// as the mask and pip5 as the frame. Positions from 0 to 29 are mapped. For any other position
	// nothing is loaded here, so whatever the clearing step left is applied below, which is null
	// for both after a full clear.
	if (position == 0) {
		// The mask and the frame are always set together, so each pair comes from the same
		// picture-in-picture design.
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip1mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip1));
	} else if (position == 1) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip2mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip2));
	} else if (position == 2) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip3mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip3));
	} else if (position == 3) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip4mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip4));
	} else if (position == 4) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip5mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip5));
	} else if (position == 5) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip6mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip6));
	} else if (position == 6) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip7mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip7));
	} else if (position == 7) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip8mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip8));
	} else if (position == 8) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip9mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip9));
	} else if (position == 9) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip10mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip10));
	} else if (position == 10) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip11mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip11));
	} else if (position == 11) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip12mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip12));
	} else if (position == 12) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip13mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip13));
	} else if (position == 13) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip14mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip14));
	} else if (position == 14) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip15mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip15));
	} else if (position == 15) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip16mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip16));
	} else if (position == 16) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip17mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip17));
	} else if (position == 17) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip18mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip18));
	} else if (position == 18) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip19mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip19));
	} else if (position == 19) {
		// Position 19 maps to the two-digit pip20 resources, following the same p+1 rule as the
		// single-digit cases.
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip20mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip20));
	} else if (position == 20) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip21mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip21));
	} else if (position == 21) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip22mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip22));
	} else if (position == 22) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip23mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip23));
	} else if (position == 23) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip24mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip24));
	} else if (position == 24) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip25mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip25));
	} else if (position == 25) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip26mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip26));
	} else if (position == 26) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip27mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip27));
	} else if (position == 27) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip28mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip28));
	} else if (position == 28) {
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip29mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip29));
	} else if (position == 29) {
		// Position 29, the last mapped position, uses pip30mask and pip30.
		BlurActivity.setMaskDrawable(activity, activity.getResources().getDrawable(R.drawable.pip30mask));
		BlurActivity.setFrameDrawable(activity, activity.getResources().getDrawable(R.drawable.pip30));
	}

	
	// Reads the mask back from the activity rather than from the branch above, so the mask frame
	// always gets the current value, including null.
	BlurActivity.getMaskFrame(activity).setmDrawableMask(BlurActivity.getMaskDrawable(activity));
	// The frame drawable becomes the background of the outer view that surrounds the masked area.
	BlurActivity.getOutsideFrame(activity).setBackgroundDrawable(BlurActivity.getFrameDrawable(activity));

	// A new preview view is built from the working bitmap on every tap, using the application
	// context. It is stored on the activity so that the following line and other code can reach
	// it.
	BlurActivity.setPreviewView(activity, new BlurredImageView(activity.getApplicationContext(), BlurActivity.getWorkingBitmap(activity)));
	// Added only after the new mask is set on the frame, so the preview is drawn through the mask
	// that was just chosen.
	BlurActivity.getMaskFrame(activity).addView(BlurActivity.getPreviewView(activity));
}

}
