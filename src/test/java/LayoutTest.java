/*
 * Tests OrientedLayout, GridLayout, AlignedFlowLayout and BorderLayout. Each container has fixed
 * size and zero padding, and its children are bare Components with set preferred sizes. Each test
 * lays out the children with relayout and compares their bounds, written as "x,y wxh", with one
 * string per child. It also checks the container's preferred size, which the layout derives from
 * its children.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The layouts on toolkit components with fixed preferred sizes.
 */
public class LayoutTest {
    private static Component box(int width, int height) {
        Component component = new Component();
        component.setPreferredW(width);
        component.setPreferredH(height);
        return component;
    }

    private static Container container(AbstractLayout layout, int width, int height) {
        Container container = new Container(layout);
        container.getStyle().setPadding(0);
        container.setWidth(width);
        container.setHeight(height);
        return container;
    }

    private static Dimension size(Component c) {
        return new Dimension(c.getPreferredW(), c.getPreferredH());
    }

    private static String bounds(Component c) {
        return c.getX() + "," + c.getY() + " " + c.getWidth() + "x" + c.getHeight();
    }

    @Test
    public void orientedLayoutStacksAndCutsWhatOverruns() {
        // Mode 2 stacks children downward. Each child takes the full width and its preferred
        // height, and whatever runs past the container's 100 pixels is cut: b gets only 40, and c
        // gets height 0 at y 100. The preferred size is the widest child (10) by the sum of
        // heights, 60 + 60 + 10 = 130.
        Container column = container(new OrientedLayout(2), 100, 100);
        Component a = box(10, 60), b = box(10, 60), c = box(10, 10);
        column.addComponent(a);
        column.addComponent(b);
        column.addComponent(c);
        column.relayout();
        assertEquals("0,0 100x60", bounds(a));
        assertEquals("0,60 100x40", bounds(b));
        assertEquals("0,100 100x0", bounds(c));
        assertEquals(new Dimension(10, 130), size(column));
        // Mode 1 places children left to right at their preferred widths and stretches each to the
        // container's height of 20.
        Container row = container(new OrientedLayout(1), 100, 20);
        Component d = box(30, 5), e = box(30, 5);
        row.addComponent(d);
        row.addComponent(e);
        row.relayout();
        assertEquals("0,0 30x20", bounds(d));
        assertEquals("30,0 30x20", bounds(e));
    }

    @Test
    public void gridLayoutAddsRowsForExtraChildren() {
        // Seven children in a 2x3 grid need a third row. The 300x300 area is then split into
        // 100x100 cells, so child 6 starts row 2 at (0, 200). The preferred size is 3 cells of 5
        // each way, 15x15.
        Container grid = container(new GridLayout(2, 3), 300, 300);
        for(int i = 0; i < 7; i++) {
            grid.addComponent(box(5, 5));
        }
        grid.relayout();
        assertEquals("100,0 100x100", bounds(grid.getComponentAt(1)));
        assertEquals("0,100 100x100", bounds(grid.getComponentAt(3)));
        assertEquals("0,200 100x100", bounds(grid.getComponentAt(6)));
        assertEquals(new Dimension(15, 15), size(grid));
        try {
            new GridLayout(0, 2);
            org.junit.Assert.fail();
        } catch (IllegalArgumentException expected) {
            // rows and columns must be positive
        }
    }

    @Test
    public void alignedFlowLayoutWrapsToANewRow() {
        // a and b fit side by side in 80 of the 100 pixels, but c would need 120, so it wraps. The
        // new row starts at y 20, the height of the tallest child in the first row, b. Each child
        // keeps its preferred size.
        Container flow = container(new AlignedFlowLayout(), 100, 100);
        Component a = box(40, 10), b = box(40, 20), c = box(40, 10);
        flow.addComponent(a);
        flow.addComponent(b);
        flow.addComponent(c);
        flow.relayout();
        assertEquals("0,0 40x10", bounds(a));
        assertEquals("40,0 40x20", bounds(b));
        assertEquals("0,20 40x10", bounds(c));
        try {
            // A flow takes no placement constraints, so adding with one throws
            // IllegalStateException.
            flow.addComponent("North", box(1, 1));
            org.junit.Assert.fail();
        } catch (IllegalStateException expected) {
            // no constraints in a flow
        }
    }

    @Test
    public void borderLayoutPlacesTheFiveRegions() {
        // North and South span the width at heights 10 and 20. West and East fill the 100 - 10 -
        // 20 = 70 pixels between them at their preferred widths. Center gets the remaining 100 -
        // 15 - 25 = 60. The preferred width is 15 + 5 + 25 = 45 across the middle row, and the
        // preferred height is 10 + 5 + 20 = 35 down the middle column.
        Container border = container(new BorderLayout(), 100, 100);
        Component north = box(10, 10), south = box(10, 20), west = box(15, 5), east = box(25, 5), center = box(5, 5);
        border.addComponent("North", north);
        border.addComponent("South", south);
        border.addComponent("West", west);
        border.addComponent("East", east);
        border.addComponent("Center", center);
        border.relayout();
        assertEquals("0,0 100x10", bounds(north));
        assertEquals("0,80 100x20", bounds(south));
        assertEquals("0,10 15x70", bounds(west));
        assertEquals("75,10 25x70", bounds(east));
        assertEquals("15,10 60x70", bounds(center));
        assertEquals(new Dimension(45, 35), size(border));
    }
}
