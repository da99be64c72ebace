/*
 * Collects the dialog's texts through chained setters, each returning the same builder, and reads
 * them only in build(), which wraps a fresh platform AlertDialog.Builder and passes it to
 * ConfirmDialog along with the positive text and callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds a ConfirmDialog: a title, a message, a positive and a negative button.
 */
public class DialogBuilder {
    final Context context;
    /**
     * The title and the negative label are string resource ids, while the content and the positive
     * text are literal strings.
     */
    int title;
    String content;
    String positiveText;
    int negativeText;
    DialogActionListener callback;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder title(int title) {
        this.title = title;
        return this;
    }

    public DialogBuilder content(String content) {
        this.content = content;
        return this;
    }

    public DialogBuilder positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder negativeText(int negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder callback(DialogActionListener callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialog build() {
        return new ConfirmDialog(new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNegativeButton(negativeText, null), positiveText, callback);
    }
}
