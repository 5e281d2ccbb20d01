/** 
 * Listener notified with an index and a length.
 *
 */
public interface IndexListener {

    /**
     * Notifies the listener of an index and a length.
     * @param index the current index
     * @param length the length
     */
    public void onIndexChanged(int index, int length);
}
