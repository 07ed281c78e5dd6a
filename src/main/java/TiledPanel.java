/*
 * A JPanel whose painting is done by main.paintTiledBackground with the stored tile, without
 * calling super.paintComponent.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class TiledPanel extends JPanel {
  protected void paintComponent(Graphics g) {
    main.paintTiledBackground(this, g, tileImage);
  }
  private final BufferedImage tileImage;

TiledPanel(BufferedImage _tileImage) {
this.tileImage = _tileImage;
}};
