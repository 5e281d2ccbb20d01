/**
 * Runs the controller's own handler through KeyboardController.dispatch, then refreshes the
 * controller once that dispatch returns.
 */
final class RefreshTask implements Runnable
{
    private final KeyboardController controller;

    RefreshTask(final KeyboardController controller)
    {
        this.controller = controller;
    }

    public final void run()
    {
        KeyboardController.dispatch(this.controller, KeyboardController.getHandler(controller));

        this.controller.refresh();
    }
}
