/*
 * Holds the diagram model, a spring layout, and small Swing helpers shared by the other classes.
 * The model is circles with positions as fractions of the canvas and lines joining pairs. main
 * builds a diagram from its arguments, scrambles it, then on the event thread wires a Var holding
 * it into a ResizingCanvas renderer, a tiled background and a control line whose timer steps the
 * layout. callF is the glue: helpers accept a Runnable, an object with a get method, or null.
 */
import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.lang.reflect.*;
import java.util.*;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.*;

public class main {
  /**
   * Spinner units per unit of canvas fraction, so a desiredLength of .25 shows as 25 and the
   * spinner's range 1..50 covers .01 to .5.
   */
  static final double calAddAutoLayoutSwitch_scale = 100;
  static final int xysizeFromFrame_delay = 100;

  abstract static class F0<A> { abstract A get(); }

  /**
   * A mutable holder, so code that calls get each time always sees the diagram or canvas set last.
   */
  static class Var<A> {
    A v;
    Var(A v) { this.v = v; }
    A get() { return v; }
    void set(A v) { this.v = v; }
  }

  // Positions are relative to the canvas, 0..1.
  static class CirclesAndLines {
    static class Circle { String text; double x, y; }
    static class Line { Circle a, b; }
    List<Circle> circles = new ArrayList<>();
    List<Line> lines = new ArrayList<>();

    // The circle of that name, added if it isn't there yet.
    Circle circle(String text) {
      // Matches by equals on text, so text must not be null; a repeated name returns the existing
      // circle, which is how "cat-animal" and "dog-animal" share one "animal".
      for (Circle c : circles) if (c.text.equals(text)) return c;
      Circle c = new Circle();
      c.text = text;
      circles.add(c);
      return c;
    }

    void addLine(Circle a, Circle b) {
      Line l = new Line();
      l.a = a; l.b = b;
      lines.add(l);
    }

    boolean joined(Circle a, Circle b) {
      // A line counts in either direction.
      for (Line l : lines) if (l.a == a && l.b == b || l.a == b && l.b == a) return true;
      return false;
    }

    // Lines, then circles with their names, on a transparent image.
    BufferedImage makeImage(int w, int h) {
      // The size is raised to at least 1 because a BufferedImage cannot have zero width or height,
      // as before layout; drawing still scales by the original w and h.
      BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = img.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(Color.black);
      for (Line l : lines) g.drawLine(iround(l.a.x*w), iround(l.a.y*h), iround(l.b.x*w), iround(l.b.y*h));
      FontMetrics fm = g.getFontMetrics();
      for (Circle c : circles) {
        // Radius is half the text width plus 6, but at least 20; text 60 pixels wide gives r = 36,
        // text 20 wide gives 20.
        int tw = fm.stringWidth(c.text), r = Math.max(20, tw/2 + 6), x = iround(c.x*w), y = iround(c.y*h);
        g.setColor(Color.white);
        g.fillOval(x-r, y-r, 2*r, 2*r);
        g.setColor(Color.black);
        g.drawOval(x-r, y-r, 2*r, 2*r);
        g.drawString(c.text, x-tw/2, y + fm.getAscent()/2 - 1);
      }
      g.dispose();
      return img;
    }
  }

  static class CALSpringLayout {
    CirclesAndLines cal;
    boolean center = true;
    double desiredLength = .25;

    CALSpringLayout(CirclesAndLines cal) { this.cal = cal; }

