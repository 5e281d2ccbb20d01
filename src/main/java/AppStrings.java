/**
 * Shared mutable static strings. ToastText starts as null; the other two start empty.
 */
public abstract class AppStrings {
    protected static String ToastText;
    protected static String NavI = "";
    protected static String stall = "";

}
