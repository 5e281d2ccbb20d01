/*
 * Opens menu items 4 and 5 and checks the gallery grid and the about text. It then checks that the
 * theme in the app's resource file is what ThemeManager serves and what the current screen uses.
 * The last test checks what ThemeManager gives once it is handed an empty theme.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

/**
 * Menu items 4 and 5, and the theme that Boeing.startApp loads.
 */
public class GalleryAboutThemeTest {
    @Before
    public void start() throws Exception {
        AppDriver.start();
    }

    @Test
    public void theGalleryShowsTwelveImagesInTwoColumnsAndBackReturns() throws Exception {
        Screen gallery = CodesTest.open(4);
        assertSame(GalleryScreen.class, gallery.getClass());
        assertEquals("Back,Exit", AppDriver.labels(gallery));
        Container grid = (Container)gallery.getComponentAt(0);
        assertEquals(12, grid.getComponentCount());
        // Cell i shares its x with cell i % 2 of the first row and its y with the first cell of
        // its own row: cell 5 lines up with cell 1 across and with cell 4 down.
        for(int i = 0; i < 12; i++) {
            Component cell = grid.getComponentAt(i);
            assertNotNull(AppDriver.field(cell, "image"));
            assertEquals(cell.getX(), grid.getComponentAt(i % 2).getX());
            assertEquals(cell.getY(), grid.getComponentAt(i - i % 2).getY());
        }
        assertTrue(grid.getComponentAt(1).getX() > grid.getComponentAt(0).getX());
        assertTrue(grid.getComponentAt(2).getY() > grid.getComponentAt(0).getY());
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
    }

    @Test
    public void aboutSaysWhatTheAppIsAndBackReturns() throws Exception {
        Screen about = CodesTest.open(5);
        assertSame(AboutScreen.class, about.getClass());
        assertTrue(((TextArea)about.getComponentAt(1)).getText().startsWith("Know Your Boeing Aircraft"));
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(AppDriver.boeing().homeScreen, AppDriver.current());
    }

    @Test
    public void theThemeComesFromTheResourceFile() throws Exception {
        ResourceFile file = ResourceFile.open("/res/aircraft.res");
        // The first folder of the resource file holds the theme as hex strings, so "0B457F" for
        // Title.bg must come back from getStyle as the integer 0x0B457F.
        Hashtable theme = file.getFolder(file.getNames()[0]);
        assertEquals("0B457F", theme.get("Title.bg"));
        assertEquals(0x0B457F, ThemeManager.getInstance().getStyle("Title").getBackground());
        assertEquals(Integer.parseInt((String)theme.get("Screen.bg"), 16), AppDriver.current().getStyle().getBackground());
    }

    @Test
    public void aMissingThemeFileKeepsTheDefaultLook() throws Exception {
        try {
            ResourceFile.open("/res/missing.res");
            fail();
        } catch (IOException expected) {
            // Boeing.startApp prints "No Theme available" and goes on
        }
        // the theme the app has before startApp sets one
        ThemeManager.getInstance().setTheme(new Hashtable());
        assertEquals(0x404040, ThemeManager.getInstance().getStyle("Title").getBackground());
        assertEquals(-1, ThemeManager.getInstance().getStyle("Label").getBackground());
    }
}
