/**
 * The AircraftLoader thread loads the aircraft list in the background.
 *
 */
final class AircraftLoader extends Thread
{
	
	/**
	 * run writes the owner's fields and list directly from this background thread.
	 */
	private final MainScreen owner;

    /**
     * Creates a AircraftLoader object.
     * @param owner The owner of this AircraftLoader.
     */
    AircraftLoader(MainScreen owner) {
        this.owner = owner;
    }

    /**
     * This meathod loads the list from the bundled xml resource, fills the
     * owner's arrays and list, and shows an error dialog on failure.
     */
    public void run() {
        try {
        	AircraftListLoader loader = new AircraftListLoader();
        	// The bundled resource path is handed to AircraftListLoader, which passes it to
        	// HttpClient.
        	loader.load("/res/boeing757_600.xml");
        
        owner.entries=loader.getEntries();
        int length = owner.entries.size();
        // The arrays are sized to the entry count. Index i in each array matches
        // entries.elementAt(i).
        owner.titles = new String[length];
        owner.imagePaths = new String[length];
        owner.descriptions = new String[length];
        
        owner.extras = new String[length];
        
        for(int index = 0; index < length; ++index)
        { 

          final AircraftEntry entr = (AircraftEntry)owner.entries.elementAt(index);
          owner.titles[index] = entr.getName();
          owner.imagePaths[index] = entr.getImagePath();
          owner.descriptions[index] = entr.getDescription();
          owner.extras[index] =entr.getDetails();
        
          if(entr.getImagePath()!= null)
          {
        	  Image imag;
        	  if((imag=ImageLoader.load(entr.getImagePath(), false))!=null)
              {
            	  imag.scaled(owner.getWidth()/5, (owner.getWidth()/5));
              }   
          }
          else
          {
        	  	// This branch only runs when the image path is null, so the printed name is null.
        	  	System.out.println("Image:"+owner.imagePaths[index]);
          }
        	
          // Entries are added one at a time, so the list fills as the loop runs.
          owner.menuList.addItem(entr);
         
        }
    	}
        catch (Exception e) 
        {
            // Any exception stops the loop. Entries already added stay in the list.
            AlertDialog.show("ERROR!!",
                    "The application encountered an Error"+e,
                    "OK", null);
            e.printStackTrace();
        }
    }
}
