/**
 * An ActionListener which, on any action, calls KeyboardController.dispatch
 * with its controller and handler.
 */
final class ActionForwarder implements ActionListener
{
    /**
     * The handler passed to the dispatch call.
     */
    private final ActionHandler handler;

    /**
     * The keyboard controller passed to the dispatch call.
     */
    private final KeyboardController controller;

    /**
     * Constructs an ActionForwarder tied to the given KeyboardController.
     *
     * @param controller the keyboard controller passed to dispatch
     * @param handler the handler passed to dispatch
     */
    ActionForwarder(final KeyboardController controller, final ActionHandler handler)
    {
        this.controller = controller;
        this.handler = handler;
    }

    /**
     * Dispatches the handler through the KeyboardController.
     *
     * @param ce {@inheritDoc}
     */
    public final void commandAction(CommandEvent ce)
    {
        // The command event is ignored; every command runs the same dispatch with the controller
        // and handler fixed at construction.
        KeyboardController.dispatch(this.controller, this.handler);
    }
}
