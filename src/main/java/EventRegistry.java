import java.util.Vector;

/**
 * The pointer listeners that taps on the screen go to.
 */
final class EventRegistry {
    private static final Vector listeners = new Vector();

    static void register(PointerListener listener) {
        listeners.addElement(listener);
    }

    static PointerListener[] getListeners() {
        PointerListener[] result = new PointerListener[listeners.size()];
        listeners.copyInto(result);
        return result;
    }
}
