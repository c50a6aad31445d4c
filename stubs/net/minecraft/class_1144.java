/* Stand-in for Minecraft 1.21.11 (not the game's code): only the members Flame Client and the stand-in host use. */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** SoundManager: the sounds playing now. */
public class class_1144 {
    private final Set<class_1113> playing = new LinkedHashSet<>();

    public class_1140.class_11518 method_4873(class_1113 sound) {
        playing.add(sound);
        return class_1140.class_11518.field_60954;
    }

    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }
    public void method_4870(class_1113 sound) { playing.remove(sound); }
    public Set<class_1113> standin$playing() { return playing; }
}
