/*
 * Opens menu items 1 to 3 from the main screen and checks each code list: screen class, title, row
 * count and third row. It then opens that row's detail screen and checks its image and code text.
 * Two back steps follow, first to a rebuilt list and then to the home screen. open is shared with
 * the other menu tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Menu items 1 to 3: customer, ICAO and tail codes.
 */
public class CodesTest {
    @Before
    public void start() throws Exception {
        AppDriver.start();
    }

    /**
     * Opens menu item index from the main screen and returns its screen once its loader is done.
     */
    static Screen open(int index) throws Exception {
        MainScreen main = (MainScreen)AppDriver.boeing().homeScreen;
        // UP moves focus onto the menu list and to or above the wanted row, whatever was focused
        // before. DOWN then moves to index, so the result does not depend on the last selection.
        while(main.getFocused() != main.menuList || main.menuList.getSelectedIndex() > index) {
            AppDriver.press(AppDriver.UP);
        }
        while(main.menuList.getSelectedIndex() < index) {
            AppDriver.press(AppDriver.DOWN);
        }
        AppDriver.press(AppDriver.FIRE);
        AppDriver.settle();
        return AppDriver.current();
    }

    private static void checkCodes(int index, Class type, String title, int count, String third, String code) throws Exception {
        Screen screen = open(index);
        assertSame(type, screen.getClass());
        assertEquals(title, AppDriver.title(screen));
        ItemList list = (ItemList)AppDriver.field(screen, "contentCanvas");
        Vector items = (Vector)AppDriver.field(list, "items");
        assertEquals(count, items.size());
        assertEquals(third, ((AircraftEntry)items.elementAt(2)).getName());
        // Two DOWN presses select row 2, the row named by third.
        AppDriver.press(AppDriver.DOWN, AppDriver.DOWN, AppDriver.FIRE);
        Screen detail = AppDriver.current();
        assertEquals(third, AppDriver.title(detail));
        assertNotNull(AppDriver.field(((Container)detail.getComponentAt(0)).getComponentAt(0), "image"));
        assertEquals(code, ((TextArea)detail.getComponentAt(1)).getText());
        AppDriver.press(AppDriver.LEFT_SOFT);
        AppDriver.settle();
        Screen again = AppDriver.current();
        assertSame(type, again.getClass());
        // Back from the detail builds a new list screen instead of reusing the old one, yet with
        // the same row count.
        assertNotSame(screen, again);
        assertEquals(count, ((Vector)AppDriver.field(AppDriver.field(again, "contentCanvas"), "items")).size());
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
    }

    @Test
    public void customerCodes() throws Exception {
        checkCodes(1, CustomerCodesScreen.class, "Boeing Customer Codes", 10, "British Airways", "36");
    }

    @Test
    public void icaoCodes() throws Exception {
        checkCodes(2, IcaoCodesScreen.class, "Boeing ICAO Codes", 10, "Boeing 737-400", "B734");
    }

    @Test
    public void tailCodes() throws Exception {
        checkCodes(3, TailCodesScreen.class, "General Aircraft Tail Codes", 10, "Germany", "D");
    }

    @Test
    public void aTapOnARowOpensItsDetail() throws Exception {
        Screen screen = open(3);
        ItemList list = (ItemList)AppDriver.field(screen, "contentCanvas");
        // One row height plus a pixel below the list's top lands in row 1, whose tail code detail
        // is titled United Kingdom.
        AppDriver.tap(10, list.getAbsoluteY() + list.getRowHeight() + 1);
        assertTrue(AppDriver.current() != screen);
        assertEquals("United Kingdom", AppDriver.title(AppDriver.current()));
    }
}
