import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class main$1$1 extends JPanel {
  /**
   * Skips super.paintComponent, so the panel's look comes only from paintTiledBackground.
   */
  protected void paintComponent(Graphics g) {
    main.paintTiledBackground(this, g, tileImage);
  }
  private final BufferedImage tileImage;

main$1$1(BufferedImage _tileImage) {
this.tileImage = _tileImage;
}};
