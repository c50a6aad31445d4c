/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Optional;

/** RegistryEntry: a value, with its key when it is registered. */
public final class class_6880<T> {
    private final T value;
    private final class_5321<T> key;

    private class_6880(T value, class_5321<T> key) { this.value = value; this.key = key; }
    public static <T> class_6880<T> method_40223(T value) { return new class_6880<>(value, null); }
    public static <T> class_6880<T> standin$reference(class_5321<T> key, T value) { return new class_6880<>(value, key); }

    public T comp_349() { return value; }
    public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(key); }
    @Override public boolean equals(Object o) { return o instanceof class_6880<?> e && (key != null ? key.equals(e.key) : e.key == null && value == e.value); }
    @Override public int hashCode() { return key != null ? key.hashCode() : System.identityHashCode(value); }
    @Override public String toString() { return key != null ? key.method_29177().toString() : String.valueOf(value); }
}
