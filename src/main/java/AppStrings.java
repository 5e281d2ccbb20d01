/**
 * Shared mutable static strings: the cookie HttpClient sends (null at first) and its credentials.
 */
public abstract class AppStrings {
    protected static String cookie;
    protected static String user = "";
    protected static String password = "";

}
