/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.Map;

/** ChunkGenerationSteps. */
public final class class_9768 {
    /** Features write into the chunks next to theirs. */
    public static final class_9768 field_51900 = new class_9768(Map.of(class_2806.field_12795, new class_9770(1)));
    private final Map<class_2806, class_9770> steps;
    private class_9768(Map<class_2806, class_9770> steps) { this.steps = steps; }
    public class_9770 method_60518(class_2806 status) { return steps.get(status); }
}
