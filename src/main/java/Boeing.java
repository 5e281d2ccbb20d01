/*
 * Starts the application. The constructor initialises the app and registers a pointer listener
 * when pointer events are supported. startApp starts the engine, applies the first theme in the
 * resource file, and then creates and shows the home screen, which other screens read through
 * homeScreen.
 */
import java.io.IOException;

import javax.microedition.midlet.MIDlet;

public class Boeing extends MIDlet {
	public MainScreen homeScreen;

	public Boeing() {
		PointerCheck checker = new PointerCheck();
		AppInit.init(this);
		if (checker.hasPointerEvents()) {
			EventRegistry.register(new PointerListener());
		}
	}

	public void startApp() {
		AppInit.init(this);
		try {
			byte retVal = EngineStarter.start(this);
			System.out.println("retVal = "+retVal);
			// A nonzero start result destroys the MIDlet and notifies the platform, while a
			// Throwable from the engine start is only printed.
			if (retVal != 0) {
				destroyApp(true);
				notifyDestroyed();
			}
		} catch (Throwable t) {
			System.out.println("Error in IASDK.start "+t);
		}

		try {
			ResourceFile rf = ResourceFile.open("/res/aircraft.res");
			// Only the first folder name listed in the resource file is used as the theme.
			ThemeManager.getInstance().setTheme(rf.getFolder(rf.getNames()[0]));
		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("No Theme available");
		}

		homeScreen = new MainScreen(this);
		homeScreen.show();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean b) {
	}
}
