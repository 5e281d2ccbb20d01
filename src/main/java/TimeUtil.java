import java.util.Calendar;

/**
 * Today as FeedParser reads it.
 */
public final class TimeUtil {
    /**
     * Today as ddMMyyyy, the month counted from 00 for January as Calendar counts it.
     */
    public static String now() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        return (day < 10 ? "0" : "") + day + (month < 10 ? "0" : "") + month + calendar.get(Calendar.YEAR);
    }
}
