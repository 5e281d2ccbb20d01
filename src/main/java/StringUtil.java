import java.util.Vector;

/**
 * String helpers that CLDC lacks.
 */
public final class StringUtil {
    /**
     * The longest line that wrap leaves.
     */
    static final int LINE_LENGTH = 28;

    /**
     * Every occurrence of what replaced by with.
     */
    public static String replace(String text, String what, String with) {
        StringBuffer result = new StringBuffer();
        int from = 0;
        for(int at = text.indexOf(what); at >= 0 && what.length() > 0; at = text.indexOf(what, from)) {
            result.append(text.substring(from, at)).append(with);
            from = at + what.length();
        }
        return result.append(text.substring(from)).toString();
    }

    /**
     * The pieces between separators, empty pieces included.
     */
    public static String[] split(String text, String separator) {
        Vector pieces = new Vector();
        int from = 0;
        for(int at = text.indexOf(separator); at >= 0; at = text.indexOf(separator, from)) {
            pieces.addElement(text.substring(from, at));
            from = at + separator.length();
        }
        pieces.addElement(text.substring(from));
        String[] result = new String[pieces.size()];
        pieces.copyInto(result);
        return result;
    }

    /**
     * The words of the text on lines of at most LINE_LENGTH characters; a longer word stands on a
     * line of its own.
     */
    public static String wrap(String text) {
        StringBuffer result = new StringBuffer();
        int lineLength = 0;
        String[] words = split(replace(replace(text, "\r", " "), "\n", " "), " ");
        for(int i = 0; i < words.length; i++) {
            if(words[i].length() == 0) {
                continue;
            }
            if(lineLength > 0 && lineLength + 1 + words[i].length() > LINE_LENGTH) {
                result.append('\n');
                lineLength = 0;
            } else if(lineLength > 0) {
                result.append(' ');
                lineLength++;
            }
            result.append(words[i]);
            lineLength += words[i].length();
        }
        return result.toString();
    }
}
