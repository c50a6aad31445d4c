package pl.draberia.core;

/** Bounded delay schedule for re-equipping a totem. */
public final class RetotemTiming {
	private RetotemTiming() {}

	public static long delay(
		double configuredMinimum,
		double configuredMaximum,
		double unitSample,
		double threatUnit,
		boolean adaptive
	) {
		double minimum = Math.max(35.0D, Math.min(configuredMinimum, configuredMaximum));
		double maximum = Math.max(minimum, Math.max(configuredMinimum, configuredMaximum));
		double unit = Double.isFinite(unitSample) ? Math.max(0.0D, Math.min(1.0D, unitSample)) : 0.0D;
		double risk = Double.isFinite(threatUnit) ? Math.max(0.0D, Math.min(1.0D, threatUnit)) : 0.0D;
		double sampled = minimum + (maximum - minimum) * unit;
		// In adaptive mode full danger shortens the pause by up to 60%.
		double adjusted = adaptive ? sampled * (1.0D - 0.60D * risk) : sampled;
		return Math.max(35L, Math.round(adjusted));
	}
}
