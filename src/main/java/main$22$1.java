class main$22$1 implements Runnable {
	/**
	 * Reads the variable on each click, so whichever diagram is current gets scrambled.
	 */
	public void run() { try { main.cal_scramble((main.CirclesAndLines) _cal.get()); } catch (Exception e) { throw main.rethrow(e); } }
	final main$22 outer;
	private final main.Var _cal;

main$22$1(final main$22 _outer, main.Var __cal) {
this.outer = _outer;
this._cal = __cal;
}

public String toString() { return "cal_scramble(cal.get())"; }};
