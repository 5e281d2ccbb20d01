import java.io.IOException;

/**
 * Reads a feed or data file from its input.
 */
public interface FeedSource {
    void parse(FeedInput input) throws IOException;
}
