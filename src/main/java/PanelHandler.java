/**
 * Paints and manages the panels of a screen while it is entered.
 */
public interface PanelHandler {
    boolean canHandle();

    void handle(Graphics2 g);

    PanelHandler configure(boolean relayout);

    void onEnter();

    void onExit();
}
