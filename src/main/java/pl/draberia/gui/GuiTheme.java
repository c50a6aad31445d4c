/*
 * Derives ARGB colours from fixed RGB bases and two percentage settings that are read on each
 * call, so a changed setting shows up the next time a colour is requested.
 */
package pl.draberia.gui;

import pl.draberia.setting.NumberSetting;

/** Shared GUI palette and opacity settings. */
public final class GuiTheme {
	public static final int ACCENT = 0xFFFF8648, GOLD = 0xFFFFCF83, TEXT = 0xFFF6F0E9, MUTED = 0xFFA79C96, FAINT = 0xFF746A66;
	public static final NumberSetting OPACITY = new NumberSetting("Glass opacity (%)", 66.0, 25.0, 95.0, 1.0);
	public static final NumberSetting DIM = new NumberSetting("Backdrop dim (%)", 16.0, 0.0, 65.0, 1.0);
	private GuiTheme() {}

	public static int panel() { return alpha(0x141216, OPACITY.getValue() / 100.0); }
	public static int sidebar() { return alpha(0x100E12, OPACITY.getValue() / 100.0); }
	/**
	 * Dividing by 125 makes cards 80% as opaque as panels. At the default of 66 the alpha is
	 * round(0.528 * 255) = 135.
	 */
	public static int card(boolean active) { return alpha(active ? 0x42302B : 0x241F22, OPACITY.getValue() / 125.0); }
	public static int backdrop() { return alpha(0x000000, DIM.getValue() / 100.0); }

	/**
	 * The fraction is clamped to 0..1, and rgb is masked to its low 24 bits so any alpha already
	 * in it is replaced.
	 */
	public static int alpha(int rgb, double alphaPercent) {
		int a = (int)Math.round(Math.max(0.0, Math.min(1.0, alphaPercent)) * 255.0);
		return (a << 24) | (rgb & 0xFFFFFF);
	}
}
