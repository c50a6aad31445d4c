/*
 * On each tick that passes the held-key check, the aim decides the action: a living crystal is
 * attacked and the main hand swings, or an obsidian or bedrock face gets a use with the hand
 * crystalHand returns. ActionTimer spaces the actions by a random delay between the two settings
 * and is rearmed after every attempt. claimInteraction must also grant the tick. ownsUse and
 * crystalHand are public for callers outside this class.
 */
package pl.draberia.module.combat;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1268;
import net.minecraft.class_1511;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import pl.draberia.DrabeRia;
import pl.draberia.core.ActionTimer;
import pl.draberia.module.Module;
import pl.draberia.setting.NumberSetting;

/**
 * Manual crystal placer/breaker. The player still chooses every target;
 * holding right mouse repeats the ordinary vanilla interaction after a random
 * delay between the min and max settings. It never changes the player's aim
 * or rotation.
 */
public final class AutoCrystal extends Module {
    /**
     * Both bounds share the 35 to 1000 ms range; arm receives them with a random fraction in [0,
     * 1) to pick the next wait.
     */
    public final NumberSetting delayMin = add(new NumberSetting(
            "Min delay (ms)", 150.0, 35.0, 1_000.0, 5.0));
    public final NumberSetting delayMax = add(new NumberSetting(
            "Max delay (ms)", 250.0, 35.0, 1_000.0, 5.0));
    /**
     * Cleared on disable and world change so a pending wait does not carry over.
     */
    private final ActionTimer timer = new ActionTimer();

    public AutoCrystal() {
        super("AutoCrystal", "Hold right mouse and aim manually. Places crystals on obsidian / bedrock and breaks aimed crystals. No aura, hidden rotations, extra reach, or safety restrictions.", Category.COMBAT);
    }

    @Override
    public void onTick(class_310 client) {
        if (client.field_1755 != null || client.field_1761 == null
                || client.field_1724 == null || client.field_1687 == null
                || !client.field_1690.field_1904.method_1434()) return;

        class_1511 crystal = null;
        class_3965 placement = null;
        class_239 hit = client.field_1765;
        // Only two kinds of aim act: a living crystal, or an obsidian or bedrock face while some
        // hand can place a crystal; anything else returns before the timer is read.
        if (hit instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1511 candidate
                && candidate.method_5805()) {
            crystal = candidate;
        } else if (hit instanceof class_3965 blockHit
                && blockHit.method_17783() == class_239.class_240.field_1332
                && (client.field_1687.method_8320(blockHit.method_17777())
                .method_27852(class_2246.field_10540)
                || client.field_1687.method_8320(blockHit.method_17777())
                .method_27852(class_2246.field_9987))
                && crystalHand(client) != null) {
            placement = blockHit;
        } else {
            return;
        }

        long now = DrabeRia.now();
        // The timer and the claim are checked only after a valid target is found, so aiming at
        // nothing leaves the delay untouched.
        if (!timer.ready(now)) return;
        if (!DrabeRia.get().claimInteraction()) return;
        if (crystal != null) {
            client.field_1761.method_2918(client.field_1724, crystal);
            client.field_1724.method_6104(class_1268.field_5808);
        } else {
            class_1268 hand = crystalHand(client);
            // The swing follows only an accepted use; a refused placement still rearms the timer
            // below, so failed tries are spaced out too.
            if (hand != null && client.field_1761.method_2896(
                    client.field_1724, hand, placement)
                    .method_23665()) client.field_1724.method_6104(hand);
        }
        timer.arm(now, delayMin.getValue(), delayMax.getValue(),
                ThreadLocalRandom.current().nextDouble());
    }

    /**
     * Unlike onTick this ignores screens and the aimed block, so any held crystal hand makes it
     * true.
     */
    public boolean ownsUse(class_310 client) {
        if (!isEnabled() || client.field_1724 == null
                || !client.field_1690.field_1904.method_1434()) return false;
        if (client.field_1765 instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1511
                && entityHit.method_17782().method_5805()) return true;
        return crystalHand(client) != null;
    }
    /**
     * The main hand wins when it holds a crystal; the off hand counts only when the main-hand
     * stack fails both checks below, otherwise null means no placement.
     */
    public static class_1268 crystalHand(class_310 client) {
        if (client.field_1724 == null) return null;
        if (client.field_1724.method_6047().method_31574(class_1802.field_8301)) {
            return class_1268.field_5808;
        }
        class_1799 main = client.field_1724.method_6047();
        if (main.method_7935(client.field_1724) > 0 || main.method_7909() instanceof class_1747) {
            return null;
        }
        return client.field_1724.method_6079().method_31574(class_1802.field_8301)
                ? class_1268.field_5810 : null;
    }

    @Override
    public void onDisable() { timer.clear(); }

    @Override
    public void onWorldChange() { timer.clear(); }
}
