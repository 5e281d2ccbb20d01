/*
 * Drives menu item 0 of the running app. It opens the model list, moves to a row with key presses
 * or a tap, and checks the screen class, title and rows shown. The rows are compared against the
 * model's resource file, read by a second AircraftListLoader. The four parallel arrays line up by
 * position, so entry m of each describes one model.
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
 * Menu item 0: the 18-model list and the ten model screens.
 */
public class AircraftTest {
    /**
     * Rows of the model list that open a screen; row 1 opens nothing, which
     * aModelWithoutAScreenLeavesTheList relies on.
     */
    private static final int[] INDEXES = {0, 3, 6, 7, 9, 10, 13, 15, 16, 17};
    /**
     * The 777-200 and 777-300 share a screen class, so only the title and the rows tell them
     * apart.
     */
    private static final Class[] SCREENS = {Boeing707Screen.class, AppCanvas.class, InfoScreen.class, Boeing747Screen.class, AircraftInfoScreen2.class,
            Boeing757Screen.class, Boeing767InfoScreen.class, Boeing777Screen.class, Boeing777Screen.class, Boeing787Screen.class};
    private static final String[] MODELS = {"707", "737-400", "747-200", "747-300", "747SP", "757-200", "767-300", "777-200", "777-300", "787"};
    private static final String[] FILES = {"boeing707", "boeing737-400", "boeing747_200", "boeing747_300", "boeing747_sp", "boeing757_200",
            "boeing767_300", "boeing777_200", "boeing777_300", "boeing787"};

    @Before
    public void start() throws Exception {
        AppDriver.start();
    }

    /**
     * The model list, opened from the main menu.
     */
    private static Screen openModels() throws Exception {
        AppDriver.home();
        Screen screen = CodesTest.open(0);
        assertSame(AircraftInfoScreen.class, screen.getClass());
        return screen;
    }

    /**
     * Starts from a freshly shown list and presses DOWN index times, so it counts on row 0 being
     * selected when the list opens.
     */
    private static Screen openModel(int index) throws Exception {
        openModels();
        for(int i = 0; i < index; i++) {
            AppDriver.press(AppDriver.DOWN);
        }
        AppDriver.press(AppDriver.FIRE);
        AppDriver.settle();
        return AppDriver.current();
    }

    private static Vector items(Screen screen) throws Exception {
        // Rows are read from the private items field of whichever component has focus.
        return (Vector)AppDriver.field(screen.getFocused(), "items");
    }

    @Test
    public void eachModelOpensItsScreenFilledFromItsFile() throws Exception {
        for(int m = 0; m < INDEXES.length; m++) {
            Screen screen = openModel(INDEXES[m]);
            assertSame(MODELS[m], SCREENS[m], screen.getClass());
            assertEquals("Boeing " + MODELS[m] + " Information", AppDriver.title(screen));
            // Loading the same file separately gives the expected rows, which are then compared by
            // name in order.
            AircraftListLoader file = new AircraftListLoader();
            file.load("/res/" + FILES[m] + ".xml");
            Vector shown = items(screen);
            assertEquals(MODELS[m], file.getEntries().size(), shown.size());
            for(int i = 0; i < shown.size(); i++) {
                assertEquals(((AircraftEntry)file.getEntries().elementAt(i)).getName(), ((AircraftEntry)shown.elementAt(i)).getName());
            }
            AppDriver.press(AppDriver.LEFT_SOFT);
            assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
        }
    }

    @Test
    public void aRowOpensItsDetailAndItsBackReturnsAsWritten() throws Exception {
        for(int m = 0; m < INDEXES.length; m++) {
            Screen screen = openModel(INDEXES[m]);
            // Row 1 is the row that DOWN followed by FIRE selects.
            AircraftEntry second = (AircraftEntry)items(screen).elementAt(1);
            AppDriver.press(AppDriver.DOWN, AppDriver.FIRE);
            Screen detail = AppDriver.current();
            assertEquals(MODELS[m], second.getName(), AppDriver.title(detail));
            assertNotNull(MODELS[m], AppDriver.field(((Container)detail.getComponentAt(0)).getComponentAt(0), "image"));
            assertEquals(second.getDescription(), ((TextArea)detail.getComponentAt(1)).getText());
            AppDriver.press(AppDriver.LEFT_SOFT);
            AppDriver.settle();
            Screen back = AppDriver.current();
            // Back from a detail opened from AircraftInfoScreen2 lands on a MainScreen other than
            // the home screen. From the other model screens it lands on a new screen of the same
            // class, with the same title and row count.
            if(screen instanceof AircraftInfoScreen2) {
                assertTrue(back instanceof MainScreen);
                assertNotSame(AppDriver.boeing().homeScreen, back);
            } else {
                assertSame(MODELS[m], SCREENS[m], back.getClass());
                assertNotSame(screen, back);
                assertEquals(AppDriver.title(screen), AppDriver.title(back));
                assertEquals(items(screen).size(), items(back).size());
            }
        }
    }

    @Test
    public void aModelWithoutAScreenLeavesTheList() throws Exception {
        Screen models = openModels();
        AppDriver.press(AppDriver.DOWN, AppDriver.FIRE);
        AppDriver.settle();
        assertSame(models, AppDriver.current());
        // The -1 fallback turns a focus that is not an ItemList into a failed assertion instead of
        // a ClassCastException.
        assertEquals(1, models.getFocused() instanceof ItemList ? ((ItemList)models.getFocused()).getSelectedIndex() : -1);
    }

    @Test
    public void aTapOnAModelOpensItsScreen() throws Exception {
        Screen models = openModels();
        ItemList list = (ItemList)models.getFocused();
        // Row 3, the 737-400, starts at getAbsoluteY plus three row heights, and the extra pixel
        // keeps the tap inside it. Its screen is AppCanvas, as SCREENS[1] says.
        AppDriver.tap(10, list.getAbsoluteY() + list.getRowHeight() * 3 + 1);
        AppDriver.settle();
        assertSame(AppCanvas.class, AppDriver.current().getClass());
    }

    @Test
    public void backOnTheModelListReturnsToTheMainScreen() throws Exception {
        Screen models = openModels();
        // Labels come left soft key first, so LEFT_SOFT is Back.
        assertEquals("Back,Exit", AppDriver.labels(models));
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
    }
}