    // Joined circles move toward desiredLength apart; others are pushed apart while closer.
    void step() {
      List<CirclesAndLines.Circle> l = cal.circles;
      for (int i = 0; i < l.size(); i++)
        for (int j = i+1; j < l.size(); j++) {
          CirclesAndLines.Circle a = l.get(i), b = l.get(j);
          // The distance is kept above zero so coinciding circles don't divide by zero.
          double dx = b.x-a.x, dy = b.y-a.y, d = Math.max(1e-9, Math.hypot(dx, dy));
          // Joined pairs move toward the desired length both ways; unjoined pairs only get a
          // negative move, pushing apart. Example: joined, dx = .8, desired .2: move = .6, mx =
          // .8/.8*.6*.05 = .03, so each end moves .03 inward and the gap drops to .74.
          double move = cal.joined(a, b) ? d-desiredLength : Math.min(0, d-desiredLength);
          double mx = dx/d*move*.05, my = dy/d*move*.05;
          // Positions change in place, so later pairs in the same step see the moved circles.
          a.x += mx; a.y += my; b.x -= mx; b.y -= my;
        }
      if (center) calCenterStepwise(cal, .1);
    }
  }

  static void cal_scramble(CirclesAndLines cal) {
    for (CirclesAndLines.Circle c : cal.circles) {
      // Each coordinate lands uniformly in [.1, .9), keeping circles off the edges.
      c.x = .1 + Math.random()*.8;
      c.y = .1 + Math.random()*.8;
    }
  }

  // Moves the circles' mean the fraction f of the way to the canvas's middle.
  static void calCenterStepwise(CirclesAndLines cal, double f) {
    // With circles at x = .1 and .3 and f = .1, the mean is .2 and each circle moves by (.5-.2)*.1
    // = .03. With no circles the loops don't run.
    double x = 0, y = 0, n = cal.circles.size();
    for (CirclesAndLines.Circle c : cal.circles) { x += c.x/n; y += c.y/n; }
    for (CirclesAndLines.Circle c : cal.circles) { c.x += (.5-x)*f; c.y += (.5-y)*f; }
  }

  // Shows the image that f puts in; running it runs f.
  static class Canvas extends JComponent implements Runnable {
    Object f;
    BufferedImage image;
    boolean specialPurposed;

    Canvas(Object f) { this.f = f; }
    public void run() { callF(f); }
    /**
     * Nothing is drawn until image is set, so whatever lies behind shows through.
     */
    protected void paintComponent(Graphics g) { if (image != null) g.drawImage(image, 0, 0, null); }
  }

  // Draws the current diagram into the canvas, at its size.
  static Runnable calRenderer(Var<CirclesAndLines> cal, Var<Canvas> canvas) {
    return () -> {
      Canvas c = canvas.get();
      // The canvas comes from a Var because the renderer is built before the canvas it draws into
      // exists.
      c.image = cal.get().makeImage(c.getWidth(), c.getHeight());
      c.repaint();
    };
  }

  static void updateCanvas(Canvas c) { c.run(); }

  static void canvasSetup(Canvas c) { c.image = null; }

  static boolean isShowing(Component c) { return c.isShowing(); }

  static Dimension framesize() { return new Dimension(640, 480); }

  /**
   * Null while the component is in no window.
   */
  static Dimension xysizeFromFrame(Component c) {
    Window w = SwingUtilities.getWindowAncestor(c);
    return w == null ? null : w.getSize();
  }

  static void onResize(Component c, Runnable r) {
    c.addComponentListener(new ComponentAdapter() { public void componentResized(ComponentEvent e) { r.run(); } });
  }

