/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Biome: here only what generates in it. */
public final class class_1959 {
    private final class_5485 generationSettings;
    public class_1959(class_5485 generationSettings) { this.generationSettings = generationSettings; }
    public class_5485 method_30970() { return generationSettings; }
}
