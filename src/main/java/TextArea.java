/*
 * Holds a text and paints it as lines that getLines works out for a width. calcPreferredSize and
 * paint both call getLines with getTextWidth, so the height asked for matches the lines drawn.
 * Whether the area takes focus, and whether fire opens the phone's text box through AppInit,
 * depends only on editable.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Text on several lines. With wrapping (the default) long lines break at spaces to fit the width.
 * An editable area (the default) is edited by fire through the phone's own text box.
 */
public class TextArea extends Component {
    private String text;
    private boolean editable = true;
    private boolean wrapping = true;

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        this.setStyleName("TextArea");
        this.setText(text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        // A null becomes "", so getLines and StringUtil.split never see null.
        this.text = text == null ? "" : text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    /**
     * A read-only area takes no focus, so Screen's collectFocusable skips it and up and down pass
     * over it.
     */
    public boolean acceptsFocus() {
        return this.editable;
    }

    public void keyPressed(int keyCode) {
        if(this.editable && AppInit.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            AppInit.getInstance().editText(this);
        }
    }

    /**
     * The lines the text shows as in a given width.
     */
    Vector getLines(int width) {
        Font font = Font.getDefaultFont();
        Vector lines = new Vector();
        String[] paragraphs = StringUtil.split(this.text, "\n");
        for(int i = 0; i < paragraphs.length; i++) {
            String rest = paragraphs[i];
            // Wrapping continues only while a space after index 0 remains, so a paragraph with no
            // such space stays one line even when wider than the width.
            while(this.wrapping && font.stringWidth(rest) > width && rest.indexOf(' ') > 0) {
                int cut = rest.indexOf(' ');
                // The cut starts at the first space, so the first word always leaves even if too
                // wide, and it then moves to each later space while the text before it still fits.
                // For "ab cd ef" where "ab cd" fits but the whole does not, the cut moves from 2
                // to 5, giving "ab cd" and then "ef".
                while(rest.indexOf(' ', cut + 1) > 0 && font.stringWidth(rest.substring(0, rest.indexOf(' ', cut + 1))) <= width) {
                    cut = rest.indexOf(' ', cut + 1);
                }
                lines.addElement(rest.substring(0, cut));
                rest = rest.substring(cut + 1);
            }
            lines.addElement(rest);
        }
        return lines;
    }

    private int getTextWidth() {
        // Before layout the width is 0, so the display width is used instead.
        int width = this.getWidth() > 0 ? this.getWidth() : AppInit.getInstance().getDisplayWidth();
        return width - this.getStyle().getPadding(false, 1) - this.getStyle().getPadding(false, 3);
    }

    protected Dimension calcPreferredSize() {
        Dimension padding = super.calcPreferredSize();
        // For 3 lines with a font height of 12, the height grows by 36.
        return new Dimension(padding.getWidth() + this.getTextWidth(), padding.getHeight() + this.getLines(this.getTextWidth()).size() * Font.getDefaultFont().getHeight());
    }

    public void paint(Graphics2 g) {
        super.paint(g);
        Vector lines = this.getLines(this.getTextWidth());
        g.setFont(Font.getDefaultFont());
        g.setColor(this.getStyle().getForeground());
        for(int i = 0; i < lines.size(); i++) {
            g.drawString((String)lines.elementAt(i), this.getX() + this.getStyle().getPadding(false, 1), this.getY() + this.getStyle().getPadding(false, 0) + i * Font.getDefaultFont().getHeight());
        }
    }
}
