package unnamed;

/**
 * Told, off the UI thread, what ImageChooserManager made of the picked picture.
 */
public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onImagesChosen(ChosenImages images);

    void onError(String message);
}
