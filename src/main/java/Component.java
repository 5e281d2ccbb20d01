/**
 * Base of the toolkit's widgets: bounds relative to the parent, a preferred size, a Style and the
 * key and pointer hooks. A component paints itself at its own x and y in its parent's coordinates.
 */
public class Component {
    private int x;
    private int y;
    private int width;
    private int height;
    private int preferredW = -1;
    private int preferredH = -1;
    private Style style;
    Container parent;

    public Component() {
        this.setStyleName("Component");
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A size set with setPreferredW wins; otherwise the component computes it.
     */
    public int getPreferredW() {
        return this.preferredW >= 0 ? this.preferredW : this.calcPreferredSize().getWidth();
    }

    public void setPreferredW(int preferredW) {
        this.preferredW = preferredW;
    }

    public int getPreferredH() {
        return this.preferredH >= 0 ? this.preferredH : this.calcPreferredSize().getHeight();
    }

    public void setPreferredH(int preferredH) {
        this.preferredH = preferredH;
    }

    /**
     * The padding alone; subclasses add their content.
     */
    protected Dimension calcPreferredSize() {
        return new Dimension(this.style.getPadding(false, 1) + this.style.getPadding(false, 3), this.style.getPadding(false, 0) + this.style.getPadding(false, 2));
    }

    public Style getStyle() {
        return this.style;
    }

    /**
     * Replaces the style by the theme's style of that name.
     */
    public void setStyleName(String name) {
        this.style = ThemeManager.getInstance().getStyle(name);
    }

    public boolean isRTL() {
        return false;
    }

    public boolean acceptsFocus() {
        return false;
    }

    public void paint(Graphics2 g) {
        this.style.paintBackground(g, this.x, this.y, this.width, this.height);
    }

    public void repaint() {
        if(AppInit.getInstance() != null) {
            AppInit.getInstance().repaint();
        }
    }

    public void keyPressed(int keyCode) {
    }

    /**
     * x and y are on the screen, not in the component.
     */
    public void pointerPressed(int x, int y) {
    }

    int getAbsoluteX() {
        return this.parent == null ? this.x : this.parent.getAbsoluteX() + this.x;
    }

    int getAbsoluteY() {
        return this.parent == null ? this.y : this.parent.getAbsoluteY() + this.parent.getContentY() + this.y;
    }
}
