/**
 * Loads the 747-200 list on its own thread. It fills the screen's four arrays, with slot i
 * matching items.elementAt(i), and adds each entry to list.
 */
final class BackgroundTask extends Thread {
    private InfoScreen screen;

    /**
     * The thread writes the loaded data straight into this screen's package fields.
     */
    BackgroundTask(InfoScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            AircraftListLoader loader;
            (loader = new AircraftListLoader()).load("/res/boeing747_200.xml");
            // items is replaced before the arrays are made, so all four arrays are sized from this
            // vector.
            this.screen.items = loader.getEntries();
            int size = this.screen.items.size();
            // All four arrays share one length, so slot i holds the same entry's values in each of
            // them.
            this.screen.titles = new String[size];
            this.screen.imageUrls = new String[size];
            this.screen.descriptions = new String[size];
            this.screen.details = new String[size];
            for(int index = 0; index < size; index++) {
                AircraftEntry entry = (AircraftEntry)this.screen.items.elementAt(index);
                this.screen.titles[index] = entry.getName();
                this.screen.imageUrls[index] = entry.getImagePath();
                this.screen.descriptions[index] = entry.getDescription();
                this.screen.details[index] = entry.getDetails();
                // An entry with no image path still gets its text slots filled and is still added
                // to the list; only the image load is skipped.
                if(entry.getImagePath() != null) {
                    Image image;
                    if((image = ImageLoader.load(entry.getImagePath(), false)) != null) {
                        image.scaled(this.screen.getWidth() / 5, this.screen.getWidth() / 5);
                    }
                } else {
                    System.out.println("Image:" + this.screen.imageUrls[index]);
                }
                // Each entry is added as soon as its slots are filled, so rows appear one by one
                // while later entries are still being handled.
                this.screen.list.addItem(entry);
            }

        } catch (Exception e) {
            AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
            e.printStackTrace();
        }
    }
}
