import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * A list of items, one row each, drawn by its CellFactory (or as text without one). Up and down
 * move the selection, and the list scrolls to keep the selected row in view.
 */
public class ItemList extends Component {
    private final Vector items;
    private int selected;
    private int scroll;
    private CellFactory cellFactory;

    public ItemList() {
        this(new Vector());
    }

    public ItemList(Object[] items) {
        this(new Vector());
        for(int i = 0; i < items.length; i++) {
            this.items.addElement(items[i]);
        }
    }

    /**
     * The list shows the vector itself, so items added to it later show too.
     */
    public ItemList(Vector items) {
        this.items = items;
        this.setStyleName("List");
    }

    /**
     * Any thread may add items.
     */
    public void addItem(Object item) {
        this.items.addElement(item);
        this.repaint();
    }

    /**
     * Empties the list but keeps the selected index, so a refill can keep the same row selected.
     */
    public void removeAllItems() {
        this.items.removeAllElements();
    }

    public int getSelectedIndex() {
        return this.selected;
    }

    public void setCellFactory(CellFactory cellFactory) {
        this.cellFactory = cellFactory;
    }

    public boolean acceptsFocus() {
        return true;
    }

    public void keyPressed(int keyCode) {
        int action = AppInit.getInstance().getGameAction(keyCode);
        if(action == Canvas.UP && this.selected > 0) {
            this.selected--;
        } else if(action == Canvas.DOWN && this.selected < this.items.size() - 1) {
            this.selected++;
        }
        int rowHeight = this.getRowHeight();
        int top = this.selected * rowHeight;
        if(top < this.scroll) {
            this.scroll = top;
        } else if(this.getHeight() > 0 && top + rowHeight > this.scroll + this.getHeight()) {
            this.scroll = top + rowHeight - this.getHeight();
        }
        this.repaint();
    }

    /**
     * Selects the row under the point; a point past the last row changes nothing.
     */
    public void pointerPressed(int x, int y) {
        int row = (y - this.getAbsoluteY() + this.scroll) / this.getRowHeight();
        if(row >= 0 && row < this.items.size()) {
            this.selected = row;
        }
        this.repaint();
    }

    /**
     * The top of the selected row, from the top of the list as it shows now.
     */
    int getSelectedY() {
        return this.selected * this.getRowHeight() - this.scroll;
    }

    int getRowHeight() {
        if(this.cellFactory == null || this.items.isEmpty()) {
            return Font.getDefaultFont().getHeight() + 4;
        }
        return Math.max(1, this.cellFactory.createCell(this, this.items.elementAt(0), 0, false).getPreferredH());
    }

    protected Dimension calcPreferredSize() {
        Style style = this.getStyle();
        return new Dimension(AppInit.getInstance().getDisplayWidth(), this.items.size() * this.getRowHeight() + style.getPadding(false, 0) + style.getPadding(false, 2));
    }

    public void paint(Graphics2 g) {
        super.paint(g);
        int rowHeight = this.getRowHeight();
        boolean focused = this.isFocused();
        for(int i = this.scroll / rowHeight; i < this.items.size() && i * rowHeight - this.scroll < this.getHeight(); i++) {
            int y = this.getY() + i * rowHeight - this.scroll;
            if(i == this.selected && focused) {
                ThemeManager.getInstance().getStyle("Selected").paintBackground(g, this.getX(), y, this.getWidth(), rowHeight);
            }
            if(this.cellFactory == null) {
                g.setColor(this.getStyle().getForeground());
                g.setFont(Font.getDefaultFont());
                g.drawString(String.valueOf(this.items.elementAt(i)), this.getX() + 2, y + 2);
                continue;
            }
            Component cell = this.cellFactory.createCell(this, this.items.elementAt(i), i, i == this.selected);
            cell.setX(this.getX());
            cell.setY(y);
            cell.setWidth(this.getWidth());
            cell.setHeight(rowHeight);
            if(cell instanceof Container) {
                ((Container)cell).relayout();
            }
            cell.paint(g);
        }
    }

    private boolean isFocused() {
        Component top = this;
        while(top.parent != null) {
            top = top.parent;
        }
        return top instanceof Screen && ((Screen)top).getFocused() == this;
    }
}
