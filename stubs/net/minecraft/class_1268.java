/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Hand. */
public enum class_1268 { field_5808, field_5810 }
