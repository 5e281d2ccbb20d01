/**
 * Draws a frame around a component's bounds. A Style without one draws no frame.
 */
public interface Border {
    void paint(Graphics2 g, int x, int y, int width, int height);
}
