import java.util.Vector;

/**
 * This implementation of CellFactory allowes an image with description to be set.
 * This cell can be used with main menu lists.
 */
final class ImageInfoPanel extends Container implements CellFactory {
    /**
     * One instance serves every row. createCell overwrites the labels and returns this same
     * container, so the cells are not independent objects.
     */
    private ImageItem nameLabel;
    private ImageItem footerLabel;
    private ImageItem westLabel;
    private ImageItem eastLabel;

    /**
     * A constructor to create a new ImageInfoPanel.
     * @param owner The owner of this object.
     */
    public ImageInfoPanel(Screen owner) {
    	  // The owner argument is not stored.
    	  nameLabel = new ImageItem("");
          footerLabel = new ImageItem("");
          westLabel = new ImageItem("");
          eastLabel = new ImageItem("");
        setLayout(new BorderLayout());
        westLabel.getStyle().setPadding(0);
        eastLabel.getStyle().setPadding(0);
        addComponent("West", westLabel);
        addComponent("East", eastLabel);

        Container topPanel = new Container(new OrientedLayout(1));
        nameLabel.getStyle().setPadding(0);
        topPanel.addComponent(nameLabel);
        addComponent("Center", topPanel);

        // Only the footer returned by getCell gets this padding, and the footer is not part of
        // this panel's layout.
        footerLabel.getStyle().setPadding(200);

    }

    /**
     * This method is used to display the AircraftEntry in the main list.
     * @param parent The main list.
     * @param value The AircraftEntry to display.
     * @param index The index of AircraftEntry.
     * @param sel Whether the cell is currently selected.
     */
    public final Component createCell(ItemList parent, Object value, int index, boolean sel) {
        if(value instanceof AircraftEntry) {
        	nameLabel.setText(((AircraftEntry)value).getName());
        	
        	 eastLabel.setText(((AircraftEntry)value).getDetails());
        }
       
        if(value instanceof Vector)
           {
        	
        	  // For a Vector item, index selects the entry inside that Vector.
        	  nameLabel.setText(((AircraftEntry)((Vector)value).elementAt(index)).getName());
           }
        try{
			
			  // The icon is scaled to 25 by 25. A failed load, or an item that is not an
			  // AircraftEntry, falls into the catch and leaves no west image.
			  westLabel.setImage(Image.load(((AircraftEntry)value).getImagePath()).scaled(25, 25));
			
		}catch(Exception e){
			westLabel.setImage(null);
		}

        return this;
    }

    /**
     * This method is used to disply the footer of the menu list.
     * @return The footer of the main list.
     */
    public final Component getCell() {
        return footerLabel;
    }
}
