/**
 * Scrambles whatever drawing the shared Var holds at call time and throws any exception through
 * main.rethrow.
 */
class ScrambleAction implements Runnable {
	public void run() { try { main.cal_scramble((main.CirclesAndLines) _cal.get()); } catch (Exception e) { throw main.rethrow(e); } }
	private final main.Var _cal;

ScrambleAction(main.Var __cal) {
this._cal = __cal;
}

public String toString() { return "cal_scramble(cal.get())"; }};
