import java.util.Date;

/**
 * AircraftEntry is a class to store information about an A/C.
 * 
 */
public final class AircraftEntry {

   /** entry title. */
   private String name="";

    /** entry description. */
    private String description="";
    /**
     * With the no-argument constructor, every field starts as "".
     */
    private String imagePath="";
    
    private String details="";

   
    /**
     * The public constructor of AircraftEntry class.
     */
    public AircraftEntry() {
       super();
    }

    /**
     * The public constructor of AircraftEntry class.
     *
     * @param link unused
     * @param aName The entry's title.
     * @param aDescription The description of the entry
     * @param aImagePath The path to the entry's image
     * @param aCreateDate unused
     * @param aDetails The entry's details
     */
    public AircraftEntry(String link, String aName,
    	String aDescription, String aImagePath, Date aCreateDate,String aDetails)
	{
	    // Arguments are stored as given, so null values pass through to the getters. link and
	    // aCreateDate are not kept.
	    name = (aName);
	    description = (aDescription);
	    imagePath = (aImagePath);
	    details=(aDetails);
	}

    /** This method is used to get the Entry Name.
     *
     * @return The Entry's Name
     */
    public final String getName() {
            return name;
    }

	/** This method is used to set the Entry Name.
	 *
	 * @param name The name of Entry
	 */
	public final void setName(String name) {
		// Accepts any value, including null.
		this.name = name;
	}

	 /** This method is used to get the description of Entry.
     *
     * @return The description of an entry.
     */
    public final String getDescription() {
            return description;
    }

    /** This method is used to get the imagePath of Entry.
     *
     * @return The imagePath of an entry.
     */
    public final String getImagePath() {
    	return imagePath; 
    }
    
    /** This method is used to set the imagePath of Entry.
     *
     * @param _imagePath The imagePath of an entry.
     */
    
    public final void setImagePath(String _imagePath) {
    	imagePath= _imagePath;
    }
    
    
    /**
     * details has no setter. It is set only through the six-argument constructor, and otherwise
     * stays "".
     */
    public final String getDetails(){
    	return details;
    }
}
