/**
 * The look of one component: padding, margin, colours, border and background painter. Sides are
 * 0 top, 1 left, 2 bottom and 3 right. A background of -1 is transparent.
 */
public final class Style {
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];
    private int background;
    private int foreground;
    private Drawable painter;
    private Border border;

    Style(int background, int foreground, int padding) {
        this.background = background;
        this.foreground = foreground;
        this.setPadding(padding);
    }

    /**
     * In right-to-left the left and right sides swap.
     */
    public int getPadding(boolean rtl, int side) {
        return this.padding[rtl && side % 2 == 1 ? 4 - side : side];
    }

    public int getMargin(boolean rtl, int side) {
        return this.margin[rtl && side % 2 == 1 ? 4 - side : side];
    }

    public int getRawPadding(int side) {
        return this.padding[side];
    }

    public void setPadding(int all) {
        this.setPadding(all, all, all, all);
    }

    public void setPadding(int top, int left, int bottom, int right) {
        this.padding[0] = top;
        this.padding[1] = left;
        this.padding[2] = bottom;
        this.padding[3] = right;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setBackground(int color) {
        this.background = color;
    }

    /**
     * The painter draws the background instead of the colour.
     */
    public void setBackground(Drawable painter) {
        this.painter = painter;
    }

    public void setForeground(int color) {
        this.foreground = color;
    }

    int getBackground() {
        return this.background;
    }

    int getForeground() {
        return this.foreground;
    }

    /**
     * Fills the area with the painter or the colour, then draws the border.
     */
    void paintBackground(Graphics2 g, int x, int y, int width, int height) {
        if(this.painter != null) {
            this.painter.drawTooltip(g, new PaintContext(x, y, width, height));
        } else if(this.background != -1) {
            g.setColor(this.background);
            g.fillRect(x, y, width, height);
        }
        if(this.border != null) {
            this.border.paint(g, x, y, width, height);
        }
    }
}
