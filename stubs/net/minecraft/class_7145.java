/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;

/** WorldPreset: the dimensions a new world gets. */
public final class class_7145 {
    private final Map<class_5321<class_5363>, class_5363> dimensions;
    public class_7145(Map<class_5321<class_5363>, class_5363> dimensions) { this.dimensions = Map.copyOf(dimensions); }
    public class_7723 method_45546() { return new class_7723(dimensions); }
}
