/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

/** OreFeature: a vein of up to size blocks, a random walk from the origin, replacing only matching host rock. */
public class class_3122 extends class_3031<class_3124> {
    @Override
    public boolean standin$generate(class_3124 config, class_5281 world, class_5819 random, class_2338 origin) {
        boolean placed = false;
        int x = origin.method_10263(), y = origin.method_10264(), z = origin.method_10260();
        for (int i = 0; i < config.field_13723; i++) {
            class_2338 pos = new class_2338(x, y, z);
            if (!world.method_31606(pos)) {
                class_2680 here = world.method_8320(pos);
                for (class_3124.class_5876 target : config.field_29063) {
                    if (target.field_29068.method_16768(here, random)) {
                        placed |= world.method_8652(pos, target.field_29069, 2);
                        break;
                    }
                }
            }
            switch (random.method_43048(6)) {
                case 0 -> x++;
                case 1 -> x--;
                case 2 -> y++;
                case 3 -> y--;
                case 4 -> z++;
                default -> z--;
            }
        }
        return placed;
    }
}
