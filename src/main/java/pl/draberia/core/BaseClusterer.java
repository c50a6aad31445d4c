/*
 * Groups grid positions into connected components whose links join points within the radius, and
 * returns each component's bounding box and size once it reaches the minimum. Positions are first
 * indexed by pos.bucket(radius). A breadth-first search then starts from each unvisited seed and
 * scans the 27 buckets around the current point. Each match is removed from both its bucket and
 * the unvisited set, so every point joins exactly one component.
 */
package pl.draberia.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pure connected-component clustering. Occupied points connect when their
 * squared grid distance is at most {@code radius^2}. The implementation uses
 * compact 3D buckets, but these buckets are only a neighbourhood accelerator:
 * the distance decision remains exact.
 */
public final class BaseClusterer {
	public record Cluster(GridPos min, GridPos max, int blocks) {}

	private BaseClusterer() {}

	public static List<Cluster> cluster(List<GridPos> input, int radius, int minimumPositions) {
		if (radius < 1 || minimumPositions < 1) throw new IllegalArgumentException("Positive radius/minimum required");
		// The LinkedHashSet drops duplicate inputs and keeps input order, so seeds are taken in
		// first-appearance order.
		Set<GridPos> unvisited = new LinkedHashSet<>(input);
		Map<GridPos, Set<GridPos>> buckets = new HashMap<>();
		for (GridPos pos : unvisited) buckets.computeIfAbsent(pos.bucket(radius), ignored -> new LinkedHashSet<>()).add(pos);

		List<Cluster> clusters = new ArrayList<>();
		// The limit is computed in double so large radii cannot overflow int. For radius 2 it is
		// 4, which links points whose squared distance is at most 4.
		double distanceLimit = (double)radius * radius;
		while (!unvisited.isEmpty()) {
			GridPos seed = unvisited.iterator().next();
			ArrayDeque<GridPos> active = new ArrayDeque<>();
			active.add(seed);
			unvisited.remove(seed);
			// The seed must also leave its bucket. Otherwise the neighbour scan would meet it at
			// distance zero and enqueue it a second time.
			buckets.get(seed.bucket(radius)).remove(seed);
			int minX = seed.x(), minY = seed.y(), minZ = seed.z();
			int maxX = minX, maxY = minY, maxZ = minZ;
			int size = 0;
			while (!active.isEmpty()) {
				GridPos current = active.removeFirst();
				size++;
				minX = Math.min(minX, current.x());
				minY = Math.min(minY, current.y());
				minZ = Math.min(minZ, current.z());
				maxX = Math.max(maxX, current.x());
				maxY = Math.max(maxY, current.y());
				maxZ = Math.max(maxZ, current.z());
				GridPos origin = current.bucket(radius);
				for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
					Set<GridPos> bucket = buckets.get(new GridPos(origin.x() + x, origin.y() + y, origin.z() + z));
					if (bucket == null) continue;
					for (Iterator<GridPos> iterator = bucket.iterator(); iterator.hasNext(); ) {
						GridPos candidate = iterator.next();
						if (current.squaredDistanceTo(candidate) <= distanceLimit) {
							// Removing through the iterator while also marking the candidate
							// visited means a point is enqueued at most once, so size counts each
							// point once.
							iterator.remove();
							unvisited.remove(candidate);
							active.addLast(candidate);
						}
					}
				}
			}
			// Components smaller than minimumPositions are still consumed but are not reported.
			if (size >= minimumPositions) clusters.add(new Cluster(new GridPos(minX, minY, minZ), new GridPos(maxX, maxY, maxZ), size));
		}
		return List.copyOf(clusters);
	}
}
