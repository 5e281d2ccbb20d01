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
        // The loader thread is started before the remaining fields and the list are assigned in
        // this constructor.
        Sp747Loader load = new Sp747Loader(this);
        load.start();

        this.boeing = boeing;
        getStyle().setColor(434166);
        setTitle("Boeing 747SP Information");
        setFullScreen(true);

        Container mainPanel = new Container(new BorderLayout());
        Container northPanel = new Container(new OrientedLayout(1));

        ImageItem header = new ImageItem();
        header.getStyle().setColor(738687);
        // Logo is scaled to full width and a third of the width minus 9 pixels; a 240 pixel wide
        // screen gives 240 by 71.
        header.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).
                        scale(getWidth(), (getWidth() / 3) - 9));
        header.setHeight(getHeight() / 6);
        header.setWidth(getWidth());
        northPanel.add(header);
        mainPanel.add("North", northPanel);

        itemList = new ItemListView(this);
        itemList.setCellFactory((CellRendererFactory)new JetImagePanel());
        
        itemList.setWidth(getWidth());
        itemList.setHeight(getHeight());

        //Adds the Back Button
        backButton = new Command2("Back");

        add(mainPanel);
        add(itemList);
        addCommand(backButton);
        addActionListener(this);

    }

    /**
     * Needs titles and descriptions already filled by the loader, which are null until then; i
     * must be below their length.
     */
    final void showDetail(int i)
    {
        Screen postureViewer = new Screen(titles[i]);
        postureViewer.setFullScreen(true);

        postureViewer.getStyle().setColor(0);
        
        detailBackButton = new Command2("Back");

        //creates the main panel
        Container mainPanel = new Container(new OrientedLayout(1));
        //creates the header panel

        ImageItem header = new ImageItem();
        header.getStyle().setColor(738687);
        header.setWidth(getWidth());
        header.setHeight(getWidth());
        mainPanel.add(header);

        TextArea description = new TextArea();
        description.setText(descriptions[i]);
        description.setEditable(false);
        postureViewer.add(description);

        postureViewer.addCommand(detailBackButton);

        // This screen also receives the detail screen's commands, and onAction tells them apart.
        postureViewer.setActionListener(this);

        postureViewer.show();
    }

    /**
     * Commands are matched by identity, so only the exact Command2 instances created here trigger
     * navigation; the detail Back opens a new main menu instead of returning to the list.
     */
    public final void onAction(CommandEvent ce)
    {
        Object c = ce.getCommand();

        if (c == backButton)
        {
            boeing.Hp.show();
        }

        //Opens the main menu
        if(c == detailBackButton)
        {
            MainMenuScreen mainMenu = new MainMenuScreen(boeing);
            mainMenu.show();
        }
    }

}
