/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** SimpleTickScheduler: nothing is scheduled in the stand-in. */
public class class_4296 {
}
