/**
 * Places children in a grid of equal cells filled row by row, with columns mirrored for
 * right-to-left parents. layoutContainer divides the inner area evenly, and getPreferredSize
 * multiplies the largest child by the column and row counts, adding rows when there are more
 * children than cells.
 */
public final class GridLayout extends AbstractLayout {
    private int rows;
    private int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // Zero rows or columns would divide by zero in layoutContainer, so they are rejected here.
        if(rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("rows and columns must be greater then zero");
        }
    }

    public final void layoutContainer(Container parent) {
        int width = parent.getLayoutWidth() - parent.getSideGap() - parent.getStyle().getPadding(false, 3) - parent.getStyle().getPadding(false, 1);
        int height = parent.getLayoutHeight() - parent.getBottomGap() - parent.getStyle().getPadding(false, 2) - parent.getStyle().getPadding(false, 0);
        int x = parent.getStyle().getPadding(parent.isRTL(), 1);
        int y = parent.getStyle().getPadding(false, 0);
        int count = parent.getComponentCount();
        boolean rtl;
        if(rtl = parent.isRTL()) {
            x += parent.getSideGap();
        }

        // Cells use integer division, so leftover pixels stay unused; e.g. width 100 over 3
        // columns gives cells 33 wide.
        int cellWidth = width / this.columns;
        int cellHeight;
        // With more children than cells, the row count becomes the ceiling of count over columns:
        // 7 children in 3 columns give 3 rows, so height 300 yields cells 100 high.
        if(count > this.rows * this.columns) {
            cellHeight = height / (count / this.columns + (count % this.columns == 0?0:1));
        } else {
            cellHeight = height / this.rows;
        }

        int row = 0;

        for(int index = 0; index < count; ++index) {
            Component component;
            Style style;
            int leftMargin = (style = (component = parent.getComponentAt(index)).getStyle()).getMargin(parent.isRTL(), 1);
            int topMargin;
            topMargin = style.getMargin(false, 0);
            // Each child fills its cell minus its margins.
            component.setWidth(cellWidth - leftMargin - style.getMargin(parent.isRTL(), 3));
            component.setHeight(cellHeight - topMargin - style.getMargin(false, 2));
            if(rtl) {
                // Right-to-left reverses the column, so index 0 of a 3-column grid lands in column
                // 2.
                component.setX(x + (this.columns - 1 - index % this.columns) * cellWidth + leftMargin);
            } else {
                component.setX(x + index % this.columns * cellWidth + leftMargin);
            }

            component.setY(y + row * cellHeight + topMargin);
            // The row advances after the last column, e.g. after indices 2 and 5 with 3 columns.
            if((index + 1) % this.columns == 0) {
                ++row;
            }
        }

    }

    public final Dimension getPreferredSize(Container parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();

        for(int index = 0; index < count; ++index) {
            Component component;
            width = Math.max(width, (component = parent.getComponentAt(index)).getPreferredW() + component.getStyle().getMargin(false, 1) + component.getStyle().getMargin(false, 3));
            height = Math.max(height, component.getPreferredH() + component.getStyle().getMargin(false, 0) + component.getStyle().getMargin(false, 2));
        }

        if(this.columns > 1) {
            width *= this.columns;
        }

        // Height grows to the row count only with more than one row or more children than columns;
        // e.g. 1 row, 2 columns and 5 children give 3 rows.
        if(this.rows > 1 || count > this.columns) {
            if(count > this.rows * this.columns) {
                height *= count / this.columns + (count % this.columns == 0?0:1);
            } else {
                height *= this.rows;
            }
        }

        return new Dimension(width + parent.getStyle().getPadding(false, 1) + parent.getStyle().getPadding(false, 3), height + parent.getStyle().getPadding(false, 0) + parent.getStyle().getPadding(false, 2));
    }
}
