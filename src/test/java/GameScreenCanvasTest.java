/*
 * Checks that GameScreenCanvas passes MIDP canvas callbacks on to the screen being shown, and that
 * its text-editing detour through a system TextBox writes the text back only on the ok command.
 * The app is started once through AppDriver. Each test shows a screen, calls the canvas on the
 * event thread with AppDriver.onEventThread, and waits with AppDriver.settle before asserting on
 * the recorded calls or the display.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameScreenCanvasTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    /**
     * Logs each callback into calls as a short tag followed by its arguments and a space, so one
     * string comparison checks both which callbacks arrived and in what order.
     */
    static class RecordingScreen extends Screen {
        final StringBuffer calls = new StringBuffer();

        public void keyPressed(int keyCode) {
            calls.append("kp" + keyCode + " ");
        }

        public void keyReleased(int keyCode) {
            calls.append("kr" + keyCode + " ");
        }

        public void pointerPressed(int x, int y) {
            calls.append("pp" + x + "," + y + " ");
        }

        public void pointerReleased(int x, int y) {
            calls.append("pr" + x + "," + y + " ");
        }

        public void pointerDragged(int x, int y) {
            calls.append("pd" + x + "," + y + " ");
        }

        public void sizeChanged(int width, int height) {
            calls.append("sc" + width + "x" + height + " ");
        }

        public void showNotify() {
            calls.append("show ");
        }

        public void hideNotify() {
            calls.append("hide ");
        }
    }

    /**
     * Settles right after show so the screen is current before the test uses the canvas or reads
     * the display.
     */
    private static void show(Screen screen) throws Exception {
        screen.show();
        AppDriver.settle();
    }

    @Test
    public void canvasCallbacksReachTheCurrentScreen() throws Exception {
        final RecordingScreen screen = new RecordingScreen();
        show(screen);
        final GameScreenCanvas canvas = AppDriver.canvas();
        AppDriver.onEventThread(new Runnable() {
            public void run() {
                canvas.keyPressed(49);
                canvas.keyReleased(49);
                canvas.pointerPressed(5, 6);
                canvas.pointerReleased(7, 8);
                canvas.pointerDragged(9, 10);
                canvas.sizeChanged(100, 200);
                canvas.showNotify();
                canvas.hideNotify();
            }
        });
        AppDriver.settle();
        // The canvas was called in the order kp, kr, pp, pr, pd, sc, show, hide, but the expected
        // string has pp5,6 last. Every other call reaches the screen in call order, while the
        // pointer press arrives only after settle.
        assertEquals("kp49 kr49 pr7,8 pd9,10 sc100x200 show hide pp5,6 ", screen.calls.toString());
    }

    /**
     * Builds a screen whose only component is a TextArea holding "old". FIRE on the canvas
     * replaces the display with a TextBox seeded with that text. The test then types "new", sends
     * the given command, and checks that the canvas is current again. It returns the area so each
     * caller can check whether "new" was kept.
     */
    private TextArea editThrough(Command command) throws Exception {
        Screen screen = new Screen("edit");
        TextArea area = new TextArea("old");
        screen.addComponent(area);
        show(screen);
        final GameScreenCanvas canvas = AppDriver.canvas();
        AppDriver.onEventThread(new Runnable() {
            public void run() {
                canvas.keyPressed(AppDriver.FIRE);
            }
        });
        AppDriver.settle();
        TextBox box = (TextBox)GameScreen.display.getCurrent();
        assertEquals("old", box.getString());
        box.setString("new");
        // Calls commandAction directly, the way the TextBox reports a command chosen on it.
        canvas.commandAction(command, box);
        AppDriver.settle();
        assertSame(canvas, GameScreen.display.getCurrent());
        return area;
    }

    @Test
    public void okInTheTextBoxSavesTheText() throws Exception {
        // The ok command copies the TextBox text into the area, so "old" becomes "new".
        assertEquals("new", editThrough(GameScreen.okCommand).getText());
    }

    @Test
    public void otherCommandsLeaveTheTextAsItWas() throws Exception {
        // A Cancel command still returns to the canvas but leaves "old" in place.
        assertEquals("old", editThrough(new Command("Cancel", Command.CANCEL, 1)).getText());
    }
}
