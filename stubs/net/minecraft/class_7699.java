/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** FeatureSet: the enabled feature flags (none tracked in the stand-in). */
public final class class_7699 {
}
