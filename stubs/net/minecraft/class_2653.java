/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** ScreenHandlerSlotUpdateS2CPacket. */
public class class_2653 implements class_2596 {
    private final int syncId, revision, slot;
    private final class_1799 stack;
    public class_2653(int syncId, int revision, int slot, class_1799 stack) { this.syncId = syncId; this.revision = revision; this.slot = slot; this.stack = stack; }
    public int method_11452() { return syncId; }
    public int method_11450() { return slot; }
    public class_1799 method_11449() { return stack; }
    public int method_37439() { return revision; }
}
