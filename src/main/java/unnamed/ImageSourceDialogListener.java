/*
 * Handles a choice in the Select Image dialog that SelectImageListener builds; that listener
 * passes in itself, its builder and the item array. Foreground and Background set the activity's
 * two picking flags so that exactly one is true, which later decides BlurImageLoader's branch.
 * Each of them opens the image chooser only when the activity's ready flag is set. Any other item
 * clears both flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;

import smart.photoapp.pipcamera.BlurActivity;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final SelectImageListener parent;
    final CharSequence[] items;
    final AlertDialog.Builder builder;

    ImageSourceDialogListener(SelectImageListener parent, AlertDialog.Builder builder, CharSequence[] items) {
        this.parent = parent;
        this.builder = builder;
        this.items = items;
    }

    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        this.builder.setTitle(items[which]);
        // Reference comparison; it matches because items holds the same literals written here and
        // in SelectImageListener, and Java interns string literals.
        if (items[which] == "Foreground") {
            // Foreground sets pickingForeground to true and pickingBackground to false. These flags
            // choose the branch BlurImageLoader takes.
            BlurActivity.setPickingForeground(parent.activity,true);
            BlurActivity.setPickingBackground(parent.activity,false);
            // When ready is false the flags stay set, but no chooser opens.
            if (parent.activity.ready) {
                BlurActivity.launchImageChooser(parent.activity);
                return;
            }
            return;
        }
        if (items[which] == "Background") {
            // Background sets pickingBackground to true and pickingForeground to false, which selects
            // the bitmap-copy branch in BlurImageLoader.
            BlurActivity.setPickingForeground(parent.activity,false);
            BlurActivity.setPickingBackground(parent.activity, true);
            if (parent.activity.ready) {
                BlurActivity.launchImageChooser(parent.activity);
                return;
            }
            return;
        }
        // Cancel, or any other item, leaves neither flag set, so BlurImageLoader would store
        // nothing for a later load.
        BlurActivity.setPickingForeground(parent.activity,false);
        BlurActivity.setPickingBackground(parent.activity,false);
    }
}
