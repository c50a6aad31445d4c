package pl.draberia.core;

/**
 * Deterministic cursor path between two points. The smoothstep function is
 * used instead of a linear path so speed rises and settles without depending
 * on frame timing.
 */
public record CursorGlide(
	double fromX, double fromY,
	double toX, double toY,
	long started, long duration
) {
	public record Point(double x, double y) {}

	public Point at(long now) {
		double t = duration <= 0L ? 1.0D : Math.max(0.0D, Math.min(1.0D, (double)(now - started) / duration));
		double eased = t * t * (3.0D - 2.0D * t);
		return new Point(fromX + (toX - fromX) * eased, fromY + (toY - fromY) * eased);
	}

	public boolean finished(long now) { return duration <= 0L || now - started >= duration; }
}
