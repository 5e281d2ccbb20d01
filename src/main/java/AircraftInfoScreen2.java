/*
 * Shows a full-screen aircraft information screen: a logo header above a list that an Sp747Loader
 * thread, started in the constructor, fills. Selecting an entry calls showDetail, which reads the
 * parallel arrays titles, imagePaths and descriptions at that index, so they must already hold
 * that entry. This screen listens to its own commands and to the detail screen's, and
 * commandAction tells the two Back commands apart by identity.
 */
import java.util.Vector;

public final class AircraftInfoScreen2 extends Screen implements ActionListener
{
   
    private Boeing boeing;

    private Command2 backButton, detailBackButton;

    ItemList itemList;

    Vector entries = new Vector();
    String[] titles, imagePaths, descriptions, extras;

    public AircraftInfoScreen2(Boeing boeing)
    {
        this.boeing = boeing;
        getStyle().setBackground(0x069FF6);
        setTitle("Boeing 747SP Information");
        setFullScreenMode(true);

        Container mainPanel = new Container(new BorderLayout());
        Container northPanel = new Container(new OrientedLayout(1));

        ImageItem header = new ImageItem();
        header.getStyle().setBackground(0x0B457F);
        // The logo spans the screen width, and its height is a third of the width less 9; a
        // 240-pixel width gives 240 by 71.
        header.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).
                        scaled(getWidth(), (getWidth() / 3) - 9));
        header.setHeight(getHeight() / 6);
        header.setWidth(getWidth());
        northPanel.addComponent(header);
        mainPanel.addComponent("North", northPanel);

        itemList = new ItemListView(this);
        // The loader thread starts once the list it fills exists.
        Sp747Loader load = new Sp747Loader(this);
        load.start();
        itemList.setCellFactory(new JetImagePanel());
        
        itemList.setWidth(getWidth());
        itemList.setHeight(getHeight());

        //Adds the Back Button
        backButton = new Command2("Back");

        addComponent(mainPanel);
        addComponent(itemList);
        addCommand(backButton);
        setCommandListener(this);

    }

    final void showDetail(int i)
    {
        // Index i must fall within the loaded arrays, or this line throws.
        Screen postureViewer = new Screen(titles[i]);
        postureViewer.setFullScreenMode(true);

        postureViewer.getStyle().setBackground(0);
        
        // This field is replaced on each call, so commandAction matches only the latest detail
        // screen's Back.
        detailBackButton = new Command2("Back");

        //creates the main panel
        Container mainPanel = new Container(new OrientedLayout(1));
        //creates the header panel

        ImageItem header = new ImageItem();
        header.getStyle().setBackground(0x0B457F);
        header.setWidth(getWidth());
        header.setHeight(getWidth());
        mainPanel.addComponent(header);
        header.setImage(ImageLoader.load(imagePaths[i], true));

        TextArea description = new TextArea();
        description.setText(descriptions[i]);
        description.setEditable(false);
        postureViewer.addComponent(mainPanel);
        postureViewer.addComponent(description);

        postureViewer.addCommand(detailBackButton);

        // This screen also receives the detail screen's commands, and commandAction tells them apart.
        postureViewer.setCommandListener(this);

        postureViewer.show();
    }

    public final void commandAction(CommandEvent ce)
    {
        Object c = ce.getCommand();

        // The command is matched by reference to the stored commands, and the two tests are
        // independent rather than an else chain.
        if (c == backButton)
        {
            boeing.homeScreen.show();
        }

        //Opens the main menu
        if(c == detailBackButton)
        {
            // The detail Back opens a new main menu instead of returning to this list.
            MainScreen mainMenu = new MainScreen(boeing);
            mainMenu.show();
        }
    }

}
