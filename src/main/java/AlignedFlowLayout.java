/**
 * Flows children left to right in rows, wrapping when the next child would reach the inner width,
 * with positions mirrored for right-to-left parents. layoutContainer sizes and places each child,
 * then hands each finished row to alignRows, which shifts it by the alignment offset and sets its
 * Y. getPreferredSize estimates size by summing widths and adding a row height at each wrap.
 */
public final class AlignedFlowLayout extends AbstractLayout {
    private int alignment = 1;

    public final void layoutContainer(Container parent) {
        int x = parent.getStyle().getPadding(parent.isRTL(), 1);
        // Inner width is the layout width minus the side gap and the padding on sides 1 and 3; x
        // starts after the side-1 padding.
        int width = parent.getLayoutWidth() - parent.getSideGap() - parent.getStyle().getPadding(parent.isRTL(), 3) - x;
        boolean rtl;
        if(rtl = parent.isRTL()) {
            x += parent.getSideGap();
        }

        int startX = x;
        int y = parent.getStyle().getPadding(false, 0);
        int rowHeight = 0;
        int rowStart = 0;
        int count = parent.getComponentCount();
        for(int index = 0; index < count; ++index) {
            Component component;
            Style style;
            // Width is the preferred width capped to the inner width less horizontal margins, e.g.
            // inner 100, margins 10, preferred 120 gives 90.
            int componentWidth = Math.min(width - ((style = (component = parent.getComponentAt(index)).getStyle()).getMargin(false, 1) + style.getMargin(false, 3)), component.getPreferredW());
            component.setWidth(componentWidth);
            component.setHeight(component.getPreferredH());
            // A child stays on the row while x still equals the starting padding, so an over-wide
            // first child is not pushed to an empty row; e.g. x 90, width 100, preferred 20 wraps
            // because 110 >= 100.
            if(x != parent.getStyle().getPadding(parent.isRTL(), 1) && x + component.getPreferredW() >= width) {
                // the component does not fit: finish the current row and start a new one
                alignRows(parent, parent.getStyle().getPadding(parent.isRTL(), 1), y, width - x, rowStart, index);
                int componentX = startX + component.getStyle().getMargin(false, 1);
                // The finished row was aligned at the old y, so y advances by that row's tallest
                // child only afterward.
                y += rowHeight;
                if(rtl) {
                    // Right-to-left mirrors the offset from startX across the width, floored at
                    // the left margin: startX 0, width 100, componentX 10, preferred 30 gives 60.
                    component.setX(Math.max(width + startX - (componentX - startX) - component.getPreferredW(), style.getMargin(false, 1)));
                } else {
                    component.setX(componentX);
                }

                component.setY(y + component.getStyle().getMargin(false, 0));
                // A new row starts its height from this child alone, top and bottom margins
                // included.
                rowHeight = component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2);
                x = componentX + (component.getPreferredW() + component.getStyle().getMargin(false, 3));
                rowStart = index;
            } else {
                int componentX = x + component.getStyle().getMargin(false, 1);
                if(rtl) {
                    component.setX(Math.max(width + startX - (componentX - startX) - component.getPreferredW(), style.getMargin(false, 1)));
                } else {
                    component.setX(componentX);
                }

                component.setY(y + component.getStyle().getMargin(component.isRTL(), 0));
                x = componentX + (component.getPreferredW() + component.getStyle().getMargin(false, 3));
                rowHeight = Math.max(rowHeight, component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2));
            }
        }

        // The last row is never closed inside the loop, so it is aligned here with its remaining
        // width.
        alignRows(parent, parent.getStyle().getPadding(parent.isRTL(), 1), y, width - x, rowStart, count);
    }

    private void alignRows(Container parent, int x, int y, int remaining, int from, int to) {
        // Alignment 3 shifts the row by all the leftover width and 4 by half, subtracted for
        // right-to-left; the field starts at 1, which takes the default and leaves the offset
        // unchanged.
        switch(this.alignment) {
            case 3:
                x += remaining;
                break;
            case 4:
                if(parent.isRTL()) {
                    x -= remaining / 2;
                    break;
                }
                x += remaining / 2;
                break;
            default:
                break;
        }

        Style style;
        int padding = (style = parent.getStyle()).getRawPadding(1) + style.getRawPadding(3);

        for(int index = from; index < to; ++index) {
            Component component;
            Style componentStyle;
            int margins = (componentStyle = (component = parent.getComponentAt(index)).getStyle()).getMargin(false, 1) + componentStyle.getMargin(false, 3);
            // Only children narrower than the parent's width less raw horizontal padding get the
            // offset, but every child in the range has its Y reset to the row's y plus its top
            // margin.
            if(component.getWidth() + margins < parent.getWidth() - padding) {
                component.setX(component.getX() + x);
            }

            component.setY(y + component.getStyle().getMargin(false, 0));
        }

    }

    public final Dimension getPreferredSize(Container parent) {
        int parentWidth;
        // A zero parent width triggers invalidate before measuring.
        if((parentWidth = parent.getWidth()) == 0) {
            parent.invalidate();
        }

        int maxRowWidth = 0;
        int height = 0;
        int rowWidth = 0;
        int count = parent.getComponentCount();
        Style style;
        int padding = (style = parent.getStyle()).getRawPadding(1) + style.getRawPadding(3);

        for(int index = 0; index < count; ++index) {
            Component component = parent.getComponentAt(index);
            height = Math.max(height, component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2));
            int componentWidth = component.getPreferredW() + component.getStyle().getMargin(false, 3) + component.getStyle().getMargin(false, 1);
            rowWidth += componentWidth;
            // At each wrap the current child's height is added and the row width restarts from it;
            // e.g. parent width 100 and two children 60 wide and 20 high give height 20 + 20 = 40.
            if(parentWidth > padding && rowWidth >= parentWidth && index > 0) {
                height += component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2);
                maxRowWidth = Math.max(rowWidth, maxRowWidth);
                rowWidth = componentWidth;
            }
        }

        int width = Math.max(rowWidth, maxRowWidth);
        return new Dimension(width + parent.getStyle().getPadding(false, 1) + parent.getStyle().getPadding(false, 3), height + parent.getStyle().getPadding(false, 0) + parent.getStyle().getPadding(false, 2));
    }
}
