/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PlacedFeature: a configured feature and the placement modifiers that pick where it goes. */
public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<class_6797> comp_335) {
    /** Applies the modifiers in turn, starting from the origin, then places the feature at every position left. */
    public boolean method_39650(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        List<class_2338> positions = List.of(origin);
        for (class_6797 modifier : comp_335) {
            List<class_2338> next = new ArrayList<>();
            for (class_2338 pos : positions) next.addAll(modifier.standin$positions(world, generator, this, random, pos));
            positions = next;
        }
        boolean placed = false;
        for (class_2338 pos : positions) placed |= comp_334.comp_349().method_12862(world, generator, random, pos);
        return placed;
    }
}
