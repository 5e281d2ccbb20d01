/*
 * A six-row main menu list that opens a section screen when FIRE is pressed. keyPressed lets the
 * base list handle the key first, so movement keys update the selection before it is read. It then
 * maps the key to a game action through AppInit and compares the selection of the parent screen's
 * menuList with each index from 0 to 5. On a match it first calls EngineStarter.start and calls
 * notifyDestroyed if that returns non-zero; an exception from that call is only printed. The
 * screen for the matching index is then built and shown.
 */
import javax.microedition.lcdui.Canvas;

/**
 * Keeps the parent screen so it can read the menu selection, and the midlet so it can reach
 * notifyDestroyed.
 */
final class MainMenuList extends ItemList {
   private final Boeing midlet;
   private final MainScreen parentScreen;

   MainMenuList(MainScreen parentScreen, Object[] items, Boeing midlet) {
      super(items);
      this.parentScreen = parentScreen;
      this.midlet = midlet;
   }

   public final void keyPressed(int keyCode) {
      super.keyPressed(keyCode);
      // Key codes differ between devices, so the game action is compared rather than the raw code.
      int action = AppInit.getInstance().getGameAction(keyCode);
      // Index 0 is the first item MainScreen puts in its menu array, the aircraft info row, and it
      // opens AircraftInfoScreen.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 0) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new AircraftInfoScreen(this.midlet)).show();
         System.out.println("Boeing information selected");
      }

      // The checks are separate if statements, but a single selection can match only one index.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 1) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new CustomerCodesScreen(this.midlet)).show();
         System.out.println("Boeing customer codes selected");
      }

      // Index 2 is the ICAO codes row.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 2) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new IcaoCodesScreen(this.midlet)).show();
         System.out.println("ICAO Codes for Boeing aircraft Selected");
      }

      // Index 3 is the tail codes row and opens TailCodesScreen.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 3) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new TailCodesScreen(this.midlet)).show();
         System.out.println("ICAO Codes for Boeing aircraft Selected");
      }

      // Index 4 is the photo gallery row.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 4) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new GalleryScreen(this.midlet)).show();
         System.out.println("Photo Gallery selected");
      }

      // Index 5 is the last row; no other selection value leads anywhere from here.
      if(action == Canvas.FIRE && this.parentScreen.menuList.getSelectedIndex() == 5) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         (new AboutScreen(this.midlet)).show();
         System.out.println("About Page is Selected");
      }

   }
}
