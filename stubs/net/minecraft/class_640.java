/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** PlayerListEntry. */
public class class_640 {
    private int latency;
    public int method_2959() { return latency; }
    public void standin$setLatency(int value) { latency = value; }
}
