/**
 * Callback receiving a name together with a Style.
 */
public interface EntryHandler {
    void handleEntry(String name, Style style);
}
