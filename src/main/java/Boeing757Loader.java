/**
 * Loads the 757-200 list on its own thread. It fills the screen's four arrays, with slot i
 * matching entries.elementAt(i), and adds each entry to carousel.
 */
final class Boeing757Loader extends Thread {
    private Boeing757Screen screen;

    /**
     * run writes into this screen's package fields, so their contents depend on how far the thread
     * has got.
     */
    Boeing757Loader(Boeing757Screen screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            AircraftListLoader loader;
            (loader = new AircraftListLoader()).load("/res/boeing757_200.xml");
            // The new entries vector sizes all four arrays, so they line up slot for slot with it.
            this.screen.entries = loader.getEntries();
            int size = this.screen.entries.size();
            // Equal lengths keep titles, imagePaths, descriptions and details aligned by index.
            this.screen.titles = new String[size];
            this.screen.imagePaths = new String[size];
            this.screen.descriptions = new String[size];
            this.screen.details = new String[size];
            for(int index = 0; index < size; index++) {
                AircraftEntry entry = (AircraftEntry)this.screen.entries.elementAt(index);
                this.screen.titles[index] = entry.getName();
                this.screen.imagePaths[index] = entry.getImagePath();
                this.screen.descriptions[index] = entry.getDescription();
                this.screen.details[index] = entry.getDetails();
                // When the image path is null, the entry is still recorded and listed; only the
                // image load is left out.
                if(entry.getImagePath() != null) {
                    Image image;
                    if((image = ImageLoader.load(entry.getImagePath(), false)) != null) {
                        image.scaled(this.screen.getWidth() / 5, this.screen.getWidth() / 5);
                    }
                } else {
                    System.out.println("Image:" + this.screen.imagePaths[index]);
                }
                // Each entry goes into carousel once its four slots are filled, so rows appear one
                // at a time while loading.
                this.screen.carousel.addItem(entry);
            }

        } catch (Exception e) {
            AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
            e.printStackTrace();
        }
    }
}
