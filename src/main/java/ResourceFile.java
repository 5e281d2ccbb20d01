/*
 * Parses a text resource from the classpath into named folders of key/value strings, all at once
 * inside open. The stream is read one character at a time through FeedInput and gathered into
 * lines, and each trimmed line is either a folder header or a setting for the folder opened last.
 * names keeps the folder names in the order they appear, and folders maps each name to its
 * Hashtable.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A text resource file of named folders: a line "[name]" opens a folder, and "key=value" lines
 * fill it. Blank lines and lines starting with '#' are skipped.
 */
public final class ResourceFile {
    private final Vector names = new Vector();
    private final Hashtable folders = new Hashtable();

    public static ResourceFile open(String path) throws IOException {
        InputStream input = ResourceFile.class.getResourceAsStream(path);
        if(input == null) {
            throw new IOException("No resource file " + path);
        }
        ResourceFile file = new ResourceFile();
        FeedInput reader = new FeedInput(input);
        Hashtable folder = null;
        StringBuffer line = new StringBuffer();
        int c;
        // The end of input (-1) still ends a line, so a last line without a newline is parsed too.
        do {
            c = reader.read();
            if(c != -1 && c != '\n') {
                line.append((char)c);
                continue;
            }
            // trim also strips a trailing '\r', so files with CRLF line ends parse the same.
            String text = line.toString().trim();
            line.setLength(0);
            // A repeated folder name is listed twice in names, but folders keeps only the later
            // table.
            if(text.startsWith("[") && text.endsWith("]")) {
                folder = new Hashtable();
                file.names.addElement(text.substring(1, text.length() - 1));
                file.folders.put(text.substring(1, text.length() - 1), folder);
            } else if(folder != null && !text.startsWith("#") && text.indexOf('=') > 0) {
                // Text is split at the first '=', so a value may itself contain '='; an '=' at
                // index 0 (empty key) or a line before any folder is skipped, and a repeated key
                // keeps the later value.
                folder.put(text.substring(0, text.indexOf('=')).trim(), text.substring(text.indexOf('=') + 1).trim());
            }
        } while(c != -1);
        reader.close();
        return file;
    }

    public String[] getNames() {
        String[] result = new String[this.names.size()];
        this.names.copyInto(result);
        return result;
    }

    public Hashtable getFolder(String name) {
        return (Hashtable)this.folders.get(name);
    }
}
