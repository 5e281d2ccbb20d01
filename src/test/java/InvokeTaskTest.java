/*
 * Tests the ways an InvokeTask can be built. A (screen, drawable, flag) task either shows the
 * screen or, once a dialog is up, hands the drawable to it, where painting the dialog calls
 * drawTooltip. A (runnable, mode) task runs a job in modes 0 and 1, waits for another task to
 * finish in mode 2, and paints the current screen in mode 3. The static enqueue runs tasks on
 * worker threads named invokeAndBlock1, invokeAndBlock2 and so on.
 */
import static org.junit.Assert.*;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class InvokeTaskTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    static class PaintedScreen extends Screen {
        /**
         * Volatile because paint runs on the event thread while the test thread reads and resets
         * the count.
         */
        volatile int paints;

        public void paint(Graphics2 g) {
            paints++;
            super.paint(g);
        }
    }

    @Test
    public void screenTaskShowsTheScreen() throws Exception {
        Screen screen = new Screen("t");
        // With true, the screen is already current once onEventThread returns, with no settle
        // needed.
        AppDriver.onEventThread(new InvokeTask(screen, null, true));
        assertSame(screen, AppDriver.current());
    }

    @Test
    public void callbackBecomesTheDialogBackgroundOnceItIsReady() throws Exception {
        final boolean[] drawn = new boolean[1];
        AlertDialog dialog = new AlertDialog("d");
        dialog.show();
        // Run on its own thread, the task must return within 5 seconds once the dialog is shown.
        // Painting the dialog into an offscreen image then has to call the drawable.
        Thread waiter = new Thread(new InvokeTask(dialog, new Drawable() {
            public void drawTooltip(Graphics2 g, PaintContext context) {
                drawn[0] = true;
            }
        }, false));
        waiter.start();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        dialog.paint(new Graphics2(javax.microedition.lcdui.Image.createImage(dialog.getWidth(), dialog.getHeight()).getGraphics()));
        assertTrue(drawn[0]);
    }

    @Test
    public void runModesFinishAndKeepErrors() {
        final int[] runs = new int[1];
        InvokeTask plain = new InvokeTask(new Runnable() {
            public void run() {
                runs[0]++;
            }
        }, 0);
        plain.run();
        assertEquals(1, runs[0]);
        assertTrue(plain.isFinished());
        final RuntimeException boom = new RuntimeException("boom");
        InvokeTask failing = new InvokeTask(new Runnable() {
            public void run() {
                throw boom;
            }
        }, 1);
        failing.run();
        assertSame(boom, failing.getError());
        assertTrue(failing.isFinished());
    }

    @Test
    public void waitModeReturnsOnceItsJobIsFinished() throws Exception {
        InvokeTask job = new InvokeTask(new Runnable() {
            public void run() {
            }
        }, 1);
        // Mode 2 waits on job: the waiter is still alive after 100 ms while job has not run, and
        // ends within 2 seconds after job.run.
        Thread waiter = new Thread(new InvokeTask(job, 2));
        waiter.start();
        Thread.sleep(100);
        assertTrue(waiter.isAlive());
        job.run();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void flushModePaintsTheCurrentScreen() throws Exception {
        PaintedScreen screen = new PaintedScreen();
        AppDriver.onEventThread(new InvokeTask(screen, null, false));
        AppDriver.settle();
        // Reset after the show task and settle, so the count holds only the paint that the mode 3
        // flush causes.
        screen.paints = 0;
        AppDriver.onEventThread(new InvokeTask(null, 3));
        assertEquals(1, screen.paints);
    }

    @Test
    public void enqueuedTasksRunInOrderOnInvokeAndBlockThreads() throws Exception {
        final List<String> log = new Vector<String>();
        CountDownLatch[] gates = new CountDownLatch[3];
        for(int i = 0; i < 3; i++) {
            // Each of the first three tasks logs its thread name and then blocks on its own gate.
            // They occupy invokeAndBlock1 to invokeAndBlock3 in turn.
            final CountDownLatch gate = gates[i] = new CountDownLatch(1);
            final CountDownLatch started = new CountDownLatch(1);
            InvokeTask.enqueue(new Runnable() {
                public void run() {
                    log.add(Thread.currentThread().getName());
                    started.countDown();
                    try {
                        gate.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                    }
                }
            });
            // Waiting until each blocker has started before enqueuing the next fixes which thread
            // name each one logs, so the log order is deterministic.
            assertTrue(started.await(5, TimeUnit.SECONDS));
        }
        final CountDownLatch done = new CountDownLatch(4);
        for(int i = 1; i <= 4; i++) {
            final String name = "task" + i;
            InvokeTask.enqueue(new Runnable() {
                public void run() {
                    log.add(name);
                    done.countDown();
                }
            });
        }
        // Opening only the first gate is enough for task1 to task4 to run, in the order they were
        // enqueued, while the other two workers still block.
        gates[0].countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        gates[1].countDown();
        gates[2].countDown();
        assertEquals("[invokeAndBlock1, invokeAndBlock2, invokeAndBlock3, task1, task2, task3, task4]", log.toString());
    }
}
