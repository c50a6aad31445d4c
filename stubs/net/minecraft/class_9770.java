/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ChunkGenerationStep: here only how many chunks around a step may write blocks. */
public record class_9770(int comp_2806) {}
