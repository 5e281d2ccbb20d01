/**
 * Background thread that loads /res/boeing787.xml through AircraftListLoader and hands the result
 * to a Boeing787Screen. run replaces the screen's entries vector and allocates titles, imagePaths,
 * descriptions and extras arrays sized to the entry count. It walks the entries in order, writing
 * each one's fields at the same index and appending the entry to menuList, so row i and array
 * index i refer to the same entry. If anything throws, the remaining entries are skipped and an
 * error alert is shown.
 */
final class Boeing787Loader extends Thread {
   private final Boeing787Screen screen;

   Boeing787Loader(Boeing787Screen screen) {
      this.screen = screen;
   }

   public final void run() {
      try {
         AircraftListLoader loader;
         (loader = new AircraftListLoader()).load("/res/boeing787.xml");
         this.screen.entries = loader.getEntries();
         int count = this.screen.entries.size();
         this.screen.titles = new String[count];
         this.screen.imagePaths = new String[count];
         this.screen.descriptions = new String[count];
         this.screen.extras = new String[count];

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

            this.screen.menuList.addItem(entry);
         }

      } catch (Exception e) {
         AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
         e.printStackTrace();
      }
   }
}
