/*
 * Wraps a GameCanvas for one GameScreen, forwarding input, resize and show/hide callbacks to
 * static GameScreen handlers with that owner. run loops on the shared GameScreen lock until
 * setRunning(true); commandAction triggers that once the owner's text box closes, after switching
 * back to this canvas and saving the text on OK. getGraphics and getHeight hand out one cached
 * Graphics and a fixed full-screen height.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameScreenCanvas extends GameCanvas implements Runnable,
                                                           CommandListener {
/*lifecycle state*/
    private boolean running;
    /** reference to the GameScreen*/
    private final GameScreen owner;

    GameScreenCanvas(GameScreen owner) {
    // false leaves key events delivered to keyPressed and keyReleased rather than suppressed.
    super(false);

    this.owner = owner;
}
    public void run(){
        // The timed wait re-checks running every 50 ms, so a notify sent before this thread waits
        // delays exit by at most one timeout.
        while(!running){
            synchronized(GameScreen.getLock()){
                try{
                    GameScreen.getLock().wait(50);
                }catch(InterruptedException ignore){
                    ignore.printStackTrace();
                }
            }
        }
    }

    public final void setRunning(boolean running){
        this.running = running;
        // notify wakes one waiting thread; any other sees the flag after its timeout.
        synchronized(GameScreen.getLock()){
            GameScreen.getLock().notify();
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Commands from any other displayable are ignored.
        if(displayable == owner.textBox){
            //display the GameCanvas
            GameScreen.display.setCurrent(GameScreen.getCanvas(owner));
            // Other commands close the box without saving its text.
            if(command == GameScreen.okCommand){
                String value = owner.textBox.getString();
                AppInit.saveSetting(owner.settingKey, value);
            }
            // Clearing textBox stops later commands from that box matching the check above.
            owner.textBox = null;
            ((GameScreenCanvas)GameScreen.getCanvas(owner)).setRunning(true);
        }
    }

    //#############################################################
    //#                                                           #
    //#                      facade methods                       #
    //#                                                           #
    //#############################################################

    /* (non-Javadoc)
     * @see javax.microedition.lcdui.game.GameCanvas#getGraphics()
     */
    public Graphics getGraphics() {
        // GameCanvas.getGraphics returns a new Graphics per call, so the first is kept and its
        // clip, colour and translation carry over between callers.
        if(graphics == null){
            this.graphics = super.getGraphics();
        }

        return graphics;
    }
    private Graphics graphics;

    /**
     * The full-screen height from the start, so that the buffer GameCanvas makes in its
     * constructor has the size of the full-screen canvas.
     */
    public int getHeight() {
        // Returned even after sizeChanged reports another height.
        return GameScreen.fullHeight;
    }


/**
     * @see javax.microedition.lcdui.game.GameCanvas#keyPressed(int)
     */
    protected final void keyPressed(int keyCode) {
        // Each callback from here down only forwards to GameScreen, passing owner first.
        GameScreen.onKeyPressed(owner, keyCode);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#keyReleased(int)
     */
    protected final void keyReleased(int keyCode) {
        GameScreen.onKeyReleased(owner, keyCode);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#pointerDragged(int, int)
     */
    protected final void pointerDragged(int x, int y) {
        GameScreen.onPointerDragged(owner, x, y);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#pointerPressed(int, int)
     */
    protected final void pointerPressed(int x, int y) {
        GameScreen.onPointerPressed(owner, x, y);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#pointerReleased(int, int)
     */
    protected final void pointerReleased(int x, int y) {
        GameScreen.onPointerReleased(owner, x, y);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#sizeChanged(int, int)
     */
    protected final void sizeChanged(int width, int height) {
        GameScreen.onSizeChanged(owner, width, height);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#hideNotify()
     */
    protected final void hideNotify() {
        GameScreen.onHideNotify(owner);
    }

    /**
     * @see javax.microedition.lcdui.game.GameCanvas#showNotify()
     */
    protected final void showNotify() {
        GameScreen.onShowNotify(owner);
    }

}
