/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** BlockState: a block with its property values. */
public final class class_2680 {
    private static final class_3610 NO_FLUID = new class_3610(true), FLUID = new class_3610(false);
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block.standin$air; }
    public boolean method_45474() { return block.standin$replaceable; }
    /**
     * Ignores world and position, returning a fixed per-block flag; the game passes both to the
     * block's solidity test.
     */
    public boolean method_26212(class_1937 world, class_2338 pos) { return block.standin$solid; }
    public int method_26213() { return block.standin$luminance; }
    public boolean method_26164(class_6862<class_2248> tag) { return block.standin$tags.contains(tag); }
    public class_3610 method_26227() { return block.standin$fluid ? FLUID : NO_FLUID; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Object value = values.get(property);
        if (value == null) throw new IllegalArgumentException("No property " + property.method_11899() + " on " + block);
        return (T) value;
    }
    /**
     * Adds a missing property and builds a new state, where the game throws and returns shared
     * states.
     */
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new class_2680(block, copy);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return Objects.hash(block, values); }
    @Override public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(java.util.stream.Collectors.joining(",", "[", "]")));
    }
}
