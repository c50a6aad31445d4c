/*
 * Remembers where local actions happened for 2.5 seconds so that sounds at those positions can be
 * suppressed. At most 256 entries are kept, and the least recently marked entry is evicted first.
 */
package pl.draberia.core;

import java.util.LinkedHashMap;

/** Short-lived exclusion for sounds caused by the client's own input. */
public final class LocalActionSoundFilter {
	private static final long WINDOW_MS = 2_500L;
	private static final int CAPACITY = 256;
	private final LinkedHashMap<GridPos, Long> actions = new LinkedHashMap<>();

	public void mark(GridPos pos, long now) {
		prune(now);
		// Removing the key before putting it moves a re-marked position to the end of insertion
		// order, which is where eviction reads last.
		actions.remove(pos);
		actions.put(pos, now);
		while (actions.size() > CAPACITY) actions.remove(actions.keySet().iterator().next());
	}

	public boolean suppresses(GridPos pos, long now) {
		prune(now);
		Long actionTime = actions.get(pos);
		return actionTime != null && now - actionTime <= WINDOW_MS;
	}

	private void prune(long now) { actions.values().removeIf(actionTime -> now - actionTime > WINDOW_MS); }
	public void clear() { actions.clear(); }
	public int size() { return actions.size(); }
}
