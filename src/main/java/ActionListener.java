/**
 * Receives the commands of a screen or a key.
 */
public interface ActionListener {
    void commandAction(CommandEvent event);
}
