/*
 * Builds a centered row of layout controls for a circles-and-lines drawing and starts a 100 ms
 * canvas timer that applies them. The controls have no listeners of their own: a LayoutTick reads
 * their state on each tick, and only the Scramble button acts directly on the shared Var.
 */
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

class ControlLine extends main.F0<JPanel> {
	/**
	 * A spare layout goes through the same modify hook only so that the spinner can start at the
	 * resulting desiredLength.
	 */
	JPanel get() { try { main.CALSpringLayout _layout = new main.CALSpringLayout((main.CirclesAndLines) _cal.get()); // dummy for getting desiredLength
  main.callF(_modifyLayout, _layout);
  final JCheckBox autoBox = main.jcheckbox("Auto-Layout", on);
  final JButton scrambleButton = main.jbutton("Scramble", new ScrambleAction(_cal));
  final JCheckBox centerBox = main.jcheckbox("Center", center);
  // The spinner shows desiredLength multiplied by the scale and rounded, and steps by 5.
  final JSpinner lineLength = main.setSpinnerStepSize(5, main.jspinner(main.iround(_layout.desiredLength*main.calAddAutoLayoutSwitch_scale), 1, 50));
  JPanel panel = main.jcenteredline(autoBox, scrambleButton, centerBox, main.jlabel("Line length:"), lineLength);
  main.awtCalcEvery2(canvas, 100, new LayoutTick(_cal, autoBox, _modifyLayout, lineLength, centerBox, canvas)); 
  return panel;
 } catch (Exception e) { throw main.rethrow(e); }
 }
	public String toString() { return "// dummy for getting desiredLength\r\n    CALSpringLayout _layout = new CALSpringL...";}
	private final main.Var _cal;
	private final Object _modifyLayout;
	private final boolean on;
	private final boolean center;
	private final main.Canvas canvas;

ControlLine(main.Var __cal, Object __modifyLayout, boolean _on, boolean _center, main.Canvas _canvas) {
this._cal = __cal;
this._modifyLayout = __modifyLayout;
this.on = _on;
this.center = _center;
this.canvas = _canvas;
}
}
