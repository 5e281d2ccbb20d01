/*
 * Pressing the right soft key on the main screen exits: the MIDlet's context is present before the
 * press and gone after it.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExitTest {
    @Test
    public void exitClosesTheMidlet() throws Exception {
        AppDriver.start();
        Boeing midlet = AppDriver.boeing();
        assertNotNull(org.microemu.MIDletBridge.getMIDletContext(midlet));
        AppDriver.press(AppDriver.RIGHT_SOFT);
        assertNull(org.microemu.MIDletBridge.getMIDletContext(midlet));
    }
}
