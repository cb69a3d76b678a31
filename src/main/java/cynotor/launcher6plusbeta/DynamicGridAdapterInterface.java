package cynotor.launcher6plusbeta;

/**
 * Contract the grid uses to ask its adapter whether a cell may move, to move it, and how many
 * columns there are.
 */
public interface DynamicGridAdapterInterface {

    /**
     * Checks whether you can reorder a view in a certain position
     * @param index
     * @return boolean
     */
    public boolean canReorder(int index);

    /**
     * Reorders items
     * @param originalPosition
     * @param newPosition
     */
    public void reorderItems(int originalPosition, int newPosition);

    /**
     * Returns number of columns in the grid
     * (in order to determine if a view is repositioned in another column)
     */
    public int getColumnCount();
}
