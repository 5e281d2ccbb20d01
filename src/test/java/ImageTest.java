/*
 * Tests IndexedImage, which stores one palette index per pixel, along with ImageLoader and its
 * LazyImage results. PALETTE gives every index its own opaque grey, so colors can state expected
 * pixels as plain index lists. numbered stores 10 * y + x in each pixel, so for images up to 10
 * wide a pixel's index tells its coordinates. The loader tests compare lazy, eager and scaled
 * loads of the same 48x48 resource.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageTest {
    private static final int[] PALETTE = new int[256];

    static {
        for(int i = 0; i < PALETTE.length; i++) {
            // Index i becomes an opaque grey with all three channels equal to i; for example 10
            // gives 0xFF0A0A0A.
            PALETTE[i] = 0xFF000000 | i * 0x010101;
        }
    }

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    /** width x height, pixel (x, y) holding index 10 * y + x. */
    private static IndexedImage numbered(int width, int height) {
        byte[] pixels = new byte[width * height];
        for(int i = 0; i < pixels.length; i++) {
            // For width 4, i = 5 is row 1, column 1, so it gets index 11. The byte cast keeps
            // these values exact only while they stay at or below 127.
            pixels[i] = (byte)(10 * (i / width) + i % width);
        }
        return new IndexedImage(width, height, PALETTE, pixels);
    }

    /**
     * Turns a list of indexes into the ARGB values that toArgb should give for them.
     */
    private static int[] colors(int... indexes) {
        int[] argb = new int[indexes.length];
        for(int i = 0; i < indexes.length; i++) {
            argb[i] = PALETTE[indexes[i]];
        }
        return argb;
    }

    @Test
    public void indexedSubImagePicksItsArea() {
        // Takes the 3x2 area starting at (1, 1) of a 4x3 image: columns 1 to 3 of rows 1 and 2,
        // which are indexes 11, 12, 13 and 21, 22, 23.
        IndexedImage sub = (IndexedImage)numbered(4, 3).getSubImage(1, 1, 3, 2, true);
        assertArrayEquals(colors(11, 12, 13, 21, 22, 23), sub.toArgb());
    }

    @Test
    public void indexedScaledSamplesNearestPixels() {
        IndexedImage image = numbered(3, 2);
        // Scaling to the current size returns the same instance. Doubling 3x2 to 6x4 makes each
        // source pixel cover a 2x2 block.
        assertSame(image, image.scaled(3, 2));
        IndexedImage big = (IndexedImage)image.scaled(6, 4);
        assertEquals(6, big.getWidth());
        assertArrayEquals(colors(0, 0, 1, 1, 2, 2, 0, 0, 1, 1, 2, 2, 10, 10, 11, 11, 12, 12, 10, 10, 11, 11, 12, 12),
                big.toArgb());
    }

    @Test
    public void toArgbReadsIndexesAsUnsigned() {
        // As Java bytes, 200 and 255 are negative; the expected colours show toArgb reads them as
        // indexes 0 to 255.
        IndexedImage image = new IndexedImage(3, 1, PALETTE, new byte[] {5, (byte)200, (byte)255});
        assertArrayEquals(colors(5, 200, 255), image.toArgb());
    }

    @Test
    public void renderDrawsTheRowsInsideTheClip() {
        javax.microedition.lcdui.Image target = javax.microedition.lcdui.Image.createImage(4, 8);
        Graphics2 g = new Graphics2(target.getGraphics());
        // The clip keeps rows 2 to 4. The 2x6 image drawn at (1, 1) covers columns 1 to 2, so only
        // pixels in that 2x3 box change. Each of those gets source pixel (x - 1, y - 1), so (2, 3)
        // gets index 21. Every other pixel keeps the new image's white.
        g.setClip(0, 2, 4, 3);
        numbered(2, 6).render(g, null, 1, 1);
        int[] drawn = new int[32];
        target.getRGB(drawn, 0, 4, 0, 0, 4, 8);
        int white = 0xFFFFFFFF;
        for(int y = 0; y < 8; y++) {
            for(int x = 0; x < 4; x++) {
                boolean inside = y >= 2 && y <= 4 && x >= 1 && x <= 2;
                assertEquals("pixel " + x + "," + y, inside ? PALETTE[10 * (y - 1) + x - 1] : white, drawn[y * 4 + x]);
            }
        }
    }

    @Test
    public void opaqueOnlyWhenEveryPaletteEntryIsOpaque() {
        assertTrue(new IndexedImage(1, 1, new int[] {0xFF112233, 0xFF000000}, new byte[1]).isOpaque());
        assertFalse(new IndexedImage(1, 1, new int[] {0xFF112233, 0x80000000}, new byte[1]).isOpaque());
        // A null palette also counts as not opaque.
        assertFalse(new IndexedImage(1, 1, null, new byte[1]).isOpaque());
    }

    private static int[] pixels(Image image) {
        int[] argb = new int[image.getWidth() * image.getHeight()];
        image.getPixels(argb, 0, 0, 0, image.getWidth(), image.getHeight());
        return argb;
    }

    @Test
    public void lazyLoadMatchesTheDecodedImage() {
        // The lazy load returns a LazyImage with the same 48x48 size and the same pixels as the
        // eager load.
        Image lazy = ImageLoader.load("/res/jet.png", true);
        Image eager = ImageLoader.load("/res/jet.png", false);
        assertTrue(lazy instanceof LazyImage);
        assertEquals(48, lazy.getWidth());
        assertEquals(48, lazy.getHeight());
        assertArrayEquals(pixels(eager), pixels(lazy));
    }

    @Test
    public void lazyScaleOutlivesTheDroppedDecodedCopy() throws Exception {
        Image lazy = ImageLoader.load("/res/jet.png", true);
        lazy.setScale(24, 12);
        // Clears the private imageRef field so the decoded copy is gone. Reading pixels again must
        // still give the 24x12 scale set before the copy was dropped.
        java.lang.reflect.Field copy = LazyImage.class.getDeclaredField("imageRef");
        copy.setAccessible(true);
        copy.set(lazy, null);
        assertArrayEquals(pixels(ImageLoader.load("/res/jet.png", false).scaled(24, 12)), pixels(lazy));
    }

    @Test
    public void loadGivesNullWithoutAResource() {
        assertNull(ImageLoader.load("/res/missing.png", false));
        // A missing classpath resource gives null, and so does a URL that is not a "/" path, even
        // in lazy mode.
        assertNull(ImageLoader.load("http://x/y.png", true));
    }

    @Test
    public void scaledImageHasTheSizeAndIsMadeOnce() {
        Image image = ImageLoader.load("/res/jet.png", false);
        Image half = image.scaled(24, 12);
        assertEquals(24, half.getWidth());
        assertEquals(12, half.getHeight());
        int[] source = pixels(image);
        int[] scaled = pixels(half);
        for(int i = 0; i < scaled.length; i++) {
            // Going from 48x48 to 24x12 takes every 2nd column and every 4th row. Scaled pixel i
            // is at row i / 24 and column i % 24, which maps to source index 4 * row * 48 + 2 *
            // column; for example i = 25 maps to 194.
            assertEquals(source[i / 24 * 4 * 48 + i % 24 * 2], scaled[i]);
        }
        // Asking again for the same size returns the image made the first time.
        assertSame(half, image.scaled(24, 12));
    }
}
