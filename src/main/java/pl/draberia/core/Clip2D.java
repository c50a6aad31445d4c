package pl.draberia.core;

/** Clips a screen-space segment to the rectangle from (0, 0) to (width, height). */
public final class Clip2D {
	private Clip2D() {}

	/** Returns {ax, ay, bx, by} of the visible part, or null when none of the segment is on screen. */
	public static double[] line(double ax, double ay, double bx, double by, double width, double height) {
		double dx = bx - ax, dy = by - ay;
		double[] p = {-dx, dx, -dy, dy};
		double[] q = {ax, width - ax, ay, height - ay};
		double enter = 0.0D, exit = 1.0D;
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0.0D) {
				if (q[i] < 0.0D) return null;
				continue;
			}
			double t = q[i] / p[i];
			if (p[i] < 0.0D) enter = Math.max(enter, t);
			else exit = Math.min(exit, t);
			if (enter > exit) return null;
		}
		return new double[]{ax + dx * enter, ay + dy * enter, ax + dx * exit, ay + dy * exit};
	}
}
