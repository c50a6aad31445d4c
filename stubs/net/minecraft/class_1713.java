/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** SlotActionType. */
public enum class_1713 { field_7790, field_7794, field_7791, field_7796, field_7795, field_7789, field_7793 }
