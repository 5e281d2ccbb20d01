/**
 * Supplies the component rendering one list value, its index and selection.
 */
public interface CellFactory {
    Component createCell(ItemList list, Object value, int index, boolean selected);

    Component getCell();
}
