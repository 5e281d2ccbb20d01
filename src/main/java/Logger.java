/**
 * Writes the application's log lines to the console.
 */
public final class Logger {
    public static void log(String message) {
        System.out.println("LOG: " + message);
    }
}
