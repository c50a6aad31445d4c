/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import org.lwjgl.glfw.GLFW;

/** MinecraftClient: the client tick (input, player, tasks) and the frame. */
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312(this);
    public final class_309 field_1774 = new class_309(this);
    public final class_757 field_1773 = new class_757(this);
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread thread = Thread.currentThread();
    private class_634 networkHandler;
    private class_743 keyboardInput;
    private int itemUseCooldown;
    private int fps = 60;
    private boolean focused = true;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return soundManager; }
    public class_634 method_1562() { return networkHandler; }
    public void standin$setNetworkHandler(class_634 handler) { networkHandler = handler; }
    /**
     * Always false in this stub, whereas the game reports itself paused when a pausing screen is
     * open in singleplayer.
     */
    public boolean method_1493() { return false; }
    public boolean method_1569() { return focused; }
    public void standin$setFocused(boolean value) { focused = value; }
    /**
     * A value set through standin$setFps, 60 by default, not a frame rate measured from rendered
     * frames as in the game.
     */
    public int method_47599() { return fps; }
    public void standin$setFps(int value) { fps = value; }
    public boolean method_18854() { return Thread.currentThread() == thread; }
    public void execute(Runnable task) { synchronized (tasks) { tasks.add(task); } }
    /** Control (left or right) is held. */
    public boolean method_74188() { return field_1774.standin$held(GLFW.GLFW_KEY_LEFT_CONTROL) || field_1774.standin$held(GLFW.GLFW_KEY_RIGHT_CONTROL); }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) {
            for (class_304 binding : field_1690.standin$all()) binding.method_23481(false);
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** The server's join: a new world and player. */
    public void method_1481(class_638 world) {
        field_1687 = world;
        keyboardInput = new class_743(field_1690);
    }

    public void method_1574() {
        Runnable task;
        while (true) {
            synchronized (tasks) { task = tasks.poll(); }
            if (task == null) break;
            task.run();
        }
        if (itemUseCooldown > 0) itemUseCooldown--;
        if (field_1724 != null && field_1687 != null) {
            if (field_1724.field_6235 > 0) field_1724.field_6235--;
            for (class_1297 entity : field_1687.standin$entities()) if (entity != field_1724) entity.standin$settle();
            if (field_1755 == null) {
                method_1590(field_1690.field_1886.method_1434());
                if (field_1690.field_1904.method_1434() && itemUseCooldown == 0) method_1583();
            } else method_1590(false);
            field_1724.field_3913 = keyboardInput;
            keyboardInput.method_3129();
            movePlayer();
        }
    }

    /** Walks the player along its look by its input: 0.1 a tick, 0.13 sprinting; sprinting stops at food 6 or less (not in creative). */
    private void movePlayer() {
        class_10185 input = keyboardInput.field_54155;
        field_1724.standin$setSneaking(input.sneak());
        boolean hungry = field_1724.method_7344().method_7586() <= 6 && !field_1724.method_68878();
        if (!input.forward() || field_1724.field_5976 || hungry) field_1724.method_5728(false);
        class_241 movement = keyboardInput.method_3128();
        // A fixed step per tick with no gravity, collision response or friction, unlike the game's
        // movement, which is driven by attributes and physics.
        double speed = field_1724.method_5624() ? 0.13 : 0.1;
        double yaw = Math.toRadians(field_1724.method_36454());
        double dx = (movement.field_1343 * Math.cos(yaw) - movement.field_1342 * Math.sin(yaw)) * speed;
        double dz = (movement.field_1342 * Math.cos(yaw) + movement.field_1343 * Math.sin(yaw)) * speed;
        field_1724.standin$move(field_1724.method_73189().method_1031(dx, 0, dz));
    }

    public void standin$attackPressed() {
        if (field_1755 == null && field_1724 != null) method_1536();
    }

    protected boolean method_1536() {
        if (field_1761 == null || field_1765 == null) return false;
        if (field_1765 instanceof class_3966 entityHit) {
            field_1761.method_2918(field_1724, entityHit.method_17782());
        } else if (field_1765 instanceof class_3965 blockHit && blockHit.method_17783() == class_239.class_240.field_1332) {
            field_1761.method_2910(blockHit.method_17777(), blockHit.method_17780());
        } else return false;
        field_1724.method_6104(class_1268.field_5808);
        return true;
    }

    protected void method_1590(boolean breaking) {
        // When not breaking, this stub only returns, whereas the game cancels any block-breaking
        // progress in the interaction manager.
        if (!breaking || field_1761 == null) return;
        if (field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332 && !field_1687.method_22347(hit.method_17777())) {
            if (field_1761.method_2902(hit.method_17777(), hit.method_17780())) field_1724.method_6104(class_1268.field_5808);
        }
    }

    protected void method_1583() {
        if (field_1761 == null) return;
        itemUseCooldown = 4;
        for (class_1268 hand : class_1268.values()) {
            if (field_1765 instanceof class_3966 entityHit) {
                if (field_1761.method_2917(field_1724, entityHit.method_17782(), entityHit, hand).method_23665()
                        || field_1761.method_2905(field_1724, entityHit.method_17782(), hand).method_23665()) { field_1724.method_6104(hand); return; }
            } else if (field_1765 instanceof class_3965 blockHit && blockHit.method_17783() == class_239.class_240.field_1332) {
                if (field_1761.method_2896(field_1724, hand, blockHit).method_23665()) { field_1724.method_6104(hand); return; }
            }
            if (field_1761.method_2919(field_1724, hand).method_23665()) return;
        }
    }

    /** One frame: the world's view and HUD, then the open screen, painted into the image. */
    public void method_1523(class_332 context, float tickDelta) {
        class_9779 counter = new class_9779(tickDelta);
        field_1729.method_1606(0.05);
        field_1773.method_3192(counter, false, context);
        if (field_1755 != null) {
            int mouseX = (int) field_1729.method_68879(window), mouseY = (int) field_1729.method_68883(window);
            field_1755.method_25420(context, mouseX, mouseY, tickDelta);
            field_1755.method_25394(context, mouseX, mouseY, tickDelta);
        }
    }
}
