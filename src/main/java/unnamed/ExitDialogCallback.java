/*
 * Closes the home activity when the confirm dialog's positive button is pressed, whatever option
 * is passed.
 */
package unnamed;

import smart.photoapp.pipcamera.MainActivity;

public class ExitDialogCallback implements DialogActionListener {
    final MainActivity activity;

    public ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(ConfirmDialog dialog, DialogOption option) {
        activity.finish();
    }
}
