import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Owns the canvas that every Screen is painted on, hands the canvas's events to the Screen on
 * display, and edits text through the phone's own text box.
 */
final class GameScreen {
    static Display display;
    static final Command okCommand = new Command("OK", Command.OK, 1);
    private static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    private static final Object lock = new Object();
    private final GameScreenCanvas canvas;
    TextBox textBox;
    Object settingKey;

    /**
     * The height of a full-screen canvas, which the canvas's buffer is made for.
     */
    static int fullHeight;

    /**
     * The canvas takes the whole screen, so that the soft keys reach it as keys.
     */
    GameScreen() {
        Canvas probe = new PointerCheck();
        probe.setFullScreenMode(true);
        fullHeight = probe.getHeight();
        this.canvas = new GameScreenCanvas(this);
        this.canvas.setFullScreenMode(true);
    }

    static Object getLock() {
        return lock;
    }

    static Canvas getCanvas(GameScreen screen) {
        return screen.canvas;
    }

    /**
     * Shows the text box; the canvas's commandAction ends the edit.
     */
    void editText(TextArea area) {
        this.settingKey = area;
        this.textBox = new TextBox(null, area.getText(), 1000, TextField.ANY);
        this.textBox.addCommand(okCommand);
        this.textBox.addCommand(cancelCommand);
        this.textBox.setCommandListener(this.canvas);
        this.canvas.setRunning(false);
        display.setCurrent(this.textBox);
    }

    private static Screen current() {
        return AppInit.getInstance().getCurrent();
    }

    static void onKeyPressed(GameScreen screen, int keyCode) {
        if(current() != null) {
            current().keyPressed(keyCode);
        }
    }

    static void onKeyReleased(GameScreen screen, int keyCode) {
        if(current() != null) {
            current().keyReleased(keyCode);
        }
    }

    /**
     * Taps go to the registered PointerListeners through the event queue.
     */
    static void onPointerPressed(GameScreen screen, int x, int y) {
        EventQueue.post(EventRegistry.getListeners(), new int[] {x, y});
    }

    static void onPointerReleased(GameScreen screen, int x, int y) {
        if(current() != null) {
            current().pointerReleased(x, y);
        }
    }

    static void onPointerDragged(GameScreen screen, int x, int y) {
        if(current() != null) {
            current().pointerDragged(x, y);
        }
    }

    static void onSizeChanged(GameScreen screen, int width, int height) {
        if(current() != null) {
            current().sizeChanged(width, height);
        }
    }

    static void onShowNotify(GameScreen screen) {
        if(current() != null) {
            current().showNotify();
        }
    }

    static void onHideNotify(GameScreen screen) {
        if(current() != null) {
            current().hideNotify();
        }
    }
}
