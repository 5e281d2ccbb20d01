/**
 * Loads aircraft entries from an XML resource on its own thread and publishes them into the
 * AppCanvas. It stores the entry vector, sizes the parallel arrays titles, imagePaths,
 * descriptions and extras to it, and fills slot i from entry i before adding that entry to the
 * canvas list, so list position and array index match. Images are scaled to a fifth of the canvas
 * width, 48 by 48 for 240 pixels. Any exception ends loading with an error alert, and entries
 * already listed stay.
 */
final class AircraftLoaderThread extends Thread
{
    private final AppCanvas canvas;

    AircraftLoaderThread(AppCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        try
        {
            AircraftListLoader loader = new AircraftListLoader();
            loader.load("/res/boeing737-400.xml");

            canvas.entries = loader.getEntries();

            int size = canvas.entries.size();
            canvas.titles = new String[size];
            canvas.imagePaths = new String[size];
            canvas.descriptions = new String[size];
            canvas.extras = new String[size];

            for(int i = 0; i < size; i++)
            {
                AircraftEntry entry = (AircraftEntry)canvas.entries.elementAt(i);

                canvas.titles[i] = entry.getName();
                canvas.imagePaths[i] = entry.getImagePath();
                canvas.descriptions[i] = entry.getDescription();
                canvas.extras[i] = entry.getDetails();

                if(entry.getImagePath() != null)
                {
                    Image img = ImageLoader.load(entry.getImagePath(), false);
                    if (img != null)
                    {
                        img.scaled(canvas.getWidth() / 5, canvas.getWidth() / 5);
                    }
                }
                else
                {
                    System.out.println("Image:" + canvas.imagePaths[i]);
                }

                canvas.itemList.addItem(entry);
            }
        }
        catch(Exception e)
        {
            AlertDialog.show("ERROR!!", "The application encountered an Error" + e, "OK", null);
            e.printStackTrace();
        }

    }

}
