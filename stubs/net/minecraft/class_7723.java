/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;
import java.util.Optional;

/** DimensionOptionsRegistryHolder: the dimensions of a world preset. */
public final class class_7723 {
    private final Map<class_5321<class_5363>, class_5363> dimensions;
    public class_7723(Map<class_5321<class_5363>, class_5363> dimensions) { this.dimensions = Map.copyOf(dimensions); }
    public Optional<class_5363> method_45514(class_5321<class_5363> key) { return Optional.ofNullable(dimensions.get(key)); }
}
