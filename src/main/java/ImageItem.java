/*
 * Sizes and paints an optional image followed by a text on one line inside the style's padding.
 * getContentWidth serves both the preferred size and paint, so both count the same 2-unit gap
 * between image and text.
 */
import javax.microedition.lcdui.Font;

/**
 * A label: an image, a text after it, or both. Alignment 4 centres the content, 3 puts it at the
 * right end, anything else at the left.
 */
public class ImageItem extends Component {
    private String text;
    private Image image;
    private int alignment = 1;
    private Font font = Font.getDefaultFont();

    public ImageItem() {
        this("");
    }

    public ImageItem(String text) {
        // Null becomes empty here and in setText, so text is never null.
        this.text = text == null ? "" : text;
        this.setStyleName("Label");
    }

    public ImageItem(Image image) {
        this("");
        this.image = image;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public Font getFont() {
        return this.font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    private int getContentWidth() {
        int width = this.image == null ? 0 : this.image.getWidth();
        if(this.text.length() > 0) {
            // The gap counts only when both parts exist: a 16-wide image and a 40-wide text give
            // 58; text alone gives 40.
            width += (width > 0 ? 2 : 0) + this.font.stringWidth(this.text);
        }
        return width;
    }

    protected Dimension calcPreferredSize() {
        Dimension padding = super.calcPreferredSize();
        int height = Math.max(this.image == null ? 0 : this.image.getHeight(), this.text.length() > 0 ? this.font.getHeight() : 0);
        return new Dimension(padding.getWidth() + this.getContentWidth(), padding.getHeight() + height);
    }

    public void paint(Graphics2 g) {
        super.paint(g);
        Style style = this.getStyle();
        int x = this.getX() + style.getPadding(false, 1);
        // Room left inside the padding: width 100, padding 4 and 4, content 58 leave 34, so
        // centring adds 17; wider content makes it negative.
        int free = this.getWidth() - style.getPadding(false, 1) - style.getPadding(false, 3) - this.getContentWidth();
        if(this.alignment == 4) {
            x += free / 2;
        } else if(this.alignment == 3) {
            x += free;
        }
        int y = this.getY() + style.getPadding(false, 0);
        if(this.image != null) {
            this.image.render(g, g.getNative(), x, y);
            // The text starts 2 past the image, as getContentWidth counts.
            x += this.image.getWidth() + 2;
        }
        g.setFont(this.font);
        g.setColor(style.getForeground());
        // Drawn even when empty; y is the text's top, since Graphics2 anchors text there.
        g.drawString(this.text, x, y);
    }
}
