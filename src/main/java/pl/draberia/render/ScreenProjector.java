package pl.draberia.render;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_4184;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import pl.draberia.core.Clip2D;

final class ScreenProjector {
    record Rect(double left, double top, double right, double bottom) {
        double centerX() { return (left + right) * 0.5; }
    }

    // Corner index pairs forming the twelve edges of a box.
    private static final int[] EDGES = {0, 1, 0, 2, 0, 4, 1, 3, 1, 5, 2, 3, 2, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7};
    private static final double NEAR = 0.08;
    private final class_243 camera;
    private final Quaternionf inverse;
    private final int width, height;
    private final double focal;
    private int remaining = 512;

    ScreenProjector(class_4184 camera, int width, int height, float fov) {
        this.camera = camera.method_71156();
        inverse = new Quaternionf(camera.method_23767()).conjugate();
        this.width = width;
        this.height = height;
        focal = height * .5 / Math.tan(Math.toRadians(Math.max(1, Math.min(175, fov))) * .5);
    }

    Rect box(class_332 ctx, class_238 box, int color) {
        if (remaining <= 0) return null;
        class_243[] corners = new class_243[8];
        double left = Double.POSITIVE_INFINITY, top = left, right = Double.NEGATIVE_INFINITY, bottom = right;
        boolean visible = false;
        for (int i = 0; i < 8; i++) {
            class_243 corner = view((i & 1) == 0 ? box.field_1323 : box.field_1320, (i & 2) == 0 ? box.field_1322 : box.field_1325,
                    (i & 4) == 0 ? box.field_1321 : box.field_1324);
            corners[i] = corner;
            if (corner.field_1350 < NEAR) continue;
            double[] point = screen(corner);
            left = Math.min(left, point[0]);
            right = Math.max(right, point[0]);
            top = Math.min(top, point[1]);
            bottom = Math.max(bottom, point[1]);
        }
        for (int i = 0; i < EDGES.length; i += 2) {
            class_243 start = corners[EDGES[i]], end = corners[EDGES[i + 1]];
            if (start.field_1350 < NEAR && end.field_1350 < NEAR) continue;
            if (start.field_1350 < NEAR) start = start.method_35590(end, (NEAR - start.field_1350) / (end.field_1350 - start.field_1350));
            if (end.field_1350 < NEAR) end = end.method_35590(start, (NEAR - end.field_1350) / (start.field_1350 - end.field_1350));
            double[] startPoint = screen(start), endPoint = screen(end);
            double[] clip = Clip2D.line(startPoint[0], startPoint[1], endPoint[0], endPoint[1], width, height);
            if (clip == null) continue;
            visible = true;
            left = Math.min(left, Math.min(clip[0], clip[2]));
            right = Math.max(right, Math.max(clip[0], clip[2]));
            top = Math.min(top, Math.min(clip[1], clip[3]));
            bottom = Math.max(bottom, Math.max(clip[1], clip[3]));
            line(ctx, clip[0], clip[1], clip[2], clip[3], color);
        }
        if (!visible || !Double.isFinite(left)) return null;
        remaining--;
        return new Rect(Math.max(0, left), Math.max(0, top), Math.min(width, right), Math.min(height, bottom));
    }

    void tracer(class_332 ctx, Rect rect, int color) {
        line(ctx, width * .5, height * .5, rect.centerX(), Math.min(height, rect.bottom()), color);
    }

    private class_243 view(double x, double y, double z) {
        Vector3f relative = new Vector3f((float) (x - camera.field_1352), (float) (y - camera.field_1351), (float) (z - camera.field_1350)).rotate(inverse);
        return new class_243(relative.x(), relative.y(), -relative.z());
    }

    private double[] screen(class_243 view) {
        return new double[]{width * .5 + view.field_1352 / view.field_1350 * focal, height * .5 - view.field_1351 / view.field_1350 * focal};
    }

    private static void line(class_332 ctx, double ax, double ay, double bx, double by, int color) {
        double length = Math.hypot(bx - ax, by - ay);
        if (length < .5 || !Double.isFinite(length)) return;
        Matrix3x2fStack stack = ctx.method_51448();
        stack.pushMatrix();
        stack.translate((float) ax, (float) ay);
        stack.rotate((float) Math.atan2(by - ay, bx - ax));
        ctx.method_25294(0, 0, (int) Math.ceil(length), 1, color);
        stack.popMatrix();
    }
}
