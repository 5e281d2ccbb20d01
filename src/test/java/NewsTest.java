/*
 * Tests the news list on the main screen, which is filled from the feed that AppDriver serves. The
 * app is started before each test. The first test checks the three loaded items, opens an item's
 * detail with keys and comes back with the selection kept. The second test makes the fetch fail
 * and checks the error dialog, which closes back to the main screen with the earlier items still
 * listed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The news list reads stubs/news.rss through the stand-in news server that AppDriver starts.
 */
public class NewsTest {
    @Before
    public void start() throws Exception {
        AppDriver.start();
    }

    @Test
    public void theFeedFillsTheListAndAnItemOpensItsDetail() throws Exception {
        MainScreen main = (MainScreen)AppDriver.current();
        ItemList news = MainScreen.getNewsList(main);
        Vector items = (Vector)AppDriver.field(news, "items");
        assertEquals(3, items.size());
        assertEquals("Boeing delivers new 787", ((AircraftEntry)items.elementAt(0)).getName());
        // Six DOWN presses move focus from the menu down into the news list.
        AppDriver.press(AppDriver.DOWN, AppDriver.DOWN, AppDriver.DOWN, AppDriver.DOWN, AppDriver.DOWN, AppDriver.DOWN);
        assertSame(news, main.getFocused());
        // The next DOWN and FIRE open the detail screen of the second item.
        AppDriver.press(AppDriver.DOWN, AppDriver.FIRE);
        Screen detail = AppDriver.current();
        AircraftEntry second = (AircraftEntry)items.elementAt(1);
        assertEquals(second.getName(), ((ImageItem)detail.getComponentAt(1)).getText());
        // The detail shows the description wrapped with StringUtil.wrap, not the raw text.
        assertEquals(StringUtil.wrap(second.getDescription()), ((TextArea)detail.getComponentAt(2)).getText());
        assertEquals("Back", AppDriver.labels(detail));
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(main, AppDriver.current());
        AppDriver.settle();
        // Coming back leaves the three items loaded and the selection on item 1, so the next DOWN
        // and FIRE open the third item.
        assertEquals(3, items.size());
        assertEquals(1, news.getSelectedIndex());
        AppDriver.press(AppDriver.DOWN, AppDriver.FIRE);
        assertEquals(((AircraftEntry)items.elementAt(2)).getName(), ((ImageItem)AppDriver.current().getComponentAt(1)).getText());
    }

    @Test
    public void anUnreadableFeedShowsTheErrorDialogAndOkClosesIt() throws Exception {
        MainScreen main = (MainScreen)AppDriver.current();
        // Opening and then closing a server socket gives a port that nothing listens on. Pointing
        // http.proxyPort at it makes refreshNews fail to connect. The finally block puts the old
        // value back so later fetches reach the feed again.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            main.refreshNews();
            AppDriver.settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        Screen dialog = AppDriver.current();
        assertTrue(dialog instanceof AlertDialog);
        assertEquals("ERROR!!", AppDriver.title(dialog));
        assertEquals("OK", AppDriver.labels(dialog));
        assertTrue(((TextArea)dialog.getComponentAt(0)).getText().startsWith("The application encountered an Error"));
        AppDriver.press(AppDriver.LEFT_SOFT);
        assertSame(main, AppDriver.current());
        // The failed refresh left the three items loaded earlier in place.
        assertEquals(3, ((Vector)AppDriver.field(MainScreen.getNewsList(main), "items")).size());
    }
}
