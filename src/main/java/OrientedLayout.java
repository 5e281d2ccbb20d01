/**
 * Lays children along one axis: axis 2 stacks them top to bottom at full inner width, and any
 * other axis places them side by side at full inner height, mirrored for right-to-left parents.
 * Children keep their preferred length until it would pass the inner size, where they are clipped,
 * and a child starting beyond it gets length 0. getPreferredSize sums lengths along the axis and
 * takes the largest size across it, plus padding.
 */
public final class OrientedLayout extends AbstractLayout {
    private int axis;

    public final void layoutContainer(Container parent) {
        // Inner width and height subtract gaps and padding on each side; positions start after the
        // side-1 and side-0 padding.
        int width = parent.getLayoutWidth() - parent.getSideGap() - parent.getStyle().getPadding(false, 3) - parent.getStyle().getPadding(false, 1);
        int height = parent.getLayoutHeight() - parent.getBottomGap() - parent.getStyle().getPadding(false, 2) - parent.getStyle().getPadding(false, 0);
        int x = parent.getStyle().getPadding(parent.isRTL(), 1);
        int y = parent.getStyle().getPadding(false, 0);
        int count = parent.getComponentCount();
        boolean rtl;
        if(rtl = parent.isRTL()) {
            x += parent.getSideGap();
        }

        int startX = x;

        for(int index = 0; index < count; ++index) {
            Component component = parent.getComponentAt(index);
            int size;
            if(this.axis == 2) {
                size = component.getPreferredH();
                int componentY;
                // A child starting at or past the inner height gets height 0; one that would run
                // past it is cut, e.g. height 200, start 150, preferred 80 and no margins give 50.
                if((componentY = y + component.getStyle().getMargin(false, 0)) >= height) {
                    size = 0;
                } else if(componentY + size - parent.getStyle().getPadding(false, 0) > height) {
                    size = height - componentY - component.getStyle().getMargin(false, 2);
                }

                component.setWidth(width - component.getStyle().getMargin(parent.isRTL(), 1) - component.getStyle().getMargin(parent.isRTL(), 3));
                component.setHeight(size);
                component.setX(x + component.getStyle().getMargin(parent.isRTL(), 1));
                component.setY(componentY);
                // The next child starts below this one's assigned height and bottom margin, so a
                // clipped child advances y only by what it shows.
                y = componentY + (component.getHeight() + component.getStyle().getMargin(false, 2));
            } else {
                size = component.getPreferredW();
                int componentX;
                // The same clipping as the vertical case, applied along the width.
                if((componentX = x + component.getStyle().getMargin(false, 1)) >= width) {
                    size = 0;
                } else if(componentX + size - parent.getStyle().getPadding(false, 1) > width) {
                    size = width - componentX - component.getStyle().getMargin(false, 3);
                }

                component.setWidth(size);
                component.setHeight(height - component.getStyle().getMargin(false, 0) - component.getStyle().getMargin(false, 2));
                if(rtl) {
                    // Right-to-left mirrors the offset across the width: startX 0, width 100,
                    // componentX 10, size 30 gives x 60.
                    component.setX(width + startX - (componentX - startX) - size);
                } else {
                    component.setX(componentX);
                }

                component.setY(y + component.getStyle().getMargin(false, 0));
                x = componentX + (component.getWidth() + component.getStyle().getMargin(false, 3));
            }
        }

    }

    public final Dimension getPreferredSize(Container parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();

        for(int index = 0; index < count; ++index) {
            Component component = parent.getComponentAt(index);
            if(this.axis == 2) {
                height += component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2);
                width = Math.max(width, component.getPreferredW() + component.getStyle().getMargin(false, 1) + component.getStyle().getMargin(false, 3));
            } else {
                width += component.getPreferredW() + component.getStyle().getMargin(false, 1) + component.getStyle().getMargin(false, 3);
                height = Math.max(height, component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2));
            }
        }

        return new Dimension(width + parent.getStyle().getPadding(false, 1) + parent.getStyle().getPadding(false, 3), height + parent.getStyle().getPadding(false, 0) + parent.getStyle().getPadding(false, 2));
    }

    public OrientedLayout(int axis) {
        this.axis = axis;
    }
}
