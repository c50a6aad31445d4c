/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Feature: places blocks at a position, as its config says. */
public abstract class class_3031<FC extends class_3037> {
    public abstract boolean standin$generate(FC config, class_5281 world, class_5819 random, class_2338 origin);
}
