final class ItemListKeyHandler extends ItemList
{
    private final AppCanvas canvas;

    ItemListKeyHandler(AppCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void onKeyPressed(int key)
    {
        super.onKeyPressed(key);
        int action = AppInit.getInstance().getAction(key);

        // Only action 8 opens the detail of the selected entry; other keys just navigate.
        if( action == 8 )
        {
            canvas.showDetail(this.getSelectedIndex());
        }
    }

    public final void onPointerMoved(int x, int y)
    {
        // Any pointer move, not just a press, opens the detail for the item selected after
        // handling.
        super.handlePointer(x, y);
        canvas.showDetail(this.getSelectedIndex());
    }

}
