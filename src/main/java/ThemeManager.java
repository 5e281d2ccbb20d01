import java.util.Hashtable;

/**
 * Holds the theme: a folder of "Name.bg", "Name.fg" and "Name.padding" values (colours in hex)
 * from which each component's Style is made. Keys the theme lacks keep the default look.
 */
public final class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();
    private static final String[] DEFAULTS = {"Screen.bg", "FFFFFF", "Title.bg", "404040", "Title.fg", "FFFFFF",
            "SoftKey.bg", "404040", "SoftKey.fg", "FFFFFF", "Selected.bg", "B0C4DE", "TextArea.bg", "FFFFFF"};
    private Hashtable theme = new Hashtable();

    public static ThemeManager getInstance() {
        return instance;
    }

    public void setTheme(Hashtable theme) {
        this.theme = theme;
    }

    /**
     * A new Style for the named style, so changing it changes no other component.
     */
    Style getStyle(String name) {
        return new Style(this.getValue(name + ".bg", -1), this.getValue(name + ".fg", 0), this.getValue(name + ".padding", 1));
    }

    private int getValue(String key, int otherwise) {
        String value = (String)this.theme.get(key);
        for(int i = 0; value == null && i < DEFAULTS.length; i += 2) {
            if(DEFAULTS[i].equals(key)) {
                value = DEFAULTS[i + 1];
            }
        }
        return value == null ? otherwise : Integer.parseInt(value.trim(), key.endsWith(".padding") ? 10 : 16);
    }
}
