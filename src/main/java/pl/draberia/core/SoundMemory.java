package pl.draberia.core;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pure, Minecraft-free sound grouping and lifetime controller.
 *
 * <p>A marker represents the most recent sound emitted from one grid
 * coordinate. Identical sounds arriving in quick succession are grouped
 * instead of being counted separately.
 */
public final class SoundMemory {
	public enum Kind { BLOCK, PLAYER, ENTITY, AMBIENT }

	public record Marker(
		GridPos pos,
		String sound,
		Kind kind,
		boolean approximate,
		long firstSeen,
		long lastSeen,
		int count
	) {
		public float strength(long now, long lifetime) {
			if (lifetime <= 0L) return 0.0F;
			long age = now - lastSeen;
			return (float)Math.max(0.0D, Math.min(1.0D, 1.0D - (double)age / lifetime));
		}
	}

	private final LinkedHashMap<GridPos, Marker> markers = new LinkedHashMap<>();

	public void observe(GridPos pos, String sound, Kind kind, boolean approximate, long now, int capacity) {
		if (capacity <= 0) { clear(); return; }
		Marker old = markers.remove(pos);
		int count = old == null ? 1 : Math.min(9999, old.count() + (now - old.lastSeen() < 75L && old.sound().equals(sound) ? 0 : 1));
		markers.put(pos, new Marker(pos, sound, kind, approximate, old == null ? now : old.firstSeen(), now, count));
		trimTo(capacity);
	}

	public void prune(long now, long lifetime) {
		markers.values().removeIf(marker -> lifetime <= 0L || now - marker.lastSeen() >= lifetime);
	}

	/** Refreshes a known marker without trying to infer a new sound type. */
	public boolean touch(GridPos pos, long now) {
		Marker old = markers.remove(pos);
		if (old == null) return false;
		markers.put(pos, new Marker(pos, old.sound(), old.kind(), old.approximate(), old.firstSeen(), now, old.count()));
		return true;
	}

	public void trimTo(int capacity) {
		while (markers.size() > Math.max(0, capacity)) markers.pollFirstEntry();
	}

	public List<Marker> snapshot(long now, long lifetime) {
		prune(now, lifetime);
		return List.copyOf(markers.values());
	}

	public void clear() { markers.clear(); }
	public int size() { return markers.size(); }
}
