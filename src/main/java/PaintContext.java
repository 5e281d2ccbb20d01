/**
 * The area being painted, in the coordinates of the Graphics2 it is painted with.
 */
public final class PaintContext {
    final int x;
    final int y;
    final int width;
    final int height;

    PaintContext(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
