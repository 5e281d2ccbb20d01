/**
 * A width and a height. Equal sizes are equal keys, so a Dimension can key a cache of scaled
 * images.
 */
public final class Dimension {
    private final int width;
    private final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean equals(Object other) {
        return other instanceof Dimension && ((Dimension)other).width == this.width && ((Dimension)other).height == this.height;
    }

    public int hashCode() {
        return this.width * 31 + this.height;
    }
}
