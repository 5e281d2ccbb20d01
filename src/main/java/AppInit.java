import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The display of the application: which Screen shows, painting it into the canvas, and the event
 * thread that the phone calls back on.
 */
public final class AppInit {
    static final Object eventLock = new Object();
    private static AppInit instance;
    private static final Vector registered = new Vector();
    private final GameScreen gameScreen;
    private Screen current;
    private Thread eventThread;
    private boolean repaintPending;

    private AppInit(MIDlet midlet) {
        GameScreen.display = Display.getDisplay(midlet);
        this.gameScreen = new GameScreen();
        this.callSerially(new Runnable() {
            public void run() {
                AppInit.this.eventThread = Thread.currentThread();
            }
        });
    }

    /**
     * Only the first call does anything.
     */
    public static void init(MIDlet midlet) {
        if(instance == null) {
            instance = new AppInit(midlet);
        }
    }

    public static AppInit getInstance() {
        return instance;
    }

    /**
     * The game action of a key, 0 for a key that has none, such as a soft key.
     */
    public int getGameAction(int keyCode) {
        try {
            return GameScreen.getCanvas(this.gameScreen).getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public boolean isEventThread() {
        return Thread.currentThread() == this.eventThread;
    }

    void callSerially(Runnable task) {
        GameScreen.display.callSerially(task);
    }

    /**
     * Puts the screen on display; on the event thread.
     */
    public void show(Screen screen, boolean repaint) {
        Canvas canvas = GameScreen.getCanvas(this.gameScreen);
        this.current = screen;
        if(GameScreen.display.getCurrent() != canvas) {
            GameScreen.display.setCurrent(canvas);
        }
        if(repaint) {
            this.flush();
        }
        synchronized(eventLock) {
            eventLock.notifyAll();
        }
    }

    Screen getCurrent() {
        return this.current;
    }

    /**
     * Paints the current screen and puts it on the display.
     */
    public void flush() {
        this.repaintPending = false;
        GameScreenCanvas canvas = (GameScreenCanvas)GameScreen.getCanvas(this.gameScreen);
        if(this.current != null) {
            this.current.paint(new Graphics2(canvas.getGraphics()));
            canvas.flushGraphics();
        }
    }

    /**
     * Asks for one flush on the event thread; asks made before it runs add nothing.
     */
    void repaint() {
        if(!this.repaintPending) {
            this.repaintPending = true;
            this.callSerially(new InvokeTask(null, 3));
        }
    }

    int getDisplayWidth() {
        return GameScreen.getCanvas(this.gameScreen).getWidth();
    }

    int getDisplayHeight() {
        return GameScreen.getCanvas(this.gameScreen).getHeight();
    }

    void editText(TextArea area) {
        this.gameScreen.editText(area);
    }

    /**
     * An ActionListener registered here is told of every command of every screen.
     */
    public static void register(Object object) {
        if(!registered.contains(object)) {
            registered.addElement(object);
        }
    }

    static Vector getRegisteredListeners() {
        Vector listeners = new Vector();
        for(int i = 0; i < registered.size(); i++) {
            if(registered.elementAt(i) instanceof ActionListener) {
                listeners.addElement(registered.elementAt(i));
            }
        }
        return listeners;
    }

    /**
     * Puts an edited value back where it came from: the text of a TextArea.
     */
    static void saveSetting(Object key, String value) {
        if(key instanceof TextArea) {
            ((TextArea)key).setText(value);
        }
    }
}
