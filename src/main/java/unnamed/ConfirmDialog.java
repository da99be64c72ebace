package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * An AlertDialog whose positive button hands on to a DialogActionListener; the negative button
 * only closes it.
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {
    final AlertDialog dialog;
    final DialogActionListener callback;

    ConfirmDialog(AlertDialog.Builder builder, String positiveText, DialogActionListener callback) {
        this.callback = callback;
        this.dialog = builder.setPositiveButton(positiveText, this).create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onClick(this, DialogOption.POSITIVE);
    }
}
