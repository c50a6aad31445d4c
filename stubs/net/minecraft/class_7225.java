/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** RegistryWrapper: read access to one registry's entries. */
public interface class_7225<T> {
    /** RegistryWrapper.Impl: a registry's entries by key. */
    final class class_7226<T> implements class_7225<T> {
        private final class_5321<? extends class_2378<T>> registry;
        private final Map<class_5321<T>, class_6880<T>> entries = new LinkedHashMap<>();

        public class_7226(class_5321<? extends class_2378<T>> registry) { this.registry = registry; }

        /** Adds a value under minecraft:path and returns its reference. */
        public class_6880<T> standin$register(String path, T value) {
            class_5321<T> key = class_5321.method_29179(registry, class_2960.method_60655("minecraft", path));
            class_6880<T> entry = class_6880.standin$reference(key, value);
            entries.put(key, entry);
            return entry;
        }
        public class_6880<T> method_46747(class_5321<T> key) {
            class_6880<T> entry = entries.get(key);
            if (entry == null) throw new IllegalStateException("Missing element " + key);
            return entry;
        }
    }

    /** RegistryWrapper.WrapperLookup: the registries by key. */
    final class class_7874 {
        private final Map<class_5321<?>, class_7226<?>> registries = new HashMap<>();

        public <T> void standin$add(class_5321<? extends class_2378<T>> key, class_7226<T> registry) { registries.put(key, registry); }
        @SuppressWarnings("unchecked")
        public <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
            class_7226<?> registry = registries.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry " + key);
            return (class_7226<T>) registry;
        }
    }
}
