import javax.microedition.lcdui.Canvas;

/**
 * A key of the on-screen keyboard: a label that fires a command of its text when fire is pressed
 * on it or it is tapped.
 */
class ActionHandler extends ImageItem {
    private ActionListener listener;

    ActionHandler(String text) {
        super(text);
    }

    public void setCommandListener(ActionListener listener) {
        this.listener = listener;
    }

    public boolean acceptsFocus() {
        return true;
    }

    public void keyPressed(int keyCode) {
        if(AppInit.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            this.press();
        }
    }

    public void pointerPressed(int x, int y) {
        this.press();
    }

    private void press() {
        if(this.listener != null) {
            EventQueue.post(new ActionListener[] {this.listener}, new CommandEvent(new Command2(this.getText())));
        }
    }
}
