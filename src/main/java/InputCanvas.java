/*
 * A list that hands selection to its owning screen: after the base list handles the event, the
 * fire key or any pointer press opens the detail view for the selected index.
 */
import javax.microedition.lcdui.Canvas;

final class InputCanvas extends ItemList
{
	private final Boeing747Screen owner;

	InputCanvas(final Boeing747Screen caller)
	{
		this.owner = caller;
	}

    public final void keyPressed(final int keyCode)
    {
    	super.keyPressed(keyCode);
    	final int action = AppInit.getInstance().getGameAction(keyCode);

        // fire opens the selected entry
        if (action == Canvas.FIRE)
		{	
			owner.showDetail(this.getSelectedIndex());
		}
    }

    public final void pointerPressed(final int x, final int y)
    {
		super.pointerPressed(x,y);
		owner.showDetail(this.getSelectedIndex());
    }
}
