/**
 * Shared mutable static strings: the cookie HttpClient sends (null at first) and its credentials.
 */
public abstract class AppStrings {
    protected static String title;
    protected static String prefix = "";
    protected static String suffix = "";

}
