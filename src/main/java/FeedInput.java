import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters of a UTF-8 stream, one at a time.
 */
public final class FeedInput {
    private final Reader reader;

    public FeedInput(InputStream input) throws IOException {
        if(input == null) {
            throw new IOException("No input");
        }
        this.reader = new InputStreamReader(input, "UTF-8");
    }

    /**
     * The next character, -1 at the end.
     */
    public int read() throws IOException {
        return this.reader.read();
    }

    public void close() throws IOException {
        this.reader.close();
    }
}
