/*
 * Tests the screen shown right after AppDriver.start. The app is started before each test, so
 * every test begins on that screen. The tests check its title, soft-key labels, the six menu
 * entries and their images, and the news heading above the news list. They also drive keys with
 * AppDriver.press and pointer taps with AppDriver.tap to check the menu selection, the help dialog
 * and opening a menu entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class MainScreenTest {
    @Before
    public void start() throws Exception {
        AppDriver.start();
    }

    @Test
    public void startShowsTheMainScreen() throws Exception {
        MainScreen main = (MainScreen)AppDriver.current();
        assertSame(AppDriver.boeing().homeScreen, main);
        assertEquals("Know Your Boeing Aircraft", AppDriver.title(main));
        assertEquals("Help,Exit", AppDriver.labels(main));
        Vector menu = (Vector)AppDriver.field(main.menuList, "items");
        String[] names = {"Boeing AirCrafts Info", "Boeing customer Codes", "ICAO Boeing Aircraft Codes", "General Aircraft Tail Codes", "Photo Gallery", "About"};
        for(int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((AircraftEntry)menu.elementAt(i)).getName());
            // Each menu entry's image path must load through ImageLoader.
            assertTrue(ImageLoader.load(((AircraftEntry)menu.elementAt(i)).getImagePath(), false) != null);
        }
        Container news = (Container)main.getComponentAt(1);
        assertEquals("Boeing Latest News", ((ImageItem)news.getComponentAt(0)).getText());
        // The news heading sits above the news list in the second child container.
        assertTrue(news.getComponentAt(0).getY() < news.getComponentAt(1).getY());
    }

    @Test
    public void downAndUpMoveTheMenuSelection() throws Exception {
        MainScreen main = (MainScreen)AppDriver.current();
        int before = main.menuList.getSelectedIndex();
        // When the last row (index 5) is selected, moving UP first keeps both moves inside the six
        // entries.
        AppDriver.press(before == 5 ? AppDriver.UP : AppDriver.DOWN);
        assertEquals(before == 5 ? 4 : before + 1, main.menuList.getSelectedIndex());
        AppDriver.press(before == 5 ? AppDriver.DOWN : AppDriver.UP);
        assertEquals(before, main.menuList.getSelectedIndex());
    }

    @Test
    public void helpShowsItsTextAndOkReturns() throws Exception {
        // The left soft key opens the help dialog, and in that dialog it is Ok, which returns to
        // the home screen.
        AppDriver.press(AppDriver.LEFT_SOFT);
        Screen help = AppDriver.current();
        assertTrue(help instanceof AlertDialog);
        assertEquals("Help !!", AppDriver.title(help));
        assertEquals("Ok", AppDriver.labels(help));
        assertTrue(((TextArea)help.getComponentAt(0)).getText().startsWith("This is a Mobile application"));
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
    }

    @Test
    public void aTapOnASoftKeyLabelDoesWhatTheKeyDoes() throws Exception {
        Screen main = AppDriver.current();
        // The point 5 pixels in from the left and 3 pixels above the bottom lies on the left
        // soft-key label. Tapping it opens help the first time and closes it the second time.
        AppDriver.tap(5, main.getHeight() - 3);
        assertTrue(AppDriver.current() instanceof AlertDialog);
        AppDriver.tap(5, main.getHeight() - 3);
        assertSame(main, AppDriver.current());
    }

    @Test
    public void aTapOnAMenuRowSelectsItAndItsScreenOpens() throws Exception {
        MainScreen main = (MainScreen)AppDriver.current();
        ItemList menu = main.menuList;
        // The list's top plus five row heights plus 2 pixels lands inside row 5. FIRE then opens
        // that entry, the About screen.
        AppDriver.tap(10, menu.getAbsoluteY() + menu.getRowHeight() * 5 + 2);
        assertEquals(5, menu.getSelectedIndex());
        AppDriver.press(AppDriver.FIRE);
        assertTrue(AppDriver.current() instanceof AboutScreen);
    }
}
