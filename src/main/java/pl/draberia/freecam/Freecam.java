package pl.draberia.freecam;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;

/**
 * Detached-camera controller. Camera state advances in the client tick and is
 * linearly interpolated while rendering. Geometry is never queried.
 */
public final class Freecam {
	private record MotionFrame(class_243 start, class_243 end) {
		class_243 at(float partialTick) {
			return start.method_35590(end, class_3532.method_15363(partialTick, 0.0F, 1.0F));
		}
	}

	private MotionFrame frame = new MotionFrame(class_243.field_1353, class_243.field_1353);
	private class_243 drift = class_243.field_1353;
	private float heading;
	private float elevation;
	private boolean attached = true;

	public boolean activate() {
		class_310 client = class_310.method_1551();
		if (client.field_1687 == null || client.field_1724 == null || !client.field_1724.method_5805()) return false;
		class_4184 camera = client.field_1773.method_19418();
		// Initialize both interpolation endpoints to the currently rendered
		// position so the first frame does not blend from a stale camera state.
		frame = new MotionFrame(camera.method_71156(), camera.method_71156());
		heading = camera.method_19330();
		elevation = camera.method_19329();
		drift = class_243.field_1353;
		attached = false;
		// Stop any block breaking and item use that is in progress.
		if (client.field_1761 != null) {
			client.field_1761.method_2925();
			if (client.field_1724.method_6115()) client.field_1761.method_2897(client.field_1724);
		}
		return true;
	}

	/** Advances the camera state once per client tick. */
	public void tick(class_310 client) {
		if (attached) return;
		if (client.field_1687 == null || client.field_1724 == null || !client.field_1724.method_5805()) {
			DrabeRia.get().getModules().get(Modules.Freecam.class).setEnabled(false);
			return;
		}

		class_243 target = frame.end();
		if (client.field_1755 == null && client.method_1569()) {
			Modules.Freecam module = DrabeRia.get().getModules().get(Modules.Freecam.class);
			// Movement keys are only read while no screen is open and the
			// window has focus.
			int forward = (client.field_1690.field_1894.method_1434() ? 1 : 0) - (client.field_1690.field_1881.method_1434() ? 1 : 0);
			int strafe = (client.field_1690.field_1849.method_1434() ? 1 : 0) - (client.field_1690.field_1913.method_1434() ? 1 : 0);
			int vertical = (client.field_1690.field_1903.method_1434() ? 1 : 0) - (client.field_1690.field_1832.method_1434() ? 1 : 0);
			class_243 forwardVector = class_243.method_1030(0, heading);
			class_243 rightVector = new class_243(-forwardVector.field_1350, 0, forwardVector.field_1352);
			class_243 horizontal = forwardVector.method_1021(forward).method_1019(rightVector.method_1021(strafe)).method_1031(0, vertical, 0);
			double speed = module.speed.getValue() * (client.field_1690.field_1867.method_1434() ? 2.5 : 1);
			class_243 wishVelocity = horizontal.method_1027() > 0 ? horizontal.method_1029().method_1021(speed) : class_243.field_1353;
			drift = drift.method_35590(wishVelocity, 0.42);
			if (drift.method_1027() < 0.0000001) drift = class_243.field_1353;
			target = target.method_1019(drift);

			double maxDistance = module.maxDistance.getValue();
			class_243 previousToTarget = target.method_1020(client.field_1724.method_33571());
			if (previousToTarget.method_1027() > maxDistance * maxDistance) {
				target = client.field_1724.method_33571().method_1019(previousToTarget.method_1029().method_1021(maxDistance));
				drift = class_243.field_1353;
			}
		} else drift = class_243.field_1353;

		frame = new MotionFrame(frame.end(), target);
	}

	/** Mouse deltas are scaled by 0.15 degrees per count. */
	public void turn(double dx, double dy) {
		heading += (float)(dx * 0.15);
		elevation = class_3532.method_15363(elevation + (float)(dy * 0.15), -90, 90);
	}

	public void deactivate() {
		attached = true;
		drift = class_243.field_1353;
	}

	public boolean isActive() { return !attached; }
	public class_243 interpolated(float partialTick) { return frame.at(partialTick); }
	public class_243 getPos() { return frame.end(); }
	public float getYaw() { return heading; }
	public float getPitch() { return elevation; }
}
