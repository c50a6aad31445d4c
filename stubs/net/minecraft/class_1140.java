/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** SoundSystem. */
public class class_1140 {
    /** The result of playing a sound. */
    public enum class_11518 { field_60954, field_60955 }
}
