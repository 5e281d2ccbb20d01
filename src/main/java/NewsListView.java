/*
 * A news list that reloads the news and opens the detail screen for the selected row, on FIRE or
 * on any pointer press. Both paths let the base list update the selection first. They then start a
 * new NewsLoader through refreshNews and call showDetail with the current index, which reads the
 * arrays as they stand at that moment.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

final class NewsListView extends ItemList {
   private final Boeing midlet;
   private final MainScreen parentScreen;

   NewsListView(MainScreen parentScreen, Vector items, Boeing midlet) {
      super(items);
      this.parentScreen = parentScreen;
      this.midlet = midlet;
   }

   public final void keyPressed(int keyCode) {
      super.keyPressed(keyCode);
      if(AppInit.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
         try {
            System.out.println("IASDK.displayAd");
            if(EngineStarter.start() != 0) {
               System.out.println("retVal != 0 (which means failuire)");
               this.midlet.notifyDestroyed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.parentScreen.refreshNews();
         this.parentScreen.showDetail(this.getSelectedIndex());
      }

   }

   public final void pointerPressed(int x, int y) {
      super.pointerPressed(x, y);
      // Unlike keyPressed, this path makes no game-action check and no EngineStarter call.
      this.parentScreen.refreshNews();
      this.parentScreen.showDetail(this.getSelectedIndex());
   }
}
