/*
 * Checks that EventDispatcher calls the listener kind held in an EventQueue with that queue's
 * payload. It also checks that the dispatcher refuses to run off the event thread, and which
 * queues it clears after dispatch. Listeners write into got, one slot per kind, and each test
 * reads it after onEventThread has waited for the run.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class EventDispatchTest {
    /**
     * An instance field, so the new instance JUnit makes for each test starts every slot at null.
     */
    private final Object[] got = new Object[5];

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    /**
     * onEventThread blocks until the dispatcher has run, so got is filled when dispatch returns.
     */
    private void dispatch(EventQueue queue) throws Exception {
        AppDriver.onEventThread(new EventDispatcher(queue));
    }

    @Test
    public void eachListenerKindIsCalledOnTheEventThread() throws Exception {
        CommandEvent command = new CommandEvent(new Command2("Go"));
        Component component = new Component();
        Style style = ThemeManager.getInstance().getStyle("X");
        dispatch(new EventQueue(new ActionListener[] {new ActionListener() {
            public void commandAction(CommandEvent event) {
                got[0] = event;
            }
        }}, command));
        dispatch(new EventQueue(new ComponentListener[] {new ComponentListener() {
            public void componentChanged(Component c) {
                got[1] = c;
            }
        }}, component));
        dispatch(new EventQueue(new PointerListener[] {new PointerListener() {
            public void pointerPressed(int x, int y) {
                got[2] = x + "," + y;
            }
        }}, new int[] {3, 4}));
        dispatch(new EventQueue(new IndexListener[] {new IndexListener() {
            public void onIndexChanged(int index, int length) {
                got[3] = index + "/" + length;
            }
        }}, new int[] {2, 9}));
        dispatch(new EventQueue(new EntryHandler[] {new EntryHandler() {
            public void handleEntry(String name, Style s) {
                got[4] = new Object[] {name, s};
            }
        }}, new Object[] {"n", style}));
        assertSame(command, got[0]);
        assertSame(component, got[1]);
        assertEquals("3,4", got[2]);
        assertEquals("2/9", got[3]);
        assertArrayEquals(new Object[] {"n", style}, (Object[])got[4]);
    }

    @Test
    public void runOffTheEventThreadThrowsBeforeDispatching() {
        ComponentListener listener = new ComponentListener() {
            public void componentChanged(Component c) {
                got[1] = c;
            }
        };
        try {
            // Calling run directly on the test thread must throw IllegalStateException before the
            // listener is reached, which leaves got[1] null.
            new EventDispatcher(new EventQueue(new ComponentListener[] {listener}, new Component())).run();
            fail();
        } catch (IllegalStateException expected) {
            assertNull(got[1]);
        }
    }

    @Test
    public void onlyTheEntryBranchClearsEventAndListeners() throws Exception {
        // Empty listener arrays dispatch to no one, so only what the dispatcher does to the queue
        // itself is checked.
        EventQueue entry = new EventQueue(new EntryHandler[0], new Object[] {"n", null});
        ActionListener[] listeners = new ActionListener[0];
        CommandEvent event = new CommandEvent(new Command2("Go"));
        EventQueue command = new EventQueue(listeners, event);
        dispatch(entry);
        dispatch(command);
        assertNull(EventQueue.getEvent(entry));
        assertNull(EventQueue.getListeners(entry));
        assertSame(event, EventQueue.getEvent(command));
        assertSame(listeners, EventQueue.getListeners(command));
    }
}
