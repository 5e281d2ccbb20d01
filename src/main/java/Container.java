import java.util.Vector;

/**
 * A component holding others, placed by its layout. Children's bounds are relative to the
 * container's top left corner.
 */
public class Container extends Component {
    private AbstractLayout layout;
    private final Vector components = new Vector();
    private boolean valid;

    public Container() {
        this(new AlignedFlowLayout());
    }

    public Container(AbstractLayout layout) {
        this.layout = layout;
        this.setStyleName("Container");
    }

    public void setLayout(AbstractLayout layout) {
        this.layout = layout;
        this.invalidate();
    }

    public void addComponent(Component component) {
        this.addComponent(null, component);
    }

    /**
     * The layout checks the constraint before the component is added.
     */
    public void addComponent(Object constraint, Component component) {
        this.layout.addLayoutComponent(constraint, component, this);
        this.components.addElement(component);
        component.parent = this;
        this.invalidate();
    }

    public Component getComponentAt(int index) {
        return (Component)this.components.elementAt(index);
    }

    public int getComponentCount() {
        return this.components.size();
    }

    public int getLayoutWidth() {
        return this.getWidth();
    }

    public int getLayoutHeight() {
        return this.getHeight();
    }

    /**
     * Room kept free beside and below the children; this toolkit keeps none.
     */
    public int getSideGap() {
        return 0;
    }

    public int getBottomGap() {
        return 0;
    }

    public void invalidate() {
        this.valid = false;
    }

    /**
     * Places the children, then lets each child container place its own.
     */
    public void relayout() {
        this.layout.layoutContainer(this);
        this.valid = true;
        for(int i = 0; i < this.getComponentCount(); i++) {
            if(this.getComponentAt(i) instanceof Container) {
                ((Container)this.getComponentAt(i)).relayout();
            }
        }
    }

    protected Dimension calcPreferredSize() {
        return this.layout.getPreferredSize(this);
    }

    /**
     * How far below the container's top its children's coordinates start.
     */
    int getContentY() {
        return 0;
    }

    public void paint(Graphics2 g) {
        if(!this.valid) {
            this.relayout();
        }
        super.paint(g);
        g.translate(this.getX(), this.getY() + this.getContentY());
        this.paintChildren(g);
        g.translate(-this.getX(), -this.getY() - this.getContentY());
    }

    final void paintChildren(Graphics2 g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        for(int i = 0; i < this.getComponentCount(); i++) {
            Component child = this.getComponentAt(i);
            g.clipRect(child.getX(), child.getY(), child.getWidth(), child.getHeight());
            child.paint(g);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    /**
     * The innermost component under a point on the screen, or this container.
     */
    Component findComponent(int x, int y) {
        for(int i = this.getComponentCount() - 1; i >= 0; i--) {
            Component child = this.getComponentAt(i);
            int left = child.getAbsoluteX();
            int top = child.getAbsoluteY();
            if(x >= left && y >= top && x < left + child.getWidth() && y < top + child.getHeight()) {
                return child instanceof Container ? ((Container)child).findComponent(x, y) : child;
            }
        }
        return this;
    }
}
