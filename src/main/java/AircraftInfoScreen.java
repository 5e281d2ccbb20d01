/**
 * Shows a fixed list of 18 aircraft entries through AircraftItemList, with Back to app.homeScreen and an
 * Exit command.
 */
public final class AircraftInfoScreen extends Screen implements ActionListener {
    /**
     * The application object; commandAction uses it to end the app and to reach homeScreen.
     */
    private Boeing app;
    /**
     * Fixed-size array filled in the constructor at indices 0 to 17; its order is the order handed
     * to AircraftItemList.
     */
    private AircraftEntry[] aircraftItems = new AircraftEntry[18];
    /**
     * One field per model; each is also stored in aircraftItems, so both refer to the same entry
     * objects.
     */
    private AircraftEntry model707;
    private AircraftEntry model717;
    private AircraftEntry model737300;
    private AircraftEntry model737400;
    private AircraftEntry model737500;
    private AircraftEntry model747;
    private AircraftEntry model747200;
    private AircraftEntry model747300;
    private AircraftEntry model747400;
    private AircraftEntry model747sp;
    private AircraftEntry model757200;
    private AircraftEntry model757300;
    private AircraftEntry model767200;
    private AircraftEntry model767300;
    private AircraftEntry model767400;
    private AircraftEntry model777200;
    private AircraftEntry model777300;
    private AircraftEntry model787;
    /**
     * Package-visible list built over aircraftItems, sized to the screen width and three times the
     * screen height.
     */
    ItemList aircraftList;
    private Command2 exitCommand;
    private Command2 backCommand;

    public AircraftInfoScreen(Boeing app) {
        this.app = app;
        this.setTitle("Boeing Aircraft Info");
        // Header with the logo row in its North slot, added to the screen ahead of the list.
        Container header = new Container(new BorderLayout());
        // Axis 1 is not 2, so OrientedLayout places the logo in a single horizontal row.
        Container logoRow = new Container(new OrientedLayout(1));
        ImageItem logo;
        (logo = new ImageItem()).getStyle().setBackground(0x0B457F);
        // The logo is scaled to the full screen width and a third of it less 9 pixels, e.g. 240
        // wide gives 240 by 71, while its preferred height is a sixth of the screen height.
        logo.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).scaled(this.getWidth(), this.getWidth() / 3 - 9));
        logo.setPreferredH(this.getHeight() / 6);
        logo.setPreferredW(this.getWidth());
        logoRow.addComponent(logo);
        header.addComponent("North", logoRow);
        // Each entry gets only a display name here; no image path, description or details are set
        // in this class.
        this.model707 = new AircraftEntry();
        this.model707.setName("Boeing 707");
        this.model717 = new AircraftEntry();
        this.model717.setName("Boeing 717");
        this.model737300 = new AircraftEntry();
        this.model737300.setName("Boeing 737-300");
        this.model737400 = new AircraftEntry();
        this.model737400.setName("Boeing 737-400");
        this.model737500 = new AircraftEntry();
        this.model737500.setName("Boeing 737-500");
        this.model747 = new AircraftEntry();
        this.model747.setName("Boeing 747");
        this.model747200 = new AircraftEntry();
        this.model747200.setName("Boeing 747-200");
        this.model747300 = new AircraftEntry();
        this.model747300.setName("Boeing 747-300");
        this.model747400 = new AircraftEntry();
        this.model747400.setName("Boeing 747-400");
        this.model747sp = new AircraftEntry();
        this.model747sp.setName("Boeing 747SP");
        this.model757200 = new AircraftEntry();
        this.model757200.setName("Boeing 757-200");
        this.model757300 = new AircraftEntry();
        this.model757300.setName("Boeing 757-300");
        this.model767200 = new AircraftEntry();
        this.model767200.setName("Boeing 767-200");
        this.model767300 = new AircraftEntry();
        this.model767300.setName("Boeing 767-300");
        this.model767400 = new AircraftEntry();
        this.model767400.setName("Boeing 767-400");
        this.model777200 = new AircraftEntry();
        this.model777200.setName("Boeing 777-200");
        this.model777300 = new AircraftEntry();
        this.model777300.setName("Boeing 777-300");
        this.model787 = new AircraftEntry();
        this.model787.setName("Boeing 787");
        // Slots 0 to 17 are filled in model order, so the list shows the 707 first and the 787
        // last.
        this.aircraftItems[0] = this.model707;
        this.aircraftItems[1] = this.model717;
        this.aircraftItems[2] = this.model737300;
        this.aircraftItems[3] = this.model737400;
        this.aircraftItems[4] = this.model737500;
        this.aircraftItems[5] = this.model747;
        this.aircraftItems[6] = this.model747200;
        this.aircraftItems[7] = this.model747300;
        this.aircraftItems[8] = this.model747400;
        this.aircraftItems[9] = this.model747sp;
        this.aircraftItems[10] = this.model757200;
        this.aircraftItems[11] = this.model757300;
        this.aircraftItems[12] = this.model767200;
        this.aircraftItems[13] = this.model767300;
        this.aircraftItems[14] = this.model767400;
        this.aircraftItems[15] = this.model777200;
        this.aircraftItems[16] = this.model777300;
        this.aircraftItems[17] = this.model787;
        // The list is given this screen, the entries and the app; JetImagePanel then supplies the
        // cells that render them.
        this.aircraftList = new AircraftItemList(this, this.aircraftItems, app);
        this.aircraftList.setCellFactory(new JetImagePanel());
        this.aircraftList.setPreferredW(this.getWidth());
        this.aircraftList.setPreferredH(this.getHeight() * 3);
        // Command instances are kept in fields so commandAction can match the event's command
        // against them.
        this.exitCommand = new Command2("Exit");
        this.backCommand = new Command2("Back");
        this.addComponent(header);
        this.addComponent(this.aircraftList);
        this.addCommand(this.backCommand);
        this.addCommand(this.exitCommand);
        // Registers this screen as the command listener, so commandAction receives Back and Exit.
        this.setCommandListener(this);
    }

    /**
     * Matches with equals: Exit ends the application through notifyDestroyed and then prints to
     * the console, Back shows the app's home screen, and any other command is ignored.
     */
    public final void commandAction(CommandEvent event) {
        if(event.getCommand().equals(this.exitCommand)) {
            this.app.notifyDestroyed();
            System.out.println("Exit");
        } else {
            if(event.getCommand().equals(this.backCommand)) {
                this.app.homeScreen.show();
            }

        }
    }
}
