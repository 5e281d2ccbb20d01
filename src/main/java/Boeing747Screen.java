/*
 * Builds a full-screen list screen with a logo header above an item list, and opens a detail
 * screen for a chosen row. The constructor lays out the header, creates the list and starts a
 * DataLoader thread on this screen, which then runs alongside the rest of the constructor.
 * showDetail reads titles, imageNames and descriptions at the index it is given. commandAction
 * routes the two Back commands: the list's Back shows the midlet's home screen, and the detail
 * screen's Back builds a fresh Boeing747Screen.
 */
import java.util.Vector;

public final class Boeing747Screen extends Screen implements ActionListener {
   private Boeing midlet;
   private Command2 backCommand;
   private Command2 detailBackCommand;
   ItemList menuList;
   Vector entries = new Vector();
   String[] titles;
   String[] imageNames;
   String[] descriptions;
   String[] extras;

   public Boeing747Screen(Boeing midlet) {
      this.midlet = midlet;
      this.getStyle().setBackground(0x069FF6);
      this.setTitle("Boeing 747-300 Information");
      this.setFullScreenMode(true);
      Container content = new Container(new BorderLayout());
      Container header = new Container(new OrientedLayout(1));
      ImageItem logo;
      (logo = new ImageItem()).getStyle().setBackground(0x0B457F);
      // The logo spans the full width and is a third of the width less 9 pixels high; for example,
      // a 240-pixel-wide screen gives 240 by 71.
      logo.setImage(ImageLoader.load("/res/BoeingLogo.jpg", true).scaled(this.getWidth(), this.getWidth() / 3 - 9));
      logo.setHeight(this.getHeight() / 6);
      logo.setWidth(this.getWidth());
      header.addComponent(logo);
      content.addComponent("North", header);
      this.menuList = new InputCanvas(this);
      (new DataLoader(this)).start();
      this.menuList.setCellFactory(new JetImagePanel());
      this.menuList.setWidth(this.getWidth());
      this.menuList.setHeight(this.getHeight());
      this.backCommand = new Command2("Back");
      this.addComponent(content);
      this.addComponent(this.menuList);
      this.addCommand(this.backCommand);
      this.setCommandListener(this);
   }

   final void showDetail(int index) {
      Screen detail;
      (detail = new Screen(this.titles[index])).setFullScreenMode(true);
      detail.getStyle().setBackground(0);
      // A new Back command is made on each call, and commandAction matches it by identity, so only
      // the Back of the latest detail screen is recognised.
      this.detailBackCommand = new Command2("Back");
      Container header = new Container(new OrientedLayout(1));
      ImageItem logo;
      (logo = new ImageItem()).getStyle().setBackground(0x0B457F);
      // The logo area is square, with each side equal to the screen width.
      logo.setHeight(this.getWidth());
      logo.setWidth(this.getWidth());
      header.addComponent(logo);
      logo.setImage(ImageLoader.load(this.imageNames[index], true));
      TextArea text;
      (text = new TextArea()).setText(this.descriptions[index]);
      text.setEditable(false);
      detail.addComponent(header);
      detail.addComponent(text);
      detail.addCommand(this.detailBackCommand);
      // The detail screen shares this listener, which is why commandAction has to tell the two
      // Back commands apart.
      detail.setCommandListener(this);
      detail.show();
   }

   public final void commandAction(CommandEvent event) {
      if(event.getCommand() == this.backCommand) {
         this.midlet.homeScreen.show();
      }

      if(event.getCommand() == this.detailBackCommand) {
         (new Boeing747Screen(this.midlet)).show();
      }

   }
}
