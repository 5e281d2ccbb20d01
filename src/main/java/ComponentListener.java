/**
 * Told about a component.
 */
public interface ComponentListener {
    void componentChanged(Component component);
}
