/*
 * Gates a recurring action: arm sets a deadline between the clamped bounds chosen by a unit
 * sample, and ready reports whether that deadline has passed.
 */
package pl.draberia.core;

/** Bounded delay for one recurring action. */
public final class ActionTimer {
	/**
	 * Long.MIN_VALUE makes ready true for every time until arm is first called, and again after
	 * clear.
	 */
	private long deadline = Long.MIN_VALUE;

	public boolean ready(long nowMillis) { return nowMillis >= deadline; }
	public void arm(long nowMillis, double minimum, double maximum, double unitSample) {
		double min = Math.max(0.0D, Math.min(minimum, maximum));
		double max = Math.max(min, Math.max(minimum, maximum));
		double unit = Double.isFinite(unitSample) ? Math.max(0.0D, Math.min(1.0D, unitSample)) : 0.0D;
		deadline = nowMillis + Math.round(min + (max - min) * unit);
	}
	public void clear() { deadline = Long.MIN_VALUE; }
}
