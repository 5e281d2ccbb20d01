import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK that the app calls before its screens. It shows no ad and always answers
 * 0, the SDK's "go on".
 */
public final class EngineStarter {
    public static byte start(MIDlet midlet) {
        return 0;
    }

    public static byte start() {
        return 0;
    }
}
