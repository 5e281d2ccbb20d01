/**
 * Handler that keeps a left and a right panel.
 */
public abstract class DualPanelScreen implements PanelHandler {
  
  /** it is initiated and set by {@link #setPanels}*/
  private Component leftPanel;

  /** it is initiated and set by {@link #setPanels}*/
  private Component rightPanel;

  /**
   * Sets left and right panels used. Relayout method is
   * invoked for both non null panels if they are instances of Container class.
   * @param left component used as left panel
   * @param right component used as right panel
   */
  public final void setPanels(Component left, Component right) {
    // Both panels are stored before any relayout, so getLeft and getRight already return them
    // during it.
    leftPanel = left;
    rightPanel = right;

    // instanceof is false for null, so only non-null Containers are relaid out. Other components
    // are stored without relayout.
    if (leftPanel != null && (leftPanel instanceof Container)) {
      ((Container) leftPanel).relayout();
    }

    if (rightPanel != null && (rightPanel instanceof Container)) {
      ((Container) rightPanel).relayout();
    }
  }

  public abstract boolean canHandle();
  
  public abstract void handle(Graphics2 gc);

  /** 
   * Returns this handler as it is; subclasses override it.
   * @param relayout enable/disable relayout of dual panels
   * @return this handler
   */
  
  public DualPanelScreen configure(boolean relayout) {
    return this;
  } /* configure */

  /**
   * Sets right and left panel to null.
   */
  public void onExit() {
    // After onExit, getLeft and getRight return null until setPanels is called again.
    leftPanel = null;
    rightPanel = null;
  }

  /**
   * Does nothing; sub-classes can override this method.
   */
    public void onEnter() {
    // do nothing
  }
    
    /** It returns right panel of the dual panels screen which owns this handler. 
     *  @return the right panel
     */
    
    public final Component getRight() {
    	return rightPanel;
    }
    
    /** It returns left panel of the dual panels screen which owns this handler. 
     *  @return the left panel
     */
    
    public final Component getLeft() {
    	return leftPanel;
    }
}
