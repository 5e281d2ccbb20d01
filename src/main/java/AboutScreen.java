/**
 * Says what the application is, with Back to the home screen.
 */
public final class AboutScreen extends Screen implements ActionListener {
   /**
    * Kept so the Back command can reach the home screen that the midlet holds.
    */
   private Boeing midlet;
   private Command2 backCommand;

   public AboutScreen(Boeing midlet) {
      this.midlet = midlet;
      this.setTitle("About");
      this.setScrollable(true);
      ImageItem logo = new ImageItem(ImageLoader.load("/res/about.jpg", false));
      logo.setAlignment(4);
      TextArea text = new TextArea("Know Your Boeing Aircraft\n\nA guide to Boeing aircraft: specifications, dimensions and history of each model, Boeing customer codes, ICAO aircraft codes, aircraft tail codes, a photo gallery and the latest Boeing news.");
      text.setEditable(false);
      this.backCommand = new Command2("Back");
      // Components are added in order, so the logo sits above the read-only text.
      this.addComponent(logo);
      this.addComponent(text);
      this.addCommand(this.backCommand);
      // Registering this screen sends its Back command to commandAction below.
      this.setCommandListener(this);
   }

   public final void commandAction(CommandEvent event) {
      // Commands are compared by identity, so only the Command2 made in this constructor matches,
      // and any other command is ignored.
      if(event.getCommand() == this.backCommand) {
         // Back goes to the midlet's existing home screen rather than building a new one.
         this.midlet.homeScreen.show();
      }
   }
}
