/*
 * Tests three toolkit parts. DualPanelScreen lays out the two panels it is given, and onExit
 * clears them. KeyboardController keeps its own input mirrored into a target TextInput, so key
 * presses type at the caret. Tooltip shows a key's text and stops drawing once hidden. The app is
 * started once so that key presses can run on the event thread.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class PanelsAndKeyboardTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    /**
     * A 100x40 single-cell grid with no padding on either side, so the child should fill exactly
     * 100x40 once setPanels lays the panel out.
     */
    private static Container panelWithChild(Component child) {
        Container panel = new Container(new GridLayout(1, 1));
        panel.getStyle().setPadding(0);
        panel.setWidth(100);
        panel.setHeight(40);
        child.getStyle().setPadding(0);
        panel.addComponent(child);
        return panel;
    }

    @Test
    public void setPanelsLaysOutContainersAndOnExitClearsThem() {
        // setPanels and onExit are exercised through an anonymous subclass that only supplies
        // canHandle and an empty handle.
        DualPanelScreen screen = new DualPanelScreen() {
            public boolean canHandle() {
                return true;
            }

            public void handle(Graphics2 g) {
            }
        };
        Component leftChild = new Component();
        Component rightChild = new Component();
        screen.setPanels(panelWithChild(leftChild), panelWithChild(rightChild));
        assertEquals(100, leftChild.getWidth());
        assertEquals(40, rightChild.getHeight());
        Component plain = new Component();
        // A plain Component and a null right panel are accepted as they are. configure(true)
        // returns the screen itself, and onExit sets both panels to null.
        screen.setPanels(plain, null);
        assertSame(plain, screen.getLeft());
        assertSame(screen, screen.configure(true));
        screen.onExit();
        assertNull(screen.getLeft());
        assertNull(screen.getRight());
    }

    @Test
    public void pressingAKeyTypesItAtTheCaret() throws Exception {
        TextInput target = new TextInput();
        final KeyboardController kb = new KeyboardController(target);
        final ActionHandler key = new ActionHandler("a");
        key.setCommandListener(new ActionForwarder(kb, key));
        // Component 0 of the controller is its own TextInput, whose text and caret are copied to
        // the target.
        TextInput input = (TextInput)kb.getComponentAt(0);
        input.setText("xy");
        input.setCaretPosition(1);
        AppDriver.onEventThread(new Runnable() {
            public void run() {
                key.pointerPressed(0, 0);
            }
        });
        AppDriver.settle();
        // Pressing the key inserts "a" at caret 1 of "xy", giving "xay" with the caret after it at
        // 2. The controller records the key as its current handler.
        assertEquals("xay", target.getText());
        assertEquals(2, target.getCaretPosition());
        assertSame(key, KeyboardController.getHandler(kb));
        // Running a RefreshTask on the controller types the recorded key again at caret 2, giving
        // "xaay" with the caret at 3.
        AppDriver.onEventThread(new RefreshTask(kb));
        assertEquals("xaay", target.getText());
        assertEquals(3, target.getCaretPosition());
    }

    @Test
    public void keyboardInputMirrorsCaretUpToTheEndOfTheParentText() {
        TextInput target = new TextInput();
        TextInput input = (TextInput)new KeyboardController(target).getComponentAt(0);
        // The text is copied to the target as soon as it is set. The caret is copied for position
        // 2 and also for 3, the end of "abc".
        input.setText("abc");
        assertEquals("abc", target.getText());
        input.setCaretPosition(2);
        assertEquals(2, target.getCaretPosition());
        input.setCaretPosition(3);
        assertEquals(3, target.getCaretPosition());
    }

    /**
     * Draws the tooltip with a null context into a fresh image, which starts out white, and
     * reports whether any pixel changed.
     */
    private static boolean paintsSomething(Tooltip tooltip) {
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(100, 100);
        tooltip.drawTooltip(new Graphics2(image.getGraphics()), null);
        int[] argb = new int[100 * 100];
        image.getRGB(argb, 0, 100, 0, 0, 100, 100);
        for(int i = 0; i < argb.length; i++) {
            if(argb[i] != 0xFFFFFFFF) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tooltipShowsTheKeyTextUntilHidden() throws Exception {
        KeyboardController kb = new KeyboardController(new TextInput());
        ActionHandler key = new ActionHandler("W");
        key.setX(40);
        key.setY(60);
        key.setWidth(20);
        Tooltip tooltip = new Tooltip(kb);
        // The key sits at (40, 60) and is 20 wide. After showFor, the private label holds the
        // key's text "W" and the tooltip draws. After hide it draws nothing, and a second showFor
        // makes it draw again.
        tooltip.showFor(key);
        java.lang.reflect.Field label = Tooltip.class.getDeclaredField("label");
        label.setAccessible(true);
        assertEquals("W", ((ImageItem)label.get(tooltip)).getText());
        assertTrue(paintsSomething(tooltip));
        Tooltip.hide(tooltip);
        assertFalse(paintsSomething(tooltip));
        tooltip.showFor(key);
        assertTrue(paintsSomething(tooltip));
    }
}
