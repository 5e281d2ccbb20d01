/**
 * A screen with a message. Any of its commands closes it and shows again the screen that was
 * current before it.
 */
public class AlertDialog extends Screen {
    private Screen previous;

    public AlertDialog(String title) {
        super(title);
    }

    /**
     * Builds and shows a dialog with the text and an ok command, and a cancel command when cancel
     * is not null. Any thread may call it.
     */
    public static AlertDialog show(String title, String text, String ok, String cancel) {
        AlertDialog dialog = new AlertDialog(title);
        TextArea message = new TextArea(text);
        message.setEditable(false);
        dialog.addComponent(message);
        dialog.addCommand(new Command2(ok));
        if(cancel != null) {
            dialog.addCommand(new Command2(cancel));
        }
        dialog.show();
        return dialog;
    }

    public void show() {
        Screen current = AppInit.getInstance().getCurrent();
        if(current != this) {
            this.previous = current;
        }
        super.show();
    }

    /**
     * True once the dialog is the screen on display.
     */
    public boolean isReady() {
        return AppInit.getInstance().getCurrent() == this;
    }

    boolean fireCommand(int index) {
        if(!super.fireCommand(index)) {
            return false;
        }
        if(this.previous != null) {
            this.previous.show();
        }
        return true;
    }
}
