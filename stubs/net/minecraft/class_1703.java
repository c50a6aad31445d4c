/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** ScreenHandler. */
public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private class_1799 cursor = class_1799.field_8037;
    private int revision;

    protected class_1703(int syncId) { field_7763 = syncId; }

    protected void method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); }
    public class_1735 method_7611(int id) { return field_7761.get(id); }
    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }
    public int method_37421() { return revision; }
    public void method_37420(int value) { revision = value; }
    public int method_37422() { return ++revision; }
}
