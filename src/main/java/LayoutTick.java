/*
 * Runs one timer tick of automatic layout and centering for the drawing held in the shared Var.
 * Each tick reads the Swing controls again and keeps one spring layout from tick to tick. It
 * repaints the canvas only when a layout step or a centering step ran.
 */
import javax.swing.JCheckBox;
import javax.swing.JSpinner;

class LayoutTick implements Runnable {
	main.CALSpringLayout layout;
        main.CirclesAndLines lastCAL;
      public void run () { 
        boolean changed = false;
        if (main.isChecked(autoBox)) {
          // The drawing is compared by identity, so putting a new drawing in the Var throws the
          // old layout away. Because layout starts null, the first checked tick builds it.
          if (_cal.get() != lastCAL || layout == null) {
            lastCAL = (main.CirclesAndLines) _cal.get();
            layout = new main.CALSpringLayout((main.CirclesAndLines) _cal.get());
            layout.center = false; 
            main.callF(_modifyLayout, layout);
          }
          layout.desiredLength = main.intFromSpinner(lineLength) / main.calAddAutoLayoutSwitch_scale;
            layout.step();
            changed = true;
          }
          if (main.isChecked(centerBox)) {
            main.calCenterStepwise((main.CirclesAndLines) _cal.get(), .1);
            changed = true;
          }
          if (changed) main.updateCanvas(canvas); 
        }
	private final main.Var _cal;
	private final JCheckBox autoBox;
	private final Object _modifyLayout;
	private final JSpinner lineLength;
	private final JCheckBox centerBox;
	private final main.Canvas canvas;

LayoutTick(main.Var __cal, JCheckBox _autoBox, Object __modifyLayout, JSpinner _lineLength, JCheckBox _centerBox, main.Canvas _canvas) {
this._cal = __cal;
this.autoBox = _autoBox;
this._modifyLayout = __modifyLayout;
this.lineLength = _lineLength;
this.centerBox = _centerBox;
this.canvas = _canvas;
this.lastCAL = (main.CirclesAndLines) __cal.get();
}};
