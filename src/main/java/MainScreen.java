/*
 * Builds the home screen: a six-row menu in the top half and a news list in the bottom half. The
 * constructor registers with AppInit, fills the menu items with names and icons, and builds a help
 * dialog. It then starts a NewsLoader through refreshNews and shows itself. NewsLoader replaces
 * entries and the titles, imagePaths, descriptions and extras arrays, then refills newsList.
 * showDetail later reads titles and descriptions at a list index, so it depends on those arrays
 * matching the rows. commandAction compares the event against the exit, back, help and ok
 * commands.
 */
import java.util.Vector;

public final class MainScreen extends Screen implements ActionListener {
   private Boeing midlet;
   private Command2 exitCommand;
   private Command2 helpCommand;
   private Command2 backCommand;
   private Command2 okCommand;
   /**
    * Package-private so that MainMenuList can read the selected index.
    */
   ItemList menuList;
   Vector entries = new Vector();
   /**
    * These arrays are null until NewsLoader assigns them, and they are then filled in the same
    * order as the news rows.
    */
   String[] titles;
   String[] imagePaths;
   String[] descriptions;
   String[] extras;
   private final ItemList newsList;
   /**
    * The order here sets the index MainMenuList acts on: 0 info, 1 customer codes, 2 ICAO, 3 tail
    * codes, 4 gallery, 5 about.
    */
   private AircraftEntry[] menuItems = new AircraftEntry[6];
   private AircraftEntry aircraftInfoItem;
   private AircraftEntry customerCodesItem;
   private AircraftEntry icaoCodesItem;
   private AircraftEntry tailCodesItem;
   private AircraftEntry photoGalleryItem;
   private AircraftEntry aboutItem;
   /**
    * The address NewsLoader passes to AircraftListLoader; changing it changes where the news list
    * comes from.
    */
   String feedUrl = "http://topics.nytimes.com/top/news/business/companies/boeing_company/index.html?rss=1";
   private final AlertDialog helpForm;

   MainScreen(Boeing midlet) {
      this.midlet = midlet;
      AppInit.register(this);
      this.setTitle("Know Your Boeing Aircraft");
      this.setLayout(new OrientedLayout(2));
      this.exitCommand = new Command2("Exit");
      this.helpCommand = new Command2("Help");
      this.okCommand = new Command2("Ok");
      this.aircraftInfoItem = new AircraftEntry();
      this.aircraftInfoItem.setName("Boeing AirCrafts Info");
      this.aircraftInfoItem.setImagePath("/res/InfoLogo.png");
      this.customerCodesItem = new AircraftEntry();
      this.customerCodesItem.setName("Boeing customer Codes");
      this.customerCodesItem.setImagePath("/res/code3.png");
      this.icaoCodesItem = new AircraftEntry();
      this.icaoCodesItem.setName("ICAO Boeing Aircraft Codes");
      this.icaoCodesItem.setImagePath("/res/code2.png");
      this.tailCodesItem = new AircraftEntry();
      this.tailCodesItem.setName("General Aircraft Tail Codes");
      this.tailCodesItem.setImagePath("/res/code1.png");
      this.photoGalleryItem = new AircraftEntry();
      this.photoGalleryItem.setName("Photo Gallery");
      this.photoGalleryItem.setImagePath("/res/photo.jpg");
      this.aboutItem = new AircraftEntry();
      this.aboutItem.setName("About");
      this.aboutItem.setImagePath("/res/about.jpg");
      this.menuItems[0] = this.aircraftInfoItem;
      this.menuItems[1] = this.customerCodesItem;
      this.menuItems[2] = this.icaoCodesItem;
      this.menuItems[3] = this.tailCodesItem;
      this.menuItems[4] = this.photoGalleryItem;
      this.menuItems[5] = this.aboutItem;
      this.menuList = new MainMenuList(this, this.menuItems, midlet);
      this.menuList.setCellFactory(new ImageInfoPanel(this));
      this.menuList.setWidth(this.getWidth());
      // Each list gets half the screen height, so the menu and the news share the screen equally.
      this.menuList.setHeight(this.getHeight() / 2);
      Container menuContainer;
      (menuContainer = new Container(new OrientedLayout(2))).addComponent(this.menuList);
      this.helpForm = new AlertDialog("Help !!");
      TextArea helpText;
      (helpText = new TextArea("This is a Mobile application that gives you some basic information about Boeing Aircrafts in the world. We have features for all types of boeing namely: specs, Dimension, History.")).setWrapping(true);
      helpText.setEditable(false);
      this.helpForm.addComponent(helpText);
      this.helpForm.addCommand(this.okCommand);
      Container newsContainer = new Container(new BorderLayout());
      ImageItem newsHeader;
      (newsHeader = new ImageItem("Boeing Latest News")).setWidth(this.getWidth());
      newsHeader.setAlignment(4);
      newsHeader.getStyle().setBackground(0x3399FF);
      // The list starts over this vector. NewsLoader later swaps entries for a new vector and
      // refills the list directly.
      this.newsList = new NewsListView(this, this.entries, midlet);
      this.newsList.setCellFactory(new ImageInfoPanel(this));
      this.newsList.setWidth(this.getWidth());
      this.newsList.setHeight(this.getHeight() / 2);
      newsContainer.addComponent("North", newsHeader);
      newsContainer.addComponent("Center", this.newsList);
      // Loading starts before the lists are added and the screen is shown, so rows can arrive at
      // any point after this.
      this.refreshNews();
      this.setCommandListener(this);
      this.addCommand(this.helpCommand);
      this.addCommand(this.exitCommand);
      this.addComponent(menuContainer);
      this.addComponent(newsContainer);
      // The constructor shows the screen itself, so creating a MainScreen is enough to display it.
      this.show();
   }

