/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** WorldBorder (the stand-in keeps none of its state). */
public class class_2784 {
}
