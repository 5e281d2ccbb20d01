import javax.microedition.lcdui.Canvas;

final class ItemListKeyHandler extends ItemList
{
    private final AppCanvas canvas;

    ItemListKeyHandler(AppCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void keyPressed(int key)
    {
        super.keyPressed(key);
        int action = AppInit.getInstance().getGameAction(key);

        // Only fire opens the detail of the selected entry; other keys just navigate.
        if( action == Canvas.FIRE )
        {
            canvas.showDetail(this.getSelectedIndex());
        }
    }

    public final void pointerPressed(int x, int y)
    {
        // A tap opens the detail for the item selected after handling.
        super.pointerPressed(x, y);
        canvas.showDetail(this.getSelectedIndex());
    }

}
