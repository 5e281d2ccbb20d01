/*
 * Turns a choice in the aircraft model list into the screen for that model. The key and pointer
 * handlers first let ItemList handle the event, then call openSelected. openSelected reads the
 * selected index, builds a new screen for it and shows it. An index without a case does nothing.
 */
import javax.microedition.lcdui.Canvas;

/**
 * The list of 18 models. Fire or a tap opens the selected model's screen; the models without a
 * screen leave the list as it is.
 */
final class AircraftItemList extends ItemList {
   private final Boeing midlet;
   private final AircraftInfoScreen parentScreen;

   AircraftItemList(AircraftInfoScreen parentScreen, Object[] items, Boeing midlet) {
      super(items);
      this.parentScreen = parentScreen;
      this.midlet = midlet;
   }

   public final void keyPressed(int keyCode) {
      // The list handles the key before the fire check, so keys other than fire keep their usual
      // list behaviour.
      super.keyPressed(keyCode);
      if(AppInit.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
         this.openSelected();
      }
   }

   public final void pointerPressed(int x, int y) {
      // The base handler runs first, so the tapped row is selected before openSelected reads the
      // index.
      super.pointerPressed(x, y);
      this.openSelected();
   }

   /**
    * Indexes follow the order AircraftInfoScreen fills its array in.
    */
   private void openSelected() {
      // Each case builds a fresh screen, so its constructor runs again every time the row is
      // opened. Cases 15 and 16 both build Boeing777Screen and differ only in the series300 flag.
      switch(this.getSelectedIndex()) {
         case 0:
            (new Boeing707Screen(this.midlet)).show();
            break;
         case 3:
            (new AppCanvas(this.midlet)).show();
            break;
         case 6:
            (new InfoScreen(this.midlet)).show();
            break;
         case 7:
            (new Boeing747Screen(this.midlet)).show();
            break;
         case 9:
            (new AircraftInfoScreen2(this.midlet)).show();
            break;
         case 10:
            (new Boeing757Screen(this.midlet)).show();
            break;
         case 13:
            (new Boeing767InfoScreen(this.midlet)).show();
            break;
         case 15:
            (new Boeing777Screen(this.midlet, false)).show();
            break;
         case 16:
            (new Boeing777Screen(this.midlet, true)).show();
            break;
         case 17:
            (new Boeing787Screen(this.midlet)).show();
            break;
         // Indexes such as 1, 2 or 4 land here, and the list stays on display.
         default:
            break;
      }
   }
}
