import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * An image of the toolkit; this class wraps a phone image. Subclasses that keep their pixels
 * otherwise pass null and override what reads them.
 */
public class Image {
    private static final Hashtable loaded = new Hashtable();
    private javax.microedition.lcdui.Image image;
    private boolean opaque;
    private Hashtable scaledCache;

    public Image(Object image) {
        this.image = (javax.microedition.lcdui.Image)image;
    }

    /**
     * An image resource of the application, read once and then shared.
     */
    public static Image load(String path) throws IOException {
        Image image = (Image)loaded.get(path);
        if(image == null) {
            image = new Image(javax.microedition.lcdui.Image.createImage(path));
            loaded.put(path, image);
        }
        return image;
    }

    public static Image decode(byte[] data, int offset, int length) {
        return new Image(javax.microedition.lcdui.Image.createImage(data, offset, length));
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    /**
     * A copy of the given size, each pixel taken from the nearest source pixel. The same size
     * gives this image, and each size is made once.
     */
    public Image scaled(int width, int height) {
        if(width == this.getWidth() && height == this.getHeight()) {
            return this;
        }
        Dimension size = new Dimension(width, height);
        Image result = this.prepareScale(size);
        if(result == null) {
            int[] source = new int[this.getWidth() * this.getHeight()];
            this.getPixels(source, 0, 0, 0, this.getWidth(), this.getHeight());
            int[] pixels = new int[width * height];
            for(int i = 0; i < pixels.length; i++) {
                pixels[i] = source[(i / width) * this.getHeight() / height * this.getWidth() + (i % width) * this.getWidth() / width];
            }
            result = new Image(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, true));
            this.finishScale(size, result);
        }
        return result;
    }

    /**
     * Makes this image itself the given size.
     */
    public void setScale(int width, int height) {
        this.image = this.scaled(width, height).image;
    }

    public Image getSubImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] pixels = new int[width * height];
        this.getPixels(pixels, 0, x, y, width, height);
        return new Image(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, processAlpha));
    }

    /**
     * The ARGB pixels of an area, width pixels a row, from offset on.
     */
    void getPixels(int[] buffer, int offset, int x, int y, int width, int height) {
        this.image.getRGB(buffer, offset, width, x, y, width, height);
    }

    protected void render(Graphics2 g, Object nativeGraphics, int x, int y) {
        ((Graphics)nativeGraphics).drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * A still image is its own only frame.
     */
    public Image getFrame(int index) {
        return this;
    }

    public Image getRow(int y) {
        return this.getSubImage(0, y, this.getWidth(), 1, true);
    }

    public Image getColumn(int x) {
        return this.getSubImage(x, 0, 1, this.getHeight(), true);
    }

    public boolean isOpaque() {
        return this.opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    /**
     * The copy of that size already made, or null.
     */
    Image prepareScale(Dimension size) {
        return this.scaledCache == null ? null : (Image)this.scaledCache.get(size);
    }

    void finishScale(Dimension size, Image result) {
        if(this.scaledCache == null) {
            this.scaledCache = new Hashtable();
        }
        this.scaledCache.put(size, result);
    }
}
