/**
 * Base for the layout managers: subclasses place a container's children and report its preferred
 * size, while removal and constraint lookup do nothing by default.
 */
public abstract class AbstractLayout {
    public abstract void layoutContainer(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

    public void addLayoutComponent(Object constraint, Component component, Container parent) {
        // Only a null constraint is accepted; any other value throws.
        if(constraint != null) {
            throw new IllegalStateException("Layout doesn't support adding with arguments: " + this.getClass().getName());
        }
    }

    public void removeLayoutComponent(Component component) {
    }

    public Object getConstraints(Component component) {
        return null;
    }
}
