import javax.microedition.lcdui.Canvas;

/**
 * This subclass of ItemList opens the detail view of the selected
 * entry when the select key is pressed or the list is touched.
 */
final class MenuKeyTracker extends ItemList {
	/**
	 * Each detail request goes to this Boeing787Screen, together with the selected index.
	 */
	private final Boeing787Screen owner;

    /**
     * A constructor to make a new Menu List.
     * @param owner The owner of this MenuKeyTracker.
     */
    MenuKeyTracker(Boeing787Screen owner) {
        this.owner = owner;
    }

    /**
     * This method is used to determine if the list key is pressed.
     * @param keyCode The code of the pressed key.
     */
    public final void keyPressed(int keyCode) {
        // The base handling runs first, so any selection change it makes is seen by
        // getSelectedIndex.
        super.keyPressed(keyCode);
        int dispatchAction = AppInit.getInstance().getGameAction(keyCode);

        // Only the fire action opens the detail view.
        if(dispatchAction == Canvas.FIRE){
        	owner.showDetail(getSelectedIndex());
        }
    }

    /**
     * This method is used when the screen is touched.
     * @param x The x coordinate of touch.
     * @param y The y coordinate of touch.
     */
    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // Every touch opens the detail for the index selected after the base handling.
        owner.showDetail(getSelectedIndex());
    }
}
