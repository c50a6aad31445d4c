package pl.draberia.gui;

import net.minecraft.class_327;
import net.minecraft.class_332;

/** Rounded glass panels, outlines, scaled text and the flame mark, drawn with plain fills. */
public final class GlassPainter {
	private GlassPainter() {}

	public static void rounded(class_332 ctx, int x, int y, int w, int h, int radius, int color) {
		int r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
		if (r == 0) { ctx.method_25294(x, y, x + w, y + h, color); return; }
		ctx.method_25294(x, y + r, x + w, y + h - r, color);
		for (int row = 0; row < r; row++) {
			int inset = inset(r, row);
			ctx.method_25294(x + inset, y + row, x + w - inset, y + row + 1, color);
			ctx.method_25294(x + inset, y + h - row - 1, x + w - inset, y + h - row, color);
		}
	}

	public static void outline(class_332 ctx, int x, int y, int w, int h, int radius, int color) {
		int r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
		ctx.method_25294(x + r, y, x + w - r, y + 1, color);
		ctx.method_25294(x + r, y + h - 1, x + w - r, y + h, color);
		ctx.method_25294(x, y + r, x + 1, y + h - r, color);
		ctx.method_25294(x + w - 1, y + r, x + w, y + h - r, color);
		for (int row = 0; row < r; row++) {
			int inset = inset(r, row), next = row + 1 < r ? inset(r, row + 1) : 0;
			int from = Math.min(inset, next), to = Math.max(inset, next) + 1;
			ctx.method_25294(x + from, y + row, x + to, y + row + 1, color);
			ctx.method_25294(x + w - to, y + row, x + w - from, y + row + 1, color);
			ctx.method_25294(x + from, y + h - row - 1, x + to, y + h - row, color);
			ctx.method_25294(x + w - to, y + h - row - 1, x + w - from, y + h - row, color);
		}
	}

	public static void text(class_332 ctx, class_327 font, String text, float x, float y, float scale, int color) {
		ctx.method_51448().pushMatrix();
		ctx.method_51448().translate(x, y);
		ctx.method_51448().scale(scale, scale);
		ctx.method_51433(font, text, 0, 0, color, false);
		ctx.method_51448().popMatrix();
	}

	/** A small two-tone flame, about 12 by 14 units, scaled by {@code scale}. */
	public static void flame(class_332 ctx, int x, int y, int scale) {
		int[] outer = {5, 4, 3, 3, 2, 1, 1, 0, 0, 0, 1, 2, 3};
		int[] inner = {0, 0, 0, 0, 0, 0, 5, 4, 4, 4, 4, 5, 0};
		for (int row = 0; row < outer.length; row++) {
			int top = y + row * scale;
			int width = row < 4 ? 2 + row : 12 - 2 * outer[row];
			ctx.method_25294(x + outer[row] * scale, top, x + (outer[row] + width) * scale, top + scale, GuiTheme.ACCENT);
			if (inner[row] > 0) ctx.method_25294(x + inner[row] * scale, top, x + (12 - inner[row]) * scale, top + scale, GuiTheme.GOLD);
		}
	}

	private static int inset(int r, int row) {
		double dy = r - row - 0.5;
		return (int) Math.round(r - Math.sqrt(Math.max(0.0, (double) r * r - dy * dy)));
	}
}
