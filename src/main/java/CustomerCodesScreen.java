/*
 * Builds a scrollable customer codes screen: a logo header over a CustomerCodesItemList, with a
 * CustomerCodesLoader thread started on this screen while the constructor runs. showDetail turns a
 * list index into a new screen with the image at imagePaths[index] above codes[index] as read-only
 * text. It reads parallel arrays that this class never assigns, so they must be filled before the
 * first detail opens.
 */
import java.util.Vector;

public final class CustomerCodesScreen extends Screen implements ActionListener {
    private Boeing app;
    private Command2 backCommand;
    private Command2 listBackCommand;
    ItemList contentCanvas;
    Vector entries = new Vector<>();
    String[] titles;
    String[] imagePaths;
    String[] codes;
    String[] details;

    public CustomerCodesScreen(Boeing app) {
        this.app = app;
        this.getStyle().setBackground(0x069FF6);
        this.setTitle("Boeing Customer Codes");
        this.setScrollable(true);
        Container header = new Container(new BorderLayout());
        Container logoRow = new Container(new OrientedLayout(1));
        ImageItem logo;
        (logo = new ImageItem()).getStyle().setBackground(0x0B457F);
        // The logo is scaled to the screen width by a third of it less 9 pixels, e.g. 240 by 71.
        logo.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).scaled(this.getWidth(), this.getWidth() / 3 - 9));
        logo.setPreferredH(this.getHeight() / 6);
        logo.setPreferredW(this.getWidth());
        logoRow.addComponent(logo);
        header.addComponent("North", logoRow);
        this.contentCanvas = new CustomerCodesItemList(this);
        // The loader thread starts once the list exists and runs concurrently with the remaining
        // setup.
        new CustomerCodesLoader(this).start();
        this.contentCanvas.setCellFactory(new JetImagePanel());
        this.contentCanvas.setPreferredW(this.getWidth());
        this.contentCanvas.setPreferredH(this.getHeight());
        this.backCommand = new Command2("Back");
        this.addComponent(header);
        this.addComponent(this.contentCanvas);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    final void showDetail(int index) {
        Screen detailScreen;
        (detailScreen = new Screen(this.titles[index])).setScrollable(true);
        detailScreen.getStyle().setBackground(0);
        // Each detail replaces listBackCommand, so only the newest detail screen's Back is
        // recognized by identity.
        this.listBackCommand = new Command2("Back");
        Container logoRow = new Container(new OrientedLayout(1));
        ImageItem logo;
        (logo = new ImageItem()).getStyle().setBackground(0x0B457F);
        // The image area is square: both preferred sides equal the screen width.
        logo.setPreferredH(this.getWidth());
        logo.setPreferredW(this.getWidth());
        logoRow.addComponent(logo);
        logo.setImage(ImageLoader.load(this.imagePaths[index], true));
        TextArea text;
        (text = new TextArea()).setText(this.codes[index]);
        text.setEditable(false);
        detailScreen.addComponent(logoRow);
        detailScreen.addComponent(text);
        detailScreen.addCommand(this.listBackCommand);
        // This screen also listens to the detail screen's commands.
        detailScreen.setCommandListener(this);
        detailScreen.show();
    }

    /**
     * Back goes to app.homeScreen. The detail screen's Back builds a new list screen, whose constructor
     * starts its loader again.
     */
    public final void commandAction(CommandEvent event) {
        if(event.getCommand() == this.backCommand) {
            this.app.homeScreen.show();
        }

        if(event.getCommand() == this.listBackCommand) {
            (new CustomerCodesScreen(this.app)).show();
        }
    }
}
