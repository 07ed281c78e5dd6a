/*
 * Builds a canvas that redraws by calling f: once whenever it comes to show, and again after each
 * resize. A resize sets the preferred size, then starts a one-shot Swing timer; after updateDelay
 * ms it redraws through updateCanvas when the canvas sits in a window, or by running the canvas
 * itself otherwise. Both paths end in f, since running the canvas calls f.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class ResizingCanvas {
	Object get() { try { final main.Canvas canvas = new main.Canvas(f);
    canvas.specialPurposed = true;
	final Runnable updateCanvas = new Runnable() {
		public void run() { 
		  // Runs f only while the canvas is showing; otherwise canvasSetup runs instead.
		  if (main.isShowing(canvas))
		    main.noExceptions(f);
		  else main.canvasSetup(canvas);
	}};
	main.onResize(canvas, new Runnable () {
		  public void run() {
		    canvas.setPreferredSize(main.framesize());
		    Timer timer = new Timer (main.xysizeFromFrame_delay, new ActionListener() {
		      public void actionPerformed(ActionEvent evt) {
			      ((Timer) evt.getSource()).stop();
			      if (main.xysizeFromFrame(canvas) != null) main.noExceptions(updateCanvas);
		        else main.noExceptions(canvas);
		      }});
		      // Only this delay takes effect, since the timer never repeats.
		      timer.setInitialDelay(updateDelay);
		      timer.start();
		    }});
		  main.bindToComponent(canvas, updateCanvas);
		  return canvas; 
	} catch (Exception e) { throw main.rethrow(e); }
	}

public String toString() { return "final Canvas is = new Canvas(f);\r\n    is.specialPurposed = true;\r\n    final Runn...";}
	private final Object f;
	private final int updateDelay;

ResizingCanvas(Object _f, int _updateDelay) {
this.f = _f;
this.updateDelay = _updateDelay;
}
}
