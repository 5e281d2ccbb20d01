/**
 * Background thread that reloads the home screen's news from MainScreen.feedUrl. run parses the
 * feed with AircraftListLoader and replaces the screen's entries vector. It allocates new titles,
 * imagePaths, descriptions and extras arrays sized to the entry count, then clears the news list.
 * For each entry it fills index i of every array and appends the entry as a row, so showDetail can
 * use a row index directly. If an exception occurs, the loop stops partway and an error alert is
 * shown, which can leave the arrays only partly filled.
 */
final class NewsLoader extends Thread {
   private final MainScreen screen;

   NewsLoader(MainScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      try {
         AircraftListLoader loader;
         (loader = new AircraftListLoader()).load(this.screen.feedUrl);
         this.screen.entries = loader.getEntries();
         int count = this.screen.entries.size();
         this.screen.titles = new String[count];
         this.screen.imagePaths = new String[count];
         this.screen.descriptions = new String[count];
         this.screen.extras = new String[count];
         // The news list shows each load's rows once, in step with the arrays.
         MainScreen.getNewsList(this.screen).removeAllItems();

         for(int i = 0; i < count; ++i) {
            AircraftEntry entry = (AircraftEntry)this.screen.entries.elementAt(i);
            this.screen.titles[i] = entry.getName();
            this.screen.imagePaths[i] = entry.getImagePath();
            this.screen.descriptions[i] = entry.getDescription();
            this.screen.extras[i] = entry.getDetails();
            if(entry.getImagePath() != null) {
               Image image;
               if((image = ImageLoader.load(entry.getImagePath(), false)) != null) {
                  image.scaled(this.screen.getWidth() / 5, this.screen.getWidth() / 5);
               }
            } else {
               System.out.println("Image:" + this.screen.imagePaths[i]);
            }

            MainScreen.getNewsList(this.screen).addItem(entry);
         }

      } catch (Exception e) {
         AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
         e.printStackTrace();
      }
   }
}
