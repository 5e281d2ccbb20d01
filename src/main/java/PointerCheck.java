import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas never shown, asked whether the phone has a touch screen.
 */
final class PointerCheck extends Canvas {
    protected void paint(Graphics g) {
    }
}
