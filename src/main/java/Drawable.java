/**
 * Paints over an area, such as a component's background or a tooltip.
 */
public interface Drawable {
    void drawTooltip(Graphics2 g, PaintContext context);
}
