package unnamed;

import android.app.AlertDialog;
import android.view.View;

import smart.photoapp.pipcamera.BlurActivity;

/**
 * Click handler that hides every editing panel and gallery, then opens a Select Image dialog
 * offering Foreground, Background and Cancel. ImageSourceDialogListener handles the choice; it
 * receives this listener so it can reach the activity, along with the builder and item array.
 */
public class SelectImageListener implements View.OnClickListener {
    final BlurActivity activity;

    public SelectImageListener(BlurActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BlurActivity.getFramesGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getEffectsLayout(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getEffectsGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getBokehGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getVintageGallery(activity).setVisibility(View.INVISIBLE);
        BlurActivity.getFilterGalleryBackground(activity).setVisibility(View.INVISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(BlurActivity.getContext(activity));
        builder.setTitle("Select Image");
        // These literals must stay identical to the ones ImageSourceDialogListener compares by
        // reference; changing the text on one side breaks the match.
        final CharSequence[] items = new CharSequence[]{"Foreground", "Background", "Cancel"};
        builder.setItems(items, new ImageSourceDialogListener(this, builder, items));
        builder.create();
        builder.show();
    }
}
