/*
 * Maps GLFW key codes to display labels. Non-positive codes mean no binding, letter and digit
 * codes map to their ASCII character, and function, keypad and named keys use fixed ranges and a
 * switch.
 */
package pl.draberia.gui;

/** Human labels for GLFW key codes. */
public final class KeyNames {
	private KeyNames() {}

	public static String name(int key) {
		if (key <= 0) return "None";
		if (key >= 65 && key <= 90 || key >= 48 && key <= 57) return Character.toString((char)key);
		// 290 is F1, so the range 290 to 314 yields F1 through F25.
		if (key >= 290 && key <= 314) return "F" + (key - 290 + 1);
		if (key >= 320 && key <= 329) return "Num " + (key - 320);
		return switch (key) {
			case 256 -> "Escape"; case 257 -> "Enter"; case 258 -> "Tab"; case 259 -> "Backspace";
			case 260 -> "Insert"; case 261 -> "Delete"; case 262 -> "Right"; case 263 -> "Left";
			case 264 -> "Down"; case 265 -> "Up"; case 266 -> "Page Up"; case 267 -> "Page Down";
			case 268 -> "Home"; case 269 -> "End"; case 280 -> "Caps Lock"; case 281 -> "Scroll Lock";
			case 282 -> "Num Lock"; case 283 -> "Print Screen"; case 284 -> "Pause";
			case 32 -> "Space"; case 340 -> "Left Shift"; case 341 -> "Left Ctrl"; case 342 -> "Left Alt"; case 343 -> "Left Super";
			case 344 -> "Right Shift"; case 345 -> "Right Ctrl"; case 346 -> "Right Alt"; case 347 -> "Right Super";
			// Any other printable ASCII code, such as 59 for a semicolon, shows as that character.
			// Everything else falls back to "Key" followed by its number.
			default -> key >= 32 && key < 127 ? Character.toString((char)key) : "Key " + key;
		};
	}
}
