/**
 * An immutable palette image: each pixel is a byte index into an ARGB palette, expanded to ARGB
 * only when it is rendered, copied out or converted. Opacity is decided once in the constructor
 * from the palette's alpha values. Scaling uses nearest-neighbour sampling in fixed point, and
 * sub-images and scaled copies share the same palette array. Rotation and drawing into the image
 * throw a runtime exception.
 */
public class IndexedImage extends Image {
    private int width;
    private int height;
    byte[] pixels;
    int[] palette;
    /**
     * Scratch buffer for up to three rows of ARGB pixels, shared by all instances and grown by
     * render when an image is wider.
     */
    static int[] rowBuffer;

    public IndexedImage(int width, int height, int[] palette, byte[] pixels) {
        super(null);

        this.width = width;
        this.height = height;
        this.palette = palette;
        this.pixels = pixels;

        // The image counts as opaque only when every palette entry has full alpha, and a null
        // palette counts as not opaque.
        if (this.palette != null) {
           int i = 0;
           while(true) {
              if (i >= this.palette.length) {
                 this.setOpaque(true);
                 break;
              }

              if ((this.palette[i] & 0xFF000000) != 0xFF000000) {
                 this.setOpaque(false);
                 break;
              }

              ++i;
           }
        } else {
           this.setOpaque(false);
        }

    }

    public final Image getSubImage(int x, int y, int w, int h, boolean relative) {
    	byte[] subpixels = new byte[w * h];

       for(int i = 0; i < subpixels.length; ++i) {
          // E.g. w=4, i=6 gives row 1, column 2. The palette array is shared with the subimage.
          int row = i / w;
          int column = i % w;
          // Offsets use this image's full row width, and there is no bounds check, so the
          // rectangle must lie inside this image.
          int index = x + column + (y + row) * this.width;
          subpixels[i] = this.pixels[index];
       }

       return new IndexedImage(w, h, this.palette, subpixels);
    }

    public final Image rotate(int i) {
       throw new RuntimeException("The rotate method is not supported by indexed images at the moment");
    }

    public final Graphics2 getGraphics() {
       throw new RuntimeException("Indexed image objects are immutable");
    }

    final void getPixels(int[] rgbData, int offset, int x, int y, int w, int h) {
       // Index of the region's first pixel. Output rows are packed w wide into rgbData from
       // offset, while the source index moves on by the full image width for each row.
       int index = y * this.width + x;

       for(int i = 0; i < h; ++i) {
          int rowOffset = i * w;

          for(int j = 0; j < w; ++j) {
             // Masking with 255 turns the signed byte into a palette index from 0 to 255.
             int colorIndex = this.pixels[index + j] & 255;
             int rgb = this.palette[colorIndex];
             rgbData[offset + rowOffset + j] = rgb;
          }

          index += this.width;
       }

    }

    protected void render(Graphics2 g, Object unused, int x, int y) {
       // Pixels are expanded and drawn three rows at a time, so the buffer needs three image
       // widths.
       if (rowBuffer == null || rowBuffer.length < this.width * 3) {
          rowBuffer = new int[this.width * 3];
       }

       int clipTop = g.getClipY();
       int clipBottom = clipTop + g.getClipHeight();
       int startrow = 0;
       int endrow = this.height;
       // Rows outside the clip's vertical range are skipped, e.g. clip top 50 with y 20 starts at
       // row 30.
       if (clipTop > y) {
          startrow = clipTop - y;
       }

       if (clipBottom < y + this.height) {
          endrow = clipBottom - y;
       }

       for(int step = startrow; step < endrow; step += 3) {
          int offset = step * this.width;
          // The last chunk can have fewer than three rows, e.g. height 10 leaves a single row at
          // step 9.
          int numrows = Math.min(3, this.height - step);
          int length = this.width * numrows;

          for(int i = 0; i < length; ++i) {
             int colorIndex = this.pixels[i + offset] & 255;
             int rgb = this.palette[colorIndex];
             rowBuffer[i] = rgb;
          }

          g.drawRGB(rowBuffer, 0, x, y + step, this.width, numrows, true);
       }

    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public void setScale(int width, int height) {
    	// The scaled copy is made from the current size before width and height change, because
    	// scalePixels reads them.
    	this.pixels = ((IndexedImage)scaled(width, height)).pixels;
        this.width = width;
        this.height = height;
    }

    public Image scaled(int width, int height) {
       if (this.width == width && this.height == height) {
          return this;
       } else {
          Dimension size = new Dimension(width, height);
          this.prepareScale(size);
          Image result = new IndexedImage(width, height, this.palette, this.scalePixels(this.pixels, width, height));
          this.finishScale(size, result);
          return result;
       }
    }

    final byte[] scalePixels(byte[] srcPixels, int width, int height) {
       if (this.width == width && this.height == height) {
          return srcPixels;
       } else {
          byte[] pix = new byte[width * height];
          // These are 16.16 fixed-point steps. Sampling starts half a step in, e.g. width 100 to
          // 50 picks columns 1, 3, 5, ...
          int rowStep = (this.height << 16) / height;
          int columnStep = (this.width << 16) / width;
          int srcX = columnStep / 2;
          int srcY = rowStep / 2;

          for(int dstX = 0; dstX < width; ++dstX) {
             // Columns are the outer loop and rows the inner one, so the source row restarts at
             // half a step for each new column.
             int srcColumn = srcX >> 16;

             for(int dstY = 0; dstY < height; ++dstY) {
                int srcRow = srcY >> 16;
                int dst = dstX + dstY * width;
                int src = srcColumn + srcRow * this.width;
                // Indices outside either buffer are skipped, which leaves that destination byte at
                // zero.
                if (dst >= 0 && dst < pix.length && src >= 0 && src < srcPixels.length) {
                   pix[dst] = srcPixels[src];
                }

                srcY += rowStep;
             }

             srcY = rowStep / 2;
             srcX += columnStep;
          }

          return pix;
       }
    }

    final int[] toArgb() {
       int[] rgb = new int[this.width * this.height];

       for(int i = 0; i < rgb.length; ++i) {
          int colorIndex = this.pixels[i] & 255;
          rgb[i] = this.palette[colorIndex];
       }

       return rgb;
    }
}