   public final void commandAction(CommandEvent event) {
      if(event.getCommand().equals(this.exitCommand)) {
         this.midlet.notifyDestroyed();
      } else if(event.getCommand().equals(this.backCommand)) {
         // Both Back from a news detail and Ok return to the midlet's home screen.
         this.midlet.homeScreen.show();
      } else if(event.getCommand().equals(this.helpCommand)) {
         this.helpForm.show();
      } else if(event.getCommand().equals(this.okCommand)) {
         this.midlet.homeScreen.show();
      }
   }

   final void showDetail(int index) {
      Container header = new Container(new OrientedLayout(1));
      ImageItem logo;
      (logo = new ImageItem()).getStyle().setBorder(null);
      logo.getStyle().setPadding(0, 0, 0, 0);
      logo.getStyle().setBorder(null);
      // The logo is the width less 9 pixels by one sixth of the height; for example, 240 by 320
      // gives 231 by 53.
      logo.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).scaled(this.getWidth() - 9, this.getHeight() / 6));
      header.addComponent(logo);
      Screen detail = new Screen();
      ImageItem titleItem;
      (titleItem = new ImageItem(this.titles[index])).setWidth(this.getWidth());
      titleItem.setAlignment(4);
      titleItem.getStyle().setBackground(666666);
      titleItem.getStyle().setForeground(0xFFFFFF);
      // A new Back command is created on each call and matched in commandAction to return home.
      this.backCommand = new Command2("Back");
      TextArea text;
      (text = new TextArea()).getStyle().setBackground(0x00FFFF);
      text.getStyle().setForeground(0);
      text.setText(this.descriptions[index]);
      // This second setText replaces the first one with the description passed through
      // StringUtil.wrap.
      text.setText(StringUtil.wrap(this.descriptions[index]));
      text.setEditable(false);
      detail.addComponent(header);
      detail.addComponent(titleItem);
      detail.addComponent(text);
      detail.addCommand(this.backCommand);
      detail.setCommandListener(this);
      detail.show();
   }

   /**
    * Each call starts its own NewsLoader thread, so calls made in quick succession run loads side
    * by side.
    */
   public final void refreshNews() {
      (new NewsLoader(this)).start();
   }

   /**
    * A static accessor that gives NewsLoader access to the private newsList.
    */
   static ItemList getNewsList(MainScreen screen) {
      return screen.newsList;
   }
}
