/**
 * Hands a tap to the screen on display.
 */
class PointerListener {
    public void pointerPressed(int x, int y) {
        Screen screen = AppInit.getInstance().getCurrent();
        if(screen != null) {
            screen.pointerPressed(x, y);
        }
    }
}
