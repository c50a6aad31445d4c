/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** Window: its size in pixels and the GUI scale. */
public class class_1041 {
    private final long handle = 1L;
    private int width = 1920, height = 1080, scale = 2;

    public long method_4490() { return handle; }
    public int method_4480() { return width; }
    public int method_4507() { return height; }
    public int method_4486() { return (int) Math.ceil(width / (double) scale); }
    public int method_4502() { return (int) Math.ceil(height / (double) scale); }
    public double method_4495() { return scale; }
    public void standin$resize(int width, int height, int scale) { this.width = width; this.height = height; this.scale = scale; }
}
