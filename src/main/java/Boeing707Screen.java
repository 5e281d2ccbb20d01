/*
 * Builds a scrollable screen with a logo header over a carousel of jet cells, starts a loader
 * thread, and opens a detail screen for a chosen index. It listens both to its own commands and to
 * each detail screen's, so commandAction tells the two Back commands apart by identity.
 */
import java.util.Vector;

public final class Boeing707Screen extends Screen implements ActionListener
{
	
	/**
	 * Rows are drawn by the JetImagePanel cell factory set below.
	 */
	ItemList carousel;
	
	/**
	 * Parallel arrays; showDetail reads titles, imagePaths and descriptions at one shared index.
	 */
	String[] titles;
	String[] imagePaths;
	String[] descriptions;
	String[] details;
	
	Vector entries = new Vector();
	
	private Command2 backButton ;
	private Command2 detailBackButton ;
	 
	private Boeing app;
	public Boeing707Screen(Boeing app)
	{
		this.app=app;
		getStyle().setBackground(0x069FF6);
		setTitle("Boeing 707 Information");
		setScrollable(true);
        	
        Container content = new Container(new BorderLayout());
        
        Container center = new Container(new OrientedLayout(1));
        
        ImageItem logo = new ImageItem();
        logo.getStyle().setBackground(0x0B457F);
	    Image img = ImageLoader.load("/res/BoeingLogo.jpg", true);
	    // Scaled to full width and a third of the width less 9; a width of 240 gives 240 by 71.
	    img = img.scaled(getWidth(), (getWidth()/3)-9);
	            	
	   	logo.setImage(img);
	    logo.setHeight(getHeight()/6);
	    logo.setWidth(getWidth());	            
        center.addComponent(logo);
	
		content.addComponent("North", center);
		carousel= new Boeing707ItemList(this);
		// The loader starts once the carousel exists. The titles and descriptions arrays stay
		// null until it assigns them, and showDetail needs them.
		new Boeing707Loader(this).start();
		carousel.setCellFactory(new JetImagePanel()); //Using JetImagePanel to display aircraft images and info
        carousel.setWidth(getWidth());
        carousel.setHeight(getHeight());
        backButton=new Command2("Back");
        addComponent(content);
        addComponent(carousel);
        addCommand(backButton);
		setCommandListener(this);
        
	}
	
	/**
	 * inputIndex must be valid in titles, imagePaths and descriptions. Each call makes a new
	 * detail screen and replaces detailBackButton, so only the latest detail screen's Back is
	 * matched in commandAction.
	 */
	final void showDetail(int inputIndex)
	{		
			Screen details = new Screen(titles[inputIndex]); 
			details.setScrollable(true);
        	 details.getStyle().setBackground(0x000000);
        	  
       		detailBackButton = new Command2("Back");
        		
            Container holdingContainer= new Container(new OrientedLayout(1));
        		
        	ImageItem image = new ImageItem();
        	image.getStyle().setBackground(0x0B457F);
        	// A square image slot, as tall as the screen is wide.
        	image.setHeight(getWidth());
        	image.setWidth(getWidth());
        	holdingContainer.addComponent(image);
        	image.setImage(ImageLoader.load(imagePaths[inputIndex], true));
        		
        	TextArea txtarea = new TextArea();
        	txtarea.setHeight(getHeight());
        	txtarea.setWidth(getWidth());
        	txtarea.setText(descriptions[inputIndex]);
        	txtarea.setEditable(false);
        	details.addComponent(holdingContainer);
        	details.addComponent(txtarea);
        	details.addCommand(detailBackButton);
        	// This screen listens to the detail screen's commands, so the detail Back arrives in
        	// commandAction below.
        	details.setCommandListener(this);
        	details.show();
		
	}
	   	
    public final void commandAction(CommandEvent ev) 
	{
	    if(ev.getCommand() == backButton) 
			app.homeScreen.show();
				
	    if(ev.getCommand() == detailBackButton) 
		{
			// Detail Back builds a new screen instead of reshowing this one, so the logo reloads
			// and another loader thread starts.
			Boeing707Screen returnScreen = new Boeing707Screen(app);
			returnScreen.show();
		}
			
	}
}
