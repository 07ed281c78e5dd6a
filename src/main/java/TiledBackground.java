/*
 * Supplies a new TiledPanel painted with the given tile image on each get call. Every panel it
 * returns holds the same image reference.
 */
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class TiledBackground extends main.F0<JPanel> {
	JPanel get() { try { return new TiledPanel(tileImage); } catch (Exception e) { throw main.rethrow(e); } }
	public String toString() { return "ret new JPanel {\r\n    protected void paintComponent(Graphics g) {  \r\n      paint...";}
	private final BufferedImage tileImage;

TiledBackground(BufferedImage _tileImage) {
this.tileImage = _tileImage;
}
}
