import java.util.Vector;

/**
 * This class contains code for handling various threading tasks, such as
 * showing screens, running jobs and serving the invokeAndBlock queue.
 *
 */
final class InvokeTask implements Runnable {
    /** used for synchronization purpose. */
    private static final Object LOCK = new Object();
    
    /** pending tasks. */
    private static Vector pendingTasks = new Vector();
    
    /** number of currently started threads. */
    private static int threadCount = 0;
    
    /** max number of threads to spawn if needed. */
    private static int maxThreads = 3;

    /** number of blocked threads. */
    private static int blockedCount = 0;

    /** points to the Runnable job/task passed in to this Task. */
    private Runnable task;
    
    /** screen used in popups. */
    private Screen screen;

    /** background set on the screen once the alert dialog is ready. */
    private Drawable callback;

    /** repaint flag for popups. */
    private boolean repaint;
    
    /** operation mode type. */
    private int mode;
    
    /** operation finished flag. */
    private boolean finished = false;
    
    /** error object used in exceptions handling. */
    private RuntimeException error;

    /**
     * Constructs a Task to display a screen.
     * @param screen the screen to display
     * @param callback the background to set once the alert dialog is ready
     * @param repaint flag specifying whether screen should
     * be repainted or not
     */
    public InvokeTask(Screen screen, Drawable callback, boolean repaint) {
        // With a non-null screen, run ignores mode and only shows the screen or sets its
        // background.
        this.screen = screen;
        this.callback = callback;
        this.repaint = repaint;
    }

    /** public constructor.
     *  Constructs a Task with the given Runnable job and operation mode.
     * @param runnable the job to be executed at a later time
     * @param mode the operation mode type to be used.
     */
    public InvokeTask(Runnable runnable, int mode) {
        this.task = runnable;
        this.mode = mode;
    }

    /**
     * gets error.
     * @return  error
     */
    public RuntimeException getError() {
        return error;
    }

    /**
     * gets finished flag.
     * @return  finished
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Performs Runtime operations. These operations
     * depend on the mode type given to the InvokeTask constructor.
     */
    public void run() {
        // Without a callback, the screen is shown at once. With a callback, the screen must be an
        // AlertDialog, or the cast throws.
        if(screen != null) {
            if(callback == null) {
                AppInit.getInstance().show(screen, repaint);
                return;
            } else {
                // wait until the alert dialog is ready
                AlertDialog alertDialog = (AlertDialog)screen;
                // Polls every 40 ms on eventLock until the dialog is ready. Interrupts are
                // ignored, so the loop keeps going.
                while(!alertDialog.isReady()) {
                    try {
                        synchronized (AppInit.eventLock) {
                          // long timeout to not loose a central processor time
                          AppInit.eventLock.wait(40);
                        }
                    } catch (InterruptedException ex) {}
                }
                screen.getStyle().setBackground(callback);
            }
        } else {
            // Modes: 0 runs the job and notifies eventLock. 1 runs the job and keeps any
            // RuntimeException for getError. 2 polls until its job, an InvokeTask, is finished.
            // 3 flushes. 4 is a queue worker that never returns.
            switch(mode) {
                case 0:
                    task.run();
                    // finished is set before the notify, so a waiter woken by it sees completion.
                    // If the job throws, finished stays false.
                    finished = true;
                    synchronized(AppInit.eventLock) {
                        AppInit.eventLock.notify();
                    }
                    break;
                case 1:
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        // The exception is kept rather than rethrown, and finished is still set at
                        // the end of run.
                        error = e;
                    }
                    break;
                case 2:
                    while (!((InvokeTask)task).isFinished()){
                        synchronized(AppInit.eventLock) {
                            try {
                                // 10ms timeout to not loose a central
                                // processor time
                                AppInit.eventLock.wait(10);
                            } catch (InterruptedException ex) {
                              ex.printStackTrace();
                            }

                        }
                    }
                    break;
                case 3:
                    AppInit.getInstance().flush();
                    break;
                case 4:
                    // sequential processing
                    // processing one by one as they arrive
                    while(true) {
                        // Worker loop: each iteration either takes one task or waits. A wake-up
                        // without a task just loops again.
                        Runnable task = null;
                        synchronized (LOCK) {
                            if (pendingTasks.size() > 0) {
                                task = (Runnable)pendingTasks.elementAt(0);
                                // Tasks are taken from the front, so they start in arrival order.
                                pendingTasks.removeElementAt(0);
                            } else {
                                try {
                                    // blockedCount counts idle workers. enqueue reads it to decide
                                    // whether a new thread is needed.
                                    blockedCount++;
                                    LOCK.wait();
                                    blockedCount--;
                                } catch (InterruptedException ex) {
                                  ex.printStackTrace();
                                }
                            }
                        }
                        if (task != null){
                            // The task runs outside LOCK, so other workers can take tasks while it
                            // runs.
                            task.run();
                        }
                    }
                default:
                    break;
            }
        }
        finished = true;
    }

    /**
     * Queues a task for the invokeAndBlock threads, starting a new thread
     * when none is waiting and the thread limit is not reached.
     * @param  pendingTask  the task to queue
     */
    static void enqueue(Runnable pendingTask) {
        // A worker is started only when none is idle and fewer than maxThreads have been started.
        // threadCount never decreases, so at most three workers are ever created.
        if(blockedCount == 0 && threadCount < maxThreads) {
            Thread currentThread;
            ++threadCount;
            // Threads are named invokeAndBlock1, invokeAndBlock2 and so on.
            currentThread = new Thread(new InvokeTask(null, 4), "invokeAndBlock" + threadCount);
            currentThread.start();
        }
        synchronized(LOCK) {
            pendingTasks.addElement(pendingTask);
            // The task is added under LOCK, and notify wakes one idle worker, if any. Otherwise a
            // busy worker picks the task up when it loops.
            LOCK.notify();
        }
    }
}
