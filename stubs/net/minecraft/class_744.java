/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Input. */
public class class_744 {
    public class_10185 field_54155 = class_10185.field_54098;
    protected class_241 field_55868 = class_241.field_1340;
    public class_241 method_3128() { return field_55868; }
}
