/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/** DrawContext: paints into the window's image in GUI coordinates and keeps the text it drew. */
public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<String> texts = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.image = image;
        graphics = image.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setFont(FONT);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public int method_51421() { return image.getWidth(); }
    public int method_51443() { return image.getHeight(); }
    public Matrix3x2fStack method_51448() { return matrices; }
    public List<String> standin$texts() { return texts; }

    /** The current matrix as a Java 2D transform. */
    private AffineTransform transform() {
        Matrix3x2f m = matrices;
        return new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m20(), m.m21());
    }

    /** The scissor rectangle is in window space, so it is set before the matrix. */
    private void prepare() {
        graphics.setTransform(new AffineTransform());
        graphics.setClip(scissors.peek());
        graphics.setTransform(transform());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if ((color >>> 24) == 0) return;
        prepare();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        prepare();
        graphics.setPaint(new GradientPaint(0, y1, new Color(colorTop, true), 0, y2, new Color(colorBottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0 || text.isEmpty()) return;
        prepare();
        Shape clip = graphics.getClip();
        if (clip == null || clip.intersects(x, y, font.method_1727(text), 9)) texts.add(text);
        graphics.setColor(new Color(color, true));
        // Glyph by glyph, each at the advance the text renderer measures, so drawn text is as wide as its width.
        float at = x;
        for (int i = 0; i < text.length(); i++) {
            String glyph = text.substring(i, i + 1);
            graphics.drawString(glyph, at, y + 8);
            at += font.method_1727(glyph);
        }
    }

    public void method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.standin$string(), x, y, color, shadow);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    /** Clips to the rectangle, in the current matrix's space, within any clip already set. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle rect = transform().createTransformedShape(new Rectangle(x1, y1, x2 - x1, y2 - y1)).getBounds();
        Rectangle outer = scissors.peek();
        scissors.push(outer == null ? rect : rect.intersection(outer));
    }

    public void method_44380() { scissors.pop(); }
}
