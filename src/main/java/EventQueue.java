/**
 * An event together with the listeners it goes to. post hands it to an EventDispatcher on the
 * event thread; the dispatch methods call each listener in order.
 */
final class EventQueue {
    /**
     * Kept as Object so one holder carries any listener array; GameScreen posts a copied
     * PointerListener array with an int pair {x, y} as its event.
     */
    private Object listeners;
    private Object event;

    EventQueue(Object listeners, Object event) {
        this.listeners = listeners;
        this.event = event;
    }

    /**
     * Each post builds a new queue, so two posts in a row keep separate listeners and events.
     */
    static void post(Object listeners, Object event) {
        AppInit.getInstance().callSerially(new EventDispatcher(new EventQueue(listeners, event)));
    }

    /**
     * Being private, the fields are reached from other classes only through these static
     * accessors.
     */
    static Object getListeners(EventQueue queue) {
        return queue.listeners;
    }

    static Object getEvent(EventQueue queue) {
        return queue.event;
    }

    static void setListeners(EventQueue queue, Object listeners) {
        queue.listeners = listeners;
    }

    static void setEvent(EventQueue queue, Object event) {
        queue.event = event;
    }

    /**
     * Listeners are called in array order; an exception from one ends the loop, so the rest are
     * not called. The queue argument is not read.
     */
    static void dispatchCommand(EventQueue queue, ActionListener[] listeners, CommandEvent event) {
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].commandAction(event);
        }
    }

    static void dispatchComponent(EventQueue queue, ComponentListener[] listeners, Component component) {
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].componentChanged(component);
        }
    }

    static void dispatchPointer(EventQueue queue, PointerListener[] listeners, int x, int y) {
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].pointerPressed(x, y);
        }
    }

    /**
     * index and length reach every listener unchanged; an empty array calls none.
     */
    static void dispatchIndex(EventQueue queue, IndexListener[] listeners, int index, int length) {
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].onIndexChanged(index, length);
        }
    }

    static void dispatchEntry(EventQueue queue, EntryHandler[] listeners, String name, Style style) {
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].handleEntry(name, style);
        }
    }
}
