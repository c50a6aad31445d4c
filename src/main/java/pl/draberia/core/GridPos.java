package pl.draberia.core;

/** An integer block coordinate free of Minecraft types. */
public record GridPos(int x, int y, int z) {
	/** The cube of side {@code size} that holds this point. */
	public GridPos bucket(int size) {
		return new GridPos(Math.floorDiv(x, size), Math.floorDiv(y, size), Math.floorDiv(z, size));
	}

	public long squaredDistanceTo(GridPos other) {
		long dx = (long)x - other.x, dy = (long)y - other.y, dz = (long)z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
}
