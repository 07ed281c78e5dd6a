/*
 * Exercises the layout tick, scrambling, the resizing canvas renderer and the tiled background
 * against one diagram. JUnit makes a fresh instance per test, so each test starts from an empty
 * diagram and a new canvas that is in no window.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class DiagramTest {
  main.CirclesAndLines cal = new main.CirclesAndLines();
  main.Var<main.CirclesAndLines> calVar = new main.Var<>(cal);
  main.Var<main.Canvas> canvasVar = new main.Var<>(null);
  main.Canvas canvas = (main.Canvas) new ResizingCanvas(main.calRenderer(calVar, canvasVar), 100).get();
  { canvasVar.set(canvas); }

  main.CirclesAndLines.Circle circle(String name, double x, double y) {
    main.CirclesAndLines.Circle c = cal.circle(name);
    c.x = x; c.y = y;
    return c;
  }

  double dist(main.CirclesAndLines.Circle a, main.CirclesAndLines.Circle b) { return Math.hypot(a.x-b.x, a.y-b.y); }

  // Ticks with the spinner at 20, i.e. a desired length of .2.
  void ticks(int n, boolean auto, boolean center) {
    // A new tick each call builds a new layout on its first run; the spinner's 20 divided by the
    // scale gives .2.
    Runnable tick = new LayoutTick(calVar, main.jcheckbox("", auto), null, main.jspinner(20, 1, 50), main.jcheckbox("", center), canvas);
    for (int i = 0; i < n; i++) tick.run();
  }

  @Test public void autoLayoutBringsJoinedCirclesToSpinnerLengthAndPushesOnlyCloseOthersApart() {
    main.CirclesAndLines.Circle a = circle("A", .1, .5), b = circle("B", .9, .5);
    cal.addLine(a, b);
    ticks(200, true, false);
    assertEquals(.2, dist(a, b), 1e-4);
    cal.lines.clear();
    // Unjoined circles .05 apart are pushed out only until they reach .2; at .6 apart the move is
    // min(0, .4) = 0, so the distance stays exact.
    a.x = b.x - .05;
    ticks(200, true, false);
    assertEquals(.2, dist(a, b), 1e-4);
    a.x = b.x - .6;
    ticks(10, true, false);
    assertEquals(.6, dist(a, b), 1e-9);
  }

  @Test public void scrambleThrowsCirclesToNewPlacesInsideTheCanvas() {
    main.CirclesAndLines.Circle a = circle("A", .5, .5), b = circle("B", .5, .5);
    new ScrambleAction(calVar).run();
    assertNotEquals(a.x, b.x, 1e-9);
    assertTrue(a.x > 0 && a.x < 1 && b.y > 0 && b.y < 1);
  }

  @Test public void centerMovesTheDiagramTowardTheMiddleButTheLayoutDoesNot() {
    main.CirclesAndLines.Circle a = circle("A", .1, .1), b = circle("B", .3, .1);
    cal.addLine(a, b);
    ticks(1, false, true);
    // A at (.1,.1) and B at (.3,.1) have mean (.2,.1); one step of .1 shifts both by (.03,.04).
    assertEquals(.13, a.x, 1e-9);
    assertEquals(.14, b.y, 1e-9);
    ticks(1, true, false);
    // The joined pair is already .2 apart, so the layout moves nothing, and its own centering is
    // off.
    assertEquals(.13, a.x, 1e-9);
  }

  @Test public void canvasRendersTheDiagramAtItsSizeAndAgainWhenResized() throws Exception {
    circle("A", .5, .5);
    canvas.setSize(200, 100);
    // Running the canvas calls the renderer, giving a 200x100 image whose middle is the white
    // circle fill and whose corner stays transparent.
    main.noExceptions(canvas);
    assertEquals(100, canvas.image.getHeight());
    assertEquals(0xffffffff, canvas.image.getRGB(100, 50));
    assertEquals(0, canvas.image.getRGB(0, 0));
    canvas.setSize(300, 150);
    // The resize reaches the listener on the event thread and the redraw follows the timer's
    // delay, so the test polls for up to about two seconds.
    for (int i = 0; i < 100 && canvas.image.getWidth() != 300; i++) Thread.sleep(20);
    assertEquals(150, canvas.image.getHeight());
  }

  @Test public void backgroundPanelIsTiled() {
    BufferedImage tile = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), out = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
    tile.setRGB(0, 0, 0xff0000);
    javax.swing.JPanel panel = new TiledBackground(tile).get();
    panel.setSize(5, 5);
    panel.paint(out.getGraphics());
    // Only the tile's top-left pixel is red, so (4,2) maps to tile (0,2 mod 2) and is red, while
    // (3,3) maps to tile (1,1) and is black.
    assertEquals(0xffff0000, out.getRGB(4, 2));
    assertEquals(0xff000000, out.getRGB(3, 3));
  }
}
