package unnamed;

/**
 * A sticker thumbnail of the sticker screen's menu and its name.
 */
public class StickerItem {
    final Integer drawableId;
    final String name;

    public StickerItem(Integer drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }
}
