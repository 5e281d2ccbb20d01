/*
 * Builds a screen whose container lays out twelve image items from bundled resources in a grid,
 * and adds Back and Exit commands. The constructor registers the screen as its own command
 * listener and shows it, so creating a GalleryScreen displays it at once. commandAction returns to
 * the midlet's home screen or ends the midlet.
 */
import java.io.IOException;

public final class GalleryScreen extends Screen implements ActionListener{
	
	/**
	 * Kept so that commands can reach homeScreen and notifyDestroyed.
	 */
	private Boeing midlet;
	private Container gallery;
	private Command2 backCommand;
	private Command2 exitCommand;
	
	public GalleryScreen(Boeing midlet) {
		// Add parent in parameter
		this.midlet = midlet;
		
		// Init Screen
		
		backCommand = new Command2("Back");
		exitCommand = new Command2("Exit");
		
		gallery = new Container(new BorderLayout());
		
		GridLayout gridLayout = new GridLayout(2,2);
		// This replaces the BorderLayout passed to the constructor, so the grid alone arranges the
		// images.
		gallery.setLayout(gridLayout);
		
		Image im1 = null;
		try {
			im1 = Image.load("/res/image3.jpg");
			
	   	} catch (IOException e) {
	    	// A failed load is only printed; the ImageItem below is still created with a null
	    	// image and added to the grid.
	    	e.printStackTrace();
	   	}
		ImageItem imLabel1 = new ImageItem(im1);

		Image im2 = null;
		try {
			im2 = Image.load("/res/image2.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel2 = new ImageItem(im2);

		Image im3 = null;
		try {
			im3 = Image.load("/res/image1.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel3 = new ImageItem(im3);

		Image im4 = null;
		try {
			im4 = Image.load("/res/image4.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel4 = new ImageItem(im4);

		Image im5 = null;
		try {
			im5 = Image.load("/res/Boeing_737-800+interior.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel5 = new ImageItem(im5);

		Image im6 = null;
		try {
			im6 = Image.load("/res/Boeing_777-300_chassis.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel6 = new ImageItem(im6);

		Image im7 = null;
		try {
			im7 = Image.load("/res/Boeing_787.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel7 = new ImageItem(im7);

		Image im8 = null;
		try {
			im8 = Image.load("/res/boeig.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel8 = new ImageItem(im8);

		Image im9 = null;
		try {
			im9 = Image.load("/res/boeing-747 landing-gear.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel9 = new ImageItem(im9);

		Image im10 = null;
		try {
			im10 = Image.load("/res/cockpit.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel10 = new ImageItem(im10);

		Image im11 = null;
		try {
			im11 = Image.load("/res/cockpit2.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel11 = new ImageItem(im11);

		Image im12 = null;
		try {
			im12 = Image.load("/res/powerplant 1.jpg");
			
	   	} catch (IOException e) {
	    	e.printStackTrace();
	   	}
		ImageItem imLabel12 = new ImageItem(im12);

		
		gallery.addComponent(imLabel1);
		gallery.addComponent(imLabel2);
		gallery.addComponent(imLabel3);
		gallery.addComponent(imLabel4);
		gallery.addComponent(imLabel5);
		gallery.addComponent(imLabel6);
		gallery.addComponent(imLabel7);
		gallery.addComponent(imLabel8);
		gallery.addComponent(imLabel9);
		gallery.addComponent(imLabel10);
		gallery.addComponent(imLabel11);
		gallery.addComponent(imLabel12);
		
		this.addComponent(gallery);
		this.addCommand(backCommand);
		this.addCommand(exitCommand);
		// Registering before show lets commands be handled as soon as the screen appears.
		this.setCommandListener(this);
    	this.show();
	}

	public final void commandAction(CommandEvent event) {
		// Commands are matched against the instances stored in the fields.
		if (event.getCommand().equals(backCommand)) {
			// Back returns to midlet.homeScreen rather than to whichever screen opened this one.
			midlet.homeScreen.show();
		}
		else if (event.getCommand().equals(exitCommand)) {
			// Under MIDP this tells the platform the midlet is destroyed; destroyApp is not called
			// by it.
			midlet.notifyDestroyed();
		}
	}

}
