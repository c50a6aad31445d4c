/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** RegistryEntryList. */
public final class class_6885<T> {
    private final List<class_6880<T>> entries;
    private class_6885(List<class_6880<T>> entries) { this.entries = List.copyOf(entries); }
    public static <T> class_6885<T> standin$of(List<class_6880<T>> entries) { return new class_6885<>(entries); }
    public Stream<class_6880<T>> method_40239() { return entries.stream(); }
}
