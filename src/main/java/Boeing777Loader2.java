/**
 * Background thread that fills a Boeing777Screen from the bundled resource /res/boeing777_300.xml.
 * run parses the list with AircraftListLoader and stores the resulting entries vector on the
 * screen. It then sizes the titles, imagePaths, codes and details arrays to the entry count. For
 * each index it copies name, image path, description and details from the matching entry into
 * those arrays and adds the entry to contentCanvas, in the same order. Any exception ends the loop
 * where it happened and is reported through an error alert and a stack trace.
 */
final class Boeing777Loader2 extends Thread {
   private final Boeing777Screen screen;

   Boeing777Loader2(Boeing777Screen screen) {
      this.screen = screen;
   }

   public final void run() {
      try {
         AircraftListLoader loader;
         (loader = new AircraftListLoader()).load("/res/boeing777_300.xml");
         this.screen.entries = loader.getEntries();
         int count = this.screen.entries.size();
         this.screen.titles = new String[count];
         this.screen.imagePaths = new String[count];
         this.screen.codes = new String[count];
         this.screen.details = new String[count];

         for(int i = 0; i < count; ++i) {
            AircraftEntry entry = (AircraftEntry)this.screen.entries.elementAt(i);
            this.screen.titles[i] = entry.getName();
            this.screen.imagePaths[i] = entry.getImagePath();
            this.screen.codes[i] = entry.getDescription();
            this.screen.details[i] = entry.getDetails();
            if(entry.getImagePath() != null) {
               Image image;
               if((image = ImageLoader.load(entry.getImagePath(), false)) != null) {
                  image.scaled(this.screen.getWidth() / 5, this.screen.getWidth() / 5);
               }
            } else {
               System.out.println("Image:" + this.screen.imagePaths[i]);
            }

            this.screen.contentCanvas.addItem(entry);
         }

      } catch (Exception e) {
         AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
         e.printStackTrace();
      }
   }
}
