/*
 * Lays out a Container by region. addLayoutComponent records one component for each region name.
 * layoutContainer places North, then South, then West, then East, each cutting down the box that
 * is left, and Center gets what remains. getPreferredSize adds up the same regions' preferred
 * sizes plus the parent's padding. Margins are counted inside each region's slot. Style side
 * indexes are used as 0 top, 1 left, 2 bottom and 3 right.
 */
import java.util.Hashtable;

/**
 * Places up to five children: "North" and "South" take the full width at their preferred height,
 * "West" and "East" their preferred width between them, and "Center" the rest.
 */
public final class BorderLayout extends AbstractLayout {
    /**
     * Maps a region name to its component. Adding a second component under the same name replaces
     * the first, which is then no longer laid out or measured.
     */
    private final Hashtable constraints = new Hashtable();

    public void addLayoutComponent(Object constraint, Component component, Container parent) {
        // Only the five exact names are accepted. Anything else throws, including null, because
        // each equals check is false for null.
        if(!"North".equals(constraint) && !"South".equals(constraint) && !"East".equals(constraint) && !"West".equals(constraint) && !"Center".equals(constraint)) {
            throw new IllegalArgumentException("BorderLayout constraint: " + constraint);
        }
        this.constraints.put(constraint, component);
    }

    public Object getConstraints(Component component) {
        // A scan over all regions that compares by identity; a component this layout does not hold
        // gives null.
        for(java.util.Enumeration e = this.constraints.keys(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            if(this.constraints.get(key) == component) {
                return key;
            }
        }
        return null;
    }

    public void layoutContainer(Container parent) {
        Style style = parent.getStyle();
        // The usable box is the parent's layout size less its padding on all four sides and less
        // getSideGap and getBottomGap on the right and bottom.
        int left = style.getPadding(false, 1);
        int right = parent.getLayoutWidth() - parent.getSideGap() - style.getPadding(false, 3);
        int top = style.getPadding(false, 0);
        int bottom = parent.getLayoutHeight() - parent.getBottomGap() - style.getPadding(false, 2);
        Component north = this.get("North");
        Component south = this.get("South");
        Component west = this.get("West");
        Component east = this.get("East");
        Component center = this.get("Center");
        if(north != null) {
            place(north, left, top, right - left, north.getPreferredH());
            // top moves down by north's height as place left it (preferred height less its
            // margins) plus both margins. Preferred 40 with margins 2 and 3 gives height 35, and
            // top advances 40.
            top += north.getHeight() + north.getStyle().getMargin(false, 0) + north.getStyle().getMargin(false, 2);
        }
        if(south != null) {
            int height = south.getPreferredH();
            // Anchored to the bottom. With bottom 300, preferred height 40 and margins 2 and 3,
            // the slot starts at 255 and place sets y to 257 and height to 35; bottom then becomes
            // 257 - 2 = 255.
            place(south, left, bottom - height - south.getStyle().getMargin(false, 0) - south.getStyle().getMargin(false, 2), right - left, height);
            bottom = south.getY() - south.getStyle().getMargin(false, 0);
        }
        if(west != null) {
            // West and East take the full height left between the north and south regions.
            place(west, left, top, west.getPreferredW(), bottom - top);
            left += west.getWidth() + west.getStyle().getMargin(false, 1) + west.getStyle().getMargin(false, 3);
        }
        if(east != null) {
            int width = east.getPreferredW();
            place(east, right - width - east.getStyle().getMargin(false, 1) - east.getStyle().getMargin(false, 3), top, width, bottom - top);
            // right becomes the start of east's slot, which is its x less its left margin.
            right = east.getX() - east.getStyle().getMargin(false, 1);
        }
        if(center != null) {
            // Center takes whatever box is left, which can be zero or negative in size until place
            // clamps it.
            place(center, left, top, right - left, bottom - top);
        }
    }

    /**
     * Sets the bounds inside the component's margins; a negative size becomes 0.
     */
    private static void place(Component component, int x, int y, int width, int height) {
        Style style = component.getStyle();
        component.setX(x + style.getMargin(false, 1));
        component.setY(y + style.getMargin(false, 0));
        // Clamping turns a slot smaller than its margins into size 0 rather than a negative size.
        component.setWidth(Math.max(0, width - style.getMargin(false, 1) - style.getMargin(false, 3)));
        component.setHeight(Math.max(0, height - style.getMargin(false, 0) - style.getMargin(false, 2)));
    }

    public Dimension getPreferredSize(Container parent) {
        // In the middle row, the widths of West, Center and East add up, while the height is the
        // tallest of the three. For example, West 50, Center 100 and East 30 give 180; a North of
        // 200 then sets the width to 200 plus the left and right padding.
        int middleWidth = this.width("West") + this.width("Center") + this.width("East");
        int middleHeight = Math.max(this.height("West"), Math.max(this.height("Center"), this.height("East")));
        Style style = parent.getStyle();
        return new Dimension(Math.max(middleWidth, Math.max(this.width("North"), this.width("South"))) + style.getPadding(false, 1) + style.getPadding(false, 3),
                this.height("North") + middleHeight + this.height("South") + style.getPadding(false, 0) + style.getPadding(false, 2));
    }

    private Component get(String constraint) {
        return (Component)this.constraints.get(constraint);
    }

    private int width(String constraint) {
        Component c = this.get(constraint);
        // Preferred width plus both horizontal margins, or 0 for an empty region, so a missing
        // region adds nothing to the size.
        return c == null ? 0 : c.getPreferredW() + c.getStyle().getMargin(false, 1) + c.getStyle().getMargin(false, 3);
    }

    private int height(String constraint) {
        Component c = this.get(constraint);
        return c == null ? 0 : c.getPreferredH() + c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2);
    }
}
