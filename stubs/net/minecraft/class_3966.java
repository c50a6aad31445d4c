/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** EntityHitResult. */
public class class_3966 extends class_239 {
    private final class_1297 entity;
    public class_3966(class_1297 entity) { super(entity.method_73189()); this.entity = entity; }
    public class_1297 method_17782() { return entity; }
    @Override public class_240 method_17783() { return class_240.field_1331; }
}
