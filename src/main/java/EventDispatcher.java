/**
 * This class dispatches the queued event to its listeners on the event thread.
 *
 */
final class EventDispatcher implements Runnable {
    /** the EventQueue whose listeners and event are dispatched. */
    private final EventQueue eventQueue;

    /** Creates the dispatcher.
     * @param aEventQueue the EventQueue to be used in operations.
     */
    EventDispatcher(EventQueue aEventQueue) {
        this.eventQueue = aEventQueue;
    }

    /** Dispatches the event; must run on the event thread. */
    public void run() {
        // Runs only on the event thread. From any other thread it throws before dispatching
        // anything.
        if(!AppInit.getInstance().isEventThread()) {
            throw new IllegalStateException(
                    "This method should not be invoked by external code!");
        }
        // The runtime type of the listener array picks the dispatch path. If no type matches,
        // nothing happens.
        if(EventQueue.getListeners(eventQueue) instanceof ActionListener[]) {
            EventQueue.dispatchCommand(this.eventQueue,
                    (ActionListener[])EventQueue.getListeners(this.eventQueue),
                    (CommandEvent)EventQueue.getEvent(this.eventQueue));
        } else if(EventQueue.getListeners(eventQueue)
                                       instanceof ComponentListener[]) {
            EventQueue.dispatchComponent(this.eventQueue,
                    (ComponentListener[])EventQueue.getListeners(this.eventQueue),
                                            (Component)EventQueue.getEvent(this.eventQueue));
        } else if(EventQueue.getListeners(eventQueue)
                                       instanceof PointerListener[]) {
            // Pointer events carry an int[] holding x and y. Index events carry an int[] holding
            // index and length.
            EventQueue.dispatchPointer(this.eventQueue,
                    (PointerListener[])EventQueue.getListeners(this.eventQueue),
                    ((int[])EventQueue.getEvent(this.eventQueue))[0],
                    ((int[])EventQueue.getEvent(this.eventQueue))[1]);
        }
        else if(EventQueue.getListeners(eventQueue)
                                   instanceof IndexListener[]) {
        EventQueue.dispatchIndex(this.eventQueue,
                (IndexListener[])EventQueue.getListeners(this.eventQueue),
                ((int[])EventQueue.getEvent(this.eventQueue))[0],
                ((int[])EventQueue.getEvent(this.eventQueue))[1]);
        }else if(EventQueue.getListeners(eventQueue)
                                   instanceof EntryHandler[]) {
        	
        	// Entry events carry an Object[] holding a String and a Style, in that order.
        	Object[] events = (Object[])EventQueue.getEvent(this.eventQueue);
        	EventQueue.dispatchEntry(this.eventQueue,
                    (EntryHandler[])EventQueue.getListeners(eventQueue),
                    (String)events[0],(Style)events[1]);
        	// Only this branch clears the event and listeners after dispatch. The other branches
        	// leave them set.
        	EventQueue.setEvent(this.eventQueue, null);
        	EventQueue.setListeners(this.eventQueue, null);
        }

    }
}
