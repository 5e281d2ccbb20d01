/*
 * Builds a scrollable screen with a logo header and an image list of aircraft, then handles its
 * commands. A background task is started to fill the list. showDetail opens a separate screen with
 * the chosen entry's image and description. Back on the list returns to the MIDlet's home screen,
 * and Back on a detail screen builds a fresh InfoScreen rather than returning to the earlier one.
 */
import java.util.Vector;

public final class InfoScreen extends Screen implements ActionListener {
    private Boeing app;

    private Command2 exitButton;

    private Command2 backButton;

    ItemList list;

    Vector items = new Vector();

    /**
     * Parallel arrays indexed by list position. showDetail reads titles, imageUrls and
     * descriptions at the same index, so they must be filled before a detail is opened.
     */
    String[] titles;

    String[] imageUrls;

    String[] descriptions;

    String[] details;

    public InfoScreen(Boeing parent) {
        super();
        this.app = parent;
        Style th = getStyle();
        th.setBackground(0x069FF6);
        setTitle("Boeing 747-200 Information");
        setScrollable(true);

        Container layoutContainer = new Container(new BorderLayout());
        Container northLayoutContainer = new Container(new OrientedLayout(1));
        ImageItem logoImage = new ImageItem();
        logoImage.getStyle().setBackground(0x0B457F);
        logoImage.setImage(ImageLoader.load(
                "/res/BoeingLogo.jpg", true)
                .scaled(getWidth(), getWidth() / 3 - 9));
        logoImage.setHeight(getHeight() / 6);
        logoImage.setWidth(getWidth());
        northLayoutContainer.addComponent(logoImage);
        layoutContainer.addComponent("North", northLayoutContainer);

        // Building the image list
        list = new InfoList(this);
        new BackgroundTask(this).start();
        list.setCellFactory(new JetImagePanel());
        list.setWidth(getWidth());
        list.setHeight(getHeight());
        // Adding the Back Button
        exitButton = new Command2("Back");
        // Adding the layout to the screen.
        addComponent(layoutContainer);
        addComponent(list);
        addCommand(exitButton);
        setCommandListener(this);
    }

    final void showDetail(int i) {
        Screen detailsScreen = new Screen(titles[i]);
        detailsScreen.setScrollable(true);
        Style th = detailsScreen.getStyle();
        th.setBackground(0x000000);
        // A new Back command is made on every call, and commandAction matches only the most recent one.
        backButton = new Command2("Back");
        Container detailContainer = new Container(new OrientedLayout(1));

        ImageItem img = new ImageItem();
        img.getStyle().setBackground(0x0B457F);
        // The image area is square, with each side equal to the screen width.
        img.setHeight(getWidth());
        img.setWidth(getWidth());
        detailContainer.addComponent(img);
        img.setImage(ImageLoader.load(imageUrls[i], true));

        TextArea detailText = new TextArea();
        detailText.setText(descriptions[i]);
        detailText.setEditable(false);
        detailsScreen.addComponent(detailContainer);
        detailsScreen.addComponent(detailText);
        detailsScreen.addCommand(backButton);
        detailsScreen.setCommandListener(this);
        detailsScreen.show();
    }

    final public void commandAction(CommandEvent e) {
        // This returns to the MIDlet's homeScreen, which startApp must already have created.
        if (e.getCommand() == exitButton)
            app.homeScreen.show();
        if (e.getCommand() == backButton) {
            // Each new InfoScreen starts another background task, so the list is loaded again.
            InfoScreen infoScreen = new InfoScreen(app);
            infoScreen.show();
        }
    }

}
