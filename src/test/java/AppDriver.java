import javax.microedition.lcdui.Displayable;

/**
 * Starts the MIDlet once in MicroEmulator's headless host and drives it through its canvas, as the
 * phone's keys and screen do.
 */
final class AppDriver {
    static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static boolean started;
    static java.net.ServerSocket newsServer;

    static synchronized void start() throws Exception {
        if(!started) {
            started = true;
            newsServer = RssServer.start(0, "stubs/news.rss");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(newsServer.getLocalPort()));
            org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Boeing"});
            for(int i = 0; i < 100 && !(current() instanceof MainScreen); i++) {
                Thread.sleep(50);
            }
        }
        home();
    }

    /**
     * Back on the main screen with its menu focused on the first item.
     */
    static void home() throws Exception {
        Screen hp = boeing().homeScreen;
        hp.show();
        settle();
    }

    static Boeing boeing() throws Exception {
        return (Boeing)org.microemu.MIDletBridge.getCurrentMIDlet();
    }

    static Screen current() {
        return AppInit.getInstance() == null ? null : AppInit.getInstance().getCurrent();
    }

    /**
     * A field of the object or of a class above it, private ones too.
     */
    static Object field(Object object, String name) throws Exception {
        for(Class type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    static String title(Screen screen) throws Exception {
        return (String)field(screen, "title");
    }

    /**
     * The labels of the screen's commands, left soft key first.
     */
    static String labels(Screen screen) throws Exception {
        java.util.Vector commands = (java.util.Vector)field(screen, "commands");
        StringBuffer labels = new StringBuffer();
        for(int i = 0; i < commands.size(); i++) {
            labels.append(i > 0 ? "," : "").append(((Command2)commands.elementAt(i)).getLabel());
        }
        return labels.toString();
    }

    static GameScreenCanvas canvas() {
        Displayable shown = GameScreen.display.getCurrent();
        return shown instanceof GameScreenCanvas ? (GameScreenCanvas)shown : null;
    }

    /**
     * Runs the task on the event thread and waits for it.
     */
    static void onEventThread(final Runnable task) throws Exception {
        final Object done = new Object();
        final boolean[] finished = new boolean[1];
        AppInit.getInstance().callSerially(new Runnable() {
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized(done) {
                        finished[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized(done) {
            long end = System.currentTimeMillis() + 5000;
            while(!finished[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
    }

    /**
     * Lets the event queue finish what it holds, and what that queues in turn.
     */
    static void flushEvents() throws Exception {
        for(int i = 0; i < 3; i++) {
            onEventThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /**
     * Also lets loader threads finish.
     */
    static void settle() throws Exception {
        for(int i = 0; i < 4; i++) {
            Thread.sleep(80);
            flushEvents();
        }
    }

    static void press(final int... keyCodes) throws Exception {
        for(int i = 0; i < keyCodes.length; i++) {
            final int keyCode = keyCodes[i];
            onEventThread(new Runnable() {
                public void run() {
                    canvas().keyPressed(keyCode);
                }
            });
            flushEvents();
        }
    }

    static void tap(final int x, final int y) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                canvas().pointerPressed(x, y);
            }
        });
        settle();
    }
}
