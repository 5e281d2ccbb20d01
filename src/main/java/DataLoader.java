/**
 * Background thread that reads the aircraft list resource and fills the screen's parallel title,
 * image, description and extras arrays, one slot per entry, then adds each entry to the screen's
 * menu list. Any exception during loading is shown in an alert dialog and printed rather than
 * rethrown.
 */
final class DataLoader extends Thread
{
	private final Boeing747Screen screen;

	DataLoader(Boeing747Screen screen)
	{
		this.screen = screen;
	}

	public final void run()
	{
		AircraftListLoader aircraftListLoader = null;
		try {
			aircraftListLoader = new AircraftListLoader();
			aircraftListLoader.load("/res/boeing747_300.xml");

			this.screen.entries = aircraftListLoader.getEntries();
			// All four arrays are sized to the entry count, so index j refers to the same entry in
			// each of them.
			int i = this.screen.entries.size();
			this.screen.titles = new String[i];
			this.screen.imageNames = new String[i];
			this.screen.descriptions = new String[i];
			this.screen.extras = new String[i];
			for (int j = 0; j < i; j++) {
				AircraftEntry entry = (AircraftEntry)this.screen.entries.elementAt(j);
				this.screen.titles[j] = entry.getName();
				this.screen.imageNames[j] = entry.getImagePath();
				this.screen.descriptions[j] = entry.getDescription();
				this.screen.extras[j] = entry.getDetails();
				if (entry.getImagePath() != null) {
					Image image = ImageLoader.load(entry.getImagePath(), false);
					if (image != null) {
						// The thumbnail is square with a side of a fifth of the screen width, e.g.
						// 240 pixels wide gives 48 by 48.
						image.scaled(this.screen.getWidth() / 5, this.screen.getWidth() / 5);
					}
				}
				else
				{
					System.out.println("Image:" + this.screen.imageNames[j]);
				}

				this.screen.menuList.addItem(entry);
			}
		}
		catch (Exception e) {
			AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);

			e.printStackTrace();
		}
	}
}
