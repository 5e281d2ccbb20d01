/*
 * List for TailCodesScreen that, after the base handling, opens the detail for the selected index
 * on the FIRE game action and on every pointer press.
 */
import javax.microedition.lcdui.Canvas;

final class PageKeyCanvas extends ItemList {
    private TailCodesScreen screen;

    public final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        if(AppInit.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            this.screen.showDetail(this.getSelectedIndex());
        }
    }

    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        this.screen.showDetail(this.getSelectedIndex());
    }

    PageKeyCanvas(TailCodesScreen screen) {
        this.screen = screen;
    }
}