  // Runs r whenever c comes to show, and at once if it already does.
  static void bindToComponent(Component c, Runnable r) {
    c.addHierarchyListener(e -> {
      // The flag check plus isShowing makes only a change to showing run r, not one to hidden.
      if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && c.isShowing()) r.run();
    });
    if (c.isShowing()) r.run();
  }

  static void awtCalcEvery2(Component c, int ms, Runnable r) { new javax.swing.Timer(ms, e -> r.run()).start(); }

  static void paintTiledBackground(Component c, Graphics g, BufferedImage image) {
    // Tiles from the top-left corner in steps of the image size; tiles at the right and bottom
    // edges are cut off by the component's bounds.
    for (int x = 0; x < c.getWidth(); x += image.getWidth())
      for (int y = 0; y < c.getHeight(); y += image.getHeight())
        g.drawImage(image, x, y, null);
  }

  // null gives null, a Runnable runs, any other object has its get method called with args.
  static Object callF(Object f, Object... args) {
    if (f == null) return null;
    if (f instanceof Runnable) { ((Runnable) f).run(); return null; }
    try {
      // Only methods declared on f's own class are searched, and the first get whose parameter
      // count matches args is used.
      for (Method m : f.getClass().getDeclaredMethods())
        if (m.getName().equals("get") && m.getParameterCount() == args.length) return m.invoke(f, args);
    } catch (Exception e) { throw rethrow(e); }
    throw new RuntimeException("No get method in " + f);
  }

  static void noExceptions(Object f) {
    // Any failure, even an Error, is printed and swallowed, so one bad redraw does not escape a
    // timer or listener.
    try { callF(f); } catch (Throwable e) { e.printStackTrace(); }
  }

  static RuntimeException rethrow(Throwable e) {
    // Unwraps reflection's wrapper so the invoked method's own exception surfaces; checked
    // exceptions come back wrapped in a RuntimeException.
    if (e instanceof InvocationTargetException) e = e.getCause();
    return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
  }

  static JCheckBox jcheckbox(String text, boolean checked) { return new JCheckBox(text, checked); }

  static boolean isChecked(JCheckBox b) { return b.isSelected(); }

  static JButton jbutton(String text, Runnable r) {
    JButton b = new JButton(text);
    b.addActionListener(e -> r.run());
    return b;
  }

  static JLabel jlabel(String text) { return new JLabel(text); }

  /**
   * SpinnerNumberModel throws if value is outside min..max, so the seed desiredLength*100 must
   * fall in 1..50.
   */
  static JSpinner jspinner(int value, int min, int max) { return new JSpinner(new SpinnerNumberModel(value, min, max, 1)); }

  static JSpinner setSpinnerStepSize(int step, JSpinner s) {
    ((SpinnerNumberModel) s.getModel()).setStepSize(step);
    return s;
  }

  static int intFromSpinner(JSpinner s) { return ((Number) s.getValue()).intValue(); }

  static int iround(double d) { return (int) Math.round(d); }

  /**
   * A plain JPanel lays its components out in one centered row.
   */
  static JPanel jcenteredline(Component... components) {
    JPanel p = new JPanel();
    for (Component c : components) p.add(c);
    return p;
  }

  // Each argument names a circle; A-B also joins A and B by a line.
  public static void main(String[] args) throws Exception {
    CirclesAndLines cal = new CirclesAndLines();
    // Each name becomes a circle and consecutive names are joined, so "A-B-C" gives lines A-B and
    // B-C.
    for (String arg : args.length == 0 ? new String[] {"cat-animal", "dog-animal", "animal-pet"} : args) {
      CirclesAndLines.Circle last = null;
      for (String name : arg.split("-")) {
        CirclesAndLines.Circle c = cal.circle(name);
        if (last != null) cal.addLine(last, c);
        last = c;
      }
    }
    BufferedImage tile = ImageIO.read(main.class.getResource("/tile.png"));
    SwingUtilities.invokeLater(() -> {
      cal_scramble(cal);
      Var<CirclesAndLines> calVar = new Var<>(cal);
      // Stays empty until the canvas is built, then is set, before the frame shows and any render
      // runs.
      Var<Canvas> canvasVar = new Var<>(null);
      Canvas canvas = (Canvas) new ResizingCanvas(calRenderer(calVar, canvasVar), 100).get();
      canvasVar.set(canvas);
      JPanel background = new TiledBackground(tile).get();
      // BorderLayout makes the canvas fill the background, whose tiles show wherever the canvas
      // has not painted.
      background.setLayout(new BorderLayout());
      background.add(canvas);
      JFrame frame = new JFrame(m1010237.class.getName());
      frame.add(background);
      // A null modifier makes callF do nothing, so layouts keep their defaults.
      frame.add(new ControlLine(calVar, null, true, true, canvas).get(), BorderLayout.SOUTH);
      frame.setSize(framesize());
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
    });
  }
}
