/*
 * Wraps one phone Graphics and forwards each call to it, fixing the text anchor and the RGB row
 * length so callers pass only what varies. Container saves the clip through the four getters,
 * narrows it per child with clipRect and restores it with setClip; ImageItem takes getNative to
 * render images.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The painting surface of the toolkit: wraps the phone's Graphics.
 */
public final class Graphics2 {
    private final Graphics graphics;

    Graphics2(Graphics graphics) {
        this.graphics = graphics;
    }

    Graphics getNative() {
        return this.graphics;
    }

    public void setColor(int color) {
        this.graphics.setColor(color);
    }

    public void setFont(Font font) {
        this.graphics.setFont(font);
    }

    public void fillRect(int x, int y, int width, int height) {
        this.graphics.fillRect(x, y, width, height);
    }

    /**
     * Anchored TOP | LEFT, so y is the top of the text, not its baseline.
     */
    public void drawString(String text, int x, int y) {
        this.graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Rows are packed, as the scan length equals width: a 10 by 2 area reads entries offset
     * through offset + 19.
     */
    public void drawRGB(int[] rgb, int offset, int x, int y, int width, int height, boolean processAlpha) {
        this.graphics.drawRGB(rgb, offset, width, x, y, width, height, processAlpha);
    }

    public void translate(int x, int y) {
        this.graphics.translate(x, y);
    }

    public int getClipX() {
        return this.graphics.getClipX();
    }

    public int getClipY() {
        return this.graphics.getClipY();
    }

    public int getClipWidth() {
        return this.graphics.getClipWidth();
    }

    public int getClipHeight() {
        return this.graphics.getClipHeight();
    }

    public void setClip(int x, int y, int width, int height) {
        this.graphics.setClip(x, y, width, height);
    }

    public void clipRect(int x, int y, int width, int height) {
        this.graphics.clipRect(x, y, width, height);
    }
}
