import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads image resources of the application.
 */
final class ImageLoader {
    /**
     * The image at the path, or null when the application has none there (an http link, say).
     * lazy gives a LazyImage, decoded only when used.
     */
    static Image load(String path, boolean lazy) {
        InputStream input = ImageLoader.class.getResourceAsStream(path);
        if(input == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for(int n = input.read(buffer); n != -1; n = input.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            input.close();
            byte[] data = bytes.toByteArray();
            return lazy ? (Image)LazyImage.fromBytes(data) : Image.decode(data, 0, data.length);
        } catch (IOException e) {
            Logger.log(e.toString());
            return null;
        }
    }
}
