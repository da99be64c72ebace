package unnamed;

/**
 * A picked picture as a readable file.
 */
public class ChosenImage {
    final String filePath;

    ChosenImage(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
