/**
 * A keyboard tooltip that shows the current action handler's text in a label centred above the
 * handler. Moving it repaints the old label area, then places the label and repaints the new area.
 * hide clears the visible flag and repaints the whole keyboard.
 */
final class Tooltip implements Drawable {
	private ImageItem label;
	private final KeyboardController keyboard;
	private boolean visible;

	public Tooltip(KeyboardController keyboard) {
		this.keyboard = keyboard;
		visible = true;
		label = new ImageItem();
		label.setStyleName("VKBtooltip");
	}

	public final void showFor(ActionHandler handler)
  {
    // A visible label with the same text is already placed, so nothing is repainted. A hidden
    // tooltip asked for the same text is shown again.
    if (visible && label.getText().equals(handler.getText())) {
      return; }
    visible = true;
    this.keyboard.repaintRegion(
      this.label.getX() - 2, 
      this.label.getY() - 2, 
      this.label.getWidth() + 4, 
      this.label.getHeight() + 4);
    this.label.setText(
      handler.getText());
    this.label.setFont(
      this.label.getFont());
    this.label.setX(
      handler.getX() + (
      handler.getWidth() - 
      this.label.getWidth()) / 2);
    // The label is raised above the handler by four thirds of its preferred height, e.g. height 15
    // puts it 20 pixels higher.
    this.label.setY(
      handler.getY() - 
      (this.label.getPreferredH() << 2) / 3);
    this.keyboard.repaintRegion(
      this.label.getX() - 2, 
      this.label.getY() - 2, 
      this.label.getPreferredW() + 4, 
      this.label.getPreferredH() + 4);
  }

	public final void drawTooltip(Graphics2 g, PaintContext paintContext) {
		if (visible) {
			label.paint(g);
		}
	}

	static void hide(Tooltip tooltip) {
		tooltip.visible = false;
		tooltip.keyboard.repaint();
	}
}
