import java.util.Vector;

/**
 * This implementation of CellFactory shows an entry name with a jet image.
 * This cell can be used with main menu lists.
 */
final class JetImagePanel extends Container implements CellFactory {
    /**
     * One instance serves every row. createCell rewrites the labels and returns this same
     * container.
     */
    private ImageItem nameLabel;
    private ImageItem footerLabel;
    private ImageItem westLabel;
    private ImageItem imageLabel;

    /**
     * A constructor to create a new JetImagePanel.
     */
    public JetImagePanel() {
    	
    	nameLabel = new ImageItem("");
        footerLabel = new ImageItem("");
        westLabel = new ImageItem("");
        imageLabel = new ImageItem("");
        setLayout(new BorderLayout());
        westLabel.getStyle().setPadding(0);
        imageLabel.getStyle().setPadding(0);
        addComponent("West", westLabel);
        addComponent("East", imageLabel);

        Container topPanel = new Container(new OrientedLayout(1));
        nameLabel.getStyle().setPadding(0);
        topPanel.addComponent(nameLabel);
        addComponent("Center", topPanel);
        
        // Only the footer returned by getCell gets this padding, and the footer is not part of
        // this panel's layout.
        footerLabel.getStyle().setPadding(100);

    }

    /**
     * This method is used to display the AircraftEntry in the main list.
     * @param parent The main list.
     * @param value The AircraftEntry to display.
     * @param index The index of AircraftEntry.
     * @param sel Whether the cell is currently selected.
     */
   
    public final Component createCell(ItemList parent, Object value, int index, boolean sel) {
    	
       // Every item must be an AircraftEntry. Any other type throws ClassCastException here,
       // before the checks below run.
       nameLabel.setText(((AircraftEntry)value).getName());
    	
    	if(value instanceof AircraftEntry) 
    	{
    			nameLabel.setText(((AircraftEntry)value).getName());
    	}
        
       if(value instanceof Vector)
         {
      	
      	  nameLabel.setText(((AircraftEntry)((Vector)value).elementAt(index)).getName());
      	  
         }
       
       try
       {
    	   // Every row shows the same jet icon at 20 by 20. The icon is loaded again on each call.
    	   imageLabel.setImage(Image.load("/res/jet.png").scaled(20, 20) );
       }  
       catch(Exception e)
       {
    	   System.out.println("No image found");
        		imageLabel.setImage(null);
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
