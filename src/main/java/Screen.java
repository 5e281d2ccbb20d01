import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * A whole screen: a title bar on top, the commands on a soft-key bar at the bottom (the first on
 * the left soft key, the second on the right one) and its children in between. Up, down and fire
 * go to the focused component; down past the end of a list moves the focus to the next one. A
 * screen scrolls unless setScrollable(false) is called.
 */
public class Screen extends Container {
    private String title;
    private final Vector commands = new Vector();
    private ActionListener listener;
    private boolean scrollable = true;
    private boolean fullScreen;
    private int scrollY;
    private Component focused;

    public Screen() {
        this(null);
    }

    public Screen(String title) {
        super(new OrientedLayout(2));
        this.title = title;
        this.setStyleName("Screen");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addCommand(Command2 command) {
        this.commands.addElement(command);
    }

    public void setCommandListener(ActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        AppInit.getInstance().callSerially(new InvokeTask(this, null, true));
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * In full screen mode the title bar is not shown (the title is kept) and the content takes its
     * room, as a full-screen canvas of the phone hides its title.
     */
    public void setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getWidth() {
        return AppInit.getInstance().getDisplayWidth();
    }

    public int getHeight() {
        return AppInit.getInstance().getDisplayHeight();
    }

    private static int getBarHeight() {
        return Font.getDefaultFont().getHeight() + 4;
    }

    private int getTitleHeight() {
        return this.fullScreen ? 0 : getBarHeight();
    }

    int getContentY() {
        return this.getTitleHeight() - this.scrollY;
    }

    private int getViewHeight() {
        return this.getHeight() - this.getTitleHeight() - getBarHeight();
    }

    /**
     * A scrollable screen is as tall as its children want.
     */
    public int getLayoutHeight() {
        return this.scrollable ? Math.max(this.getViewHeight(), this.getPreferredH()) : this.getViewHeight();
    }

    public int getLayoutWidth() {
        return this.getWidth();
    }

    public void paint(Graphics2 g) {
        this.relayout();
        int width = this.getWidth();
        int height = this.getHeight();
        int bar = getBarHeight();
        g.setClip(0, 0, width, height);
        this.getStyle().paintBackground(g, 0, 0, width, height);
        g.setClip(0, this.getTitleHeight(), width, this.getViewHeight());
        g.translate(0, this.getContentY());
        this.paintChildren(g);
        g.translate(0, -this.getContentY());
        g.setClip(0, 0, width, height);
        if(!this.fullScreen) {
            paintBar(g, "Title", 0, bar, this.title == null ? "" : this.title, "");
        }
        paintBar(g, "SoftKey", height - bar, bar, this.getCommandLabel(0), this.getCommandLabel(1));
    }

    private String getCommandLabel(int index) {
        return index < this.commands.size() ? ((Command2)this.commands.elementAt(index)).getLabel() : "";
    }

    private void paintBar(Graphics2 g, String styleName, int y, int height, String left, String right) {
        Style style = ThemeManager.getInstance().getStyle(styleName);
        style.paintBackground(g, 0, y, this.getWidth(), height);
        Font font = Font.getDefaultFont();
        g.setFont(font);
        g.setColor(style.getForeground());
        g.drawString(left, 2, y + 2);
        g.drawString(right, this.getWidth() - 2 - font.stringWidth(right), y + 2);
    }

    public void keyPressed(int keyCode) {
        if(keyCode == -6 || keyCode == -7) {
            this.fireCommand(keyCode == -6 ? 0 : 1);
            return;
        }
        int action = AppInit.getInstance().getGameAction(keyCode);
        Component focus = this.getFocused();
        if(focus == null) {
            // Without anything to select, up and down scroll a scrollable screen.
            int step = action == Canvas.DOWN ? this.getViewHeight() / 2 : action == Canvas.UP ? -this.getViewHeight() / 2 : 0;
            this.scrollTo(this.scrollY + step);
            this.repaint();
            return;
        }
        int before = focus instanceof ItemList ? ((ItemList)focus).getSelectedIndex() : -1;
        focus.keyPressed(keyCode);
        boolean atEnd = !(focus instanceof ItemList) || ((ItemList)focus).getSelectedIndex() == before;
        if(atEnd && (action == Canvas.DOWN || action == Canvas.UP)) {
            Vector all = new Vector();
            this.collectFocusable(this, all);
            int next = all.indexOf(focus) + (action == Canvas.DOWN ? 1 : -1);
            if(next >= 0 && next < all.size()) {
                this.focused = (Component)all.elementAt(next);
            }
        }
        this.scrollToFocus();
        this.repaint();
    }

    /**
     * Keeps the focused list's selected row between the title and soft-key bars.
     */
    private void scrollToFocus() {
        if(!this.scrollable || !(this.focused instanceof ItemList)) {
            return;
        }
        this.relayout();
        ItemList list = (ItemList)this.focused;
        int top = list.getAbsoluteY() + list.getSelectedY();
        int bottom = top + list.getRowHeight();
        int target = this.scrollY;
        if(top < this.getTitleHeight()) {
            target -= this.getTitleHeight() - top;
        } else if(bottom > this.getTitleHeight() + this.getViewHeight()) {
            target += bottom - this.getTitleHeight() - this.getViewHeight();
        }
        this.scrollTo(target);
    }

    /**
     * Scrolls to y, kept between the top and the end of the content.
     */
    private void scrollTo(int y) {
        this.scrollY = Math.max(0, Math.min(y, this.getLayoutHeight() - this.getViewHeight()));
    }

    /**
     * A tap on the soft-key bar fires that side's command; elsewhere the component under it gets
     * it, and the focus if it takes focus.
     */
    public void pointerPressed(int x, int y) {
        if(y >= this.getHeight() - getBarHeight()) {
            this.fireCommand(x < this.getWidth() / 2 ? 0 : 1);
        } else if(y >= this.getTitleHeight()) {
            this.relayout();
            Component target = this.findComponent(x, y);
            if(target.acceptsFocus()) {
                this.focused = target;
            }
            if(target != this) {
                target.pointerPressed(x, y);
            }
        }
        this.repaint();
    }

    /**
     * Hooks for the remaining canvas events; a screen needs none of them.
     */
    public void keyReleased(int keyCode) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void hideNotify() {
    }

    public void showNotify() {
        this.repaint();
    }

    public void sizeChanged(int width, int height) {
        this.invalidate();
        this.repaint();
    }

    /**
     * Sends the command to the screen's listener and to the application's registered listeners;
     * false when the screen has no command at that index.
     */
    boolean fireCommand(int index) {
        if(index >= this.commands.size()) {
            return false;
        }
        Vector listeners = AppInit.getRegisteredListeners();
        if(this.listener != null && !listeners.contains(this.listener)) {
            listeners.insertElementAt(this.listener, 0);
        }
        ActionListener[] array = new ActionListener[listeners.size()];
        listeners.copyInto(array);
        EventQueue.post(array, new CommandEvent((Command2)this.commands.elementAt(index)));
        return true;
    }

    Component getFocused() {
        if(this.focused == null) {
            Vector all = new Vector();
            this.collectFocusable(this, all);
            this.focused = all.isEmpty() ? null : (Component)all.elementAt(0);
        }
        return this.focused;
    }

    private void collectFocusable(Container container, Vector result) {
        for(int i = 0; i < container.getComponentCount(); i++) {
            Component child = container.getComponentAt(i);
            if(child.acceptsFocus()) {
                result.addElement(child);
            } else if(child instanceof Container) {
                this.collectFocusable((Container)child, result);
            }
        }
    }
}
