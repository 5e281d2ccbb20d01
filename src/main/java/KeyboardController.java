/**
 * The on-screen keyboard: holds its keys and a KeyboardTextInput that mirrors the TextInput being
 * typed into.
 */
final class KeyboardController extends Container {
    private final TextInput input;
    private ActionHandler current;

    KeyboardController(TextInput target) {
        super(new GridLayout(1, 1));
        this.input = new KeyboardTextInput(this, target);
        this.addComponent(this.input);
    }

    /**
     * Types the key's text at the caret and makes the key the current one.
     */
    static void dispatch(KeyboardController controller, ActionHandler key) {
        controller.current = key;
        if(key == null) {
            return;
        }
        String text = controller.input.getText();
        int caret = Math.min(controller.input.getCaretPosition(), text.length());
        controller.input.setText(text.substring(0, caret) + key.getText() + text.substring(caret));
        controller.input.setCaretPosition(caret + key.getText().length());
        controller.input.syncToParent();
    }

    static ActionHandler getHandler(KeyboardController controller) {
        return controller.current;
    }

    void refresh() {
        this.relayout();
        this.repaint();
    }

    void repaintRegion(int x, int y, int width, int height) {
        this.repaint();
    }
}
