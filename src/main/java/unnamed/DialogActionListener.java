package unnamed;

/**
 * Called when the positive button of a ConfirmDialog is pressed.
 */
public interface DialogActionListener {
    void onClick(ConfirmDialog dialog, DialogOption option);
}
