/*
 * An Image that keeps its encoded bytes and decodes them only when pixels or size are needed.
 * Every drawing and query call goes through getImage, which reuses the weakly held decoded copy or
 * decodes again once that copy has been collected. Width and height are cached after the first
 * read. setScale records a new size so that a re-decoded copy gets the same scale. The bytes are
 * fixed at creation through fromBytes, which rejects null.
 */
import java.lang.ref.WeakReference;

public final class LazyImage extends Image {
   private byte[] data;
   /**
    * -1 means not read yet; getWidth fills it from the decoded image and setScale overwrites it.
    */
   private int cachedWidth = -1;
   private int cachedHeight = -1;
   /**
    * Set once setScale runs; from then on getImage reapplies the cached width and height to every
    * fresh decode.
    */
   private boolean dirty = false;
   private boolean opaque = false;
   /**
    * Held weakly so the decoded pixels can be reclaimed while the smaller encoded bytes stay in
    * memory.
    */
   private WeakReference imageRef;

   private LazyImage(byte[] data) {
      // null is passed to the superclass constructor; the methods below delegate to the decoded
      // copy instead.
      super(null);
      this.data = data;
   }

   public static LazyImage fromBytes(byte[] data) {
      if(data == null) {
         throw new NullPointerException();
      } else {
         return new LazyImage(data);
      }
   }

   // Decodes the image on demand; the decoded copy is only weakly cached.
   private Image getImage() {
      Image image;
      if(this.imageRef != null && (image = (Image)this.imageRef.get()) != null) {
         return image;
      } else {
         image = Image.decode(this.data, 0, this.data.length);
         // A scale set earlier is applied again to the new copy.
         if(this.dirty) {
            image.setScale(this.cachedWidth, this.cachedHeight);
         }
         this.imageRef = new WeakReference(image);
         return image;
      }
   }

   public final Image getSubImage(int x, int y, int width, int height, boolean processAlpha) {
      return this.getImage().getSubImage(x, y, width, height, processAlpha);
   }

   public final Image getFrame(int index) {
      return this.getImage().getFrame(index);
   }

   public final Graphics2 getMetadata() {
      return null;
   }

   public final int getWidth() {
      // For example, before any setScale the first call decodes and stores the width, and later
      // calls return that value without decoding, even after the copy has been dropped.
      if(this.cachedWidth >= 0) {
         return this.cachedWidth;
      } else {
         this.cachedWidth = this.getImage().getWidth();
         return this.cachedWidth;
      }
   }

   public final int getHeight() {
      if(this.cachedHeight >= 0) {
         return this.cachedHeight;
      } else {
         this.cachedHeight = this.getImage().getHeight();
         return this.cachedHeight;
      }
   }

   protected final void render(Graphics2 graphics, Object nativeGraphics, int x, int y) {
      this.getImage().render(graphics, nativeGraphics, x, y);
   }

   final void getPixels(int[] buffer, int offset, int x, int y, int width, int height) {
      this.getImage().getPixels(buffer, offset, x, y, width, height);
   }

   public final Image getRow(int value) {
      return this.getImage().getRow(value);
   }

   public final Image getColumn(int value) {
      return this.getImage().getColumn(value);
   }

   /**
    * Returns a new image built from the decoded copy and leaves this object's cached size alone,
    * unlike setScale.
    */
   public final Image scaled(int width, int height) {
      return this.getImage().scaled(width, height);
   }

   public final void setScale(int width, int height) {
      this.cachedWidth = width;
      this.cachedHeight = height;
      this.dirty = true;
      // This also scales the current copy, decoding one first if none is held.
      this.getImage().setScale(width, height);
   }

   public final boolean isMutable() {
      return false;
   }

   public final boolean isOpaque() {
      // The result is not cached, so each call may decode the bytes again.
      this.opaque = this.getImage().isOpaque();
      return this.opaque;
   }
}
