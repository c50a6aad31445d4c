/*
 * Drives a per-tick state machine for one aimed anchor. onTick checks the aim and the world on
 * every tick, and abandon resets the run whenever the aim leaves an anchor that qualifies. begin
 * picks the starting phase from the anchor's charge. The phases go from selecting the glowstone
 * slot, through one charging use and a wait for the charge to show, to selecting the detonation
 * slot and one final use, with DONE and BLOCKED as resting states. select records the slot held
 * before its first switch and the slot it set, so abandon can hand the player's selection back
 * only while it still matches.
 */
package pl.draberia.module.combat;

import net.minecraft.class_12206;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4969;

import pl.draberia.DrabeRia;
import pl.draberia.module.Module;
import pl.draberia.setting.NumberSetting;

/**
 * Optional manual workflow for Respawn Anchors the player already placed.
 * Looking at an anchor where anchors do not work adds one glowstone from the
 * hotbar if it is empty, then detonates it using the chosen hotbar slot. It
 * never places anchors.
 */
public final class AnchorMacro extends Module {
    /**
     * Shown to the user as 1 to 9; every use subtracts one to get a 0-based hotbar index, so the
     * default 1.0 means index 0.
     */
    public final NumberSetting detonationSlot = add(new NumberSetting(
            "Detonation slot", 1.0, 1.0, 9.0, 1.0));
    /**
     * Waited out after a slot switch is confirmed, before the use that follows; it is rounded to
     * whole milliseconds, and 0 lets the use fire on the next tick that reaches it.
     */
    public final NumberSetting actionDelay = add(new NumberSetting(
            "Action delay (ms)", 100.0, 0.0, 2_000.0, 25.0));

    /**
     * onTick returns early in DONE and BLOCKED, so only a new target or abandon moves the run out
     * of them.
     */
    private enum Phase { IDLE, SELECT_GLOWSTONE, CHARGE, WAIT_FOR_CHARGE,
        SELECT_DETONATION, DETONATE, DONE, BLOCKED }

    private Phase phase = Phase.IDLE;
    /**
     * Null while idle, so the first qualifying aim always differs from it and starts a new run.
     */
    private class_2338 target;
    private int glowstoneSlot = -1;
    /**
     * Filled only on the first switch of a run, so later switches do not overwrite the slot to
     * restore; -1 when unset.
     */
    private int originalSlot = -1;
    /**
     * Last slot this module selected, or -1; a current selection that differs from it reveals an
     * outside change.
     */
    private int controlledSlot = -1;
    /**
     * Start of WAIT_FOR_CHARGE, used for its 1500 ms timeout.
     */
    private long phaseStarted;
    /**
     * Earliest time the next use may fire, set when a switched slot is confirmed.
     */
    private long interactionReadyAt;

    public AnchorMacro() {
        super("AnchorMacro", "For a respawn anchor you placed: look at it to add one glowstone if needed, then detonate using your chosen hotbar slot. Configurable action delay in milliseconds. Never places anchors.", Category.COMBAT);
    }

    @Override
    public void onTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null
                || client.field_1761 == null || client.field_1755 != null
                || !client.field_1724.method_5805() || client.method_1493()
                || DrabeRia.get().getFreecam().isActive()
                || !(client.field_1765 instanceof class_3965 hit)
                || hit.method_17783() != class_239.class_240.field_1332) {
            // Opening a screen, pausing, freecam or aiming away all reset the run; passing true
            // lets abandon put back the original slot if this module still holds it.
            abandon(client, true);
            return;
        }

        class_2338 aimed = hit.method_17777().method_10062();
        // Only anchors where anchorWorksHere is false qualify; at any other anchor the module
        // stays idle.
        if (!client.field_1687.method_8320(aimed).method_27852(class_2246.field_23152)
                || anchorWorksHere(client, aimed)) {
            abandon(client, true);
            return;
        }

        // A new target first restores the old run's slot, then begin reads the fresh block state
        // to choose SELECT_GLOWSTONE, SELECT_DETONATION or BLOCKED.
        if (!aimed.equals(target)) {
            abandon(client, true);
            target = aimed;
            begin(client, client.field_1687.method_8320(aimed));
        }
        if (phase == Phase.DONE || phase == Phase.BLOCKED) return;

        // An externally changed selection means another controller or the
        // player owns inventory focus; step aside without restoring stale slots.
        if (controlledSlot >= 0
                && client.field_1724.method_31548().method_67532()
                != controlledSlot) {
            // target is kept across abandon so the same aim on the next tick does not count as new
            // and restart the run.
            class_2338 interrupted = target;
            abandon(client, false);
            target = interrupted;
            phase = Phase.BLOCKED;
            return;
        }

        // Re-read every tick because the run may have started several ticks ago; if the block
        // stopped being an anchor, the run ends without switching slots.
        class_2680 actual = client.field_1687.method_8320(target);
        if (!actual.method_27852(class_2246.field_23152)) {
            abandon(client, false);
            return;
        }

        switch (phase) {
            // Arrow cases do not fall through, so the switch is checked on a later tick and CHARGE
            // only runs on the tick after that.
            case SELECT_GLOWSTONE -> {
                if (client.field_1724.method_31548().method_67532()
                        != glowstoneSlot) {
                    select(client, glowstoneSlot);
                    return;
                }
                phase = Phase.CHARGE;
                interactionReadyAt = DrabeRia.now()
                        + Math.round(actionDelay.getValue());
            }
            case CHARGE -> {
                // An anchor that already holds charge skips the charging use and goes straight to
                // detonation selection.
                if (actual.method_11654(class_4969.field_23153) > 0) {
                    selectDetonation(client);
                    return;
                }
                if (DrabeRia.now() < interactionReadyAt) return;
                // Rechecked because the stack found by begin could have been used up or moved
                // since.
                if (client.field_1724.method_31548().method_5438(glowstoneSlot).method_7960()
                        || !client.field_1724.method_31548().method_5438(glowstoneSlot)
                        .method_31574(class_1802.field_8801)) {
                    phase = Phase.BLOCKED;
                    return;
                }
                // A refused claim leaves the phase at CHARGE, so the use is retried on a later
                // tick.
                if (!DrabeRia.get().claimInteraction()) return;
                class_1269 result = client.field_1761.method_2896(
                        client.field_1724, class_1268.field_5808, hit);
                // A refused use blocks the run instead of retrying, so at most one charging use is
                // accepted per target.
                if (result.method_23665()) {
                    phase = Phase.WAIT_FOR_CHARGE;
                    phaseStarted = DrabeRia.now();
                } else {
                    phase = Phase.BLOCKED;
                }
            }
            case WAIT_FOR_CHARGE -> {
                if (actual.method_11654(class_4969.field_23153) > 0) {
                    selectDetonation(client);
                } else if (DrabeRia.now() - phaseStarted > 1_500L) {
                    phase = Phase.BLOCKED;
                }
            }
            case SELECT_DETONATION -> {
                // Example: a setting of 3.0 gives index 2.
                int slot = (int) detonationSlot.getValue() - 1;
                // A detonation slot holding glowstone blocks the run rather than being used on the
                // anchor.
                if (client.field_1724.method_31548().method_5438(slot)
                        .method_31574(class_1802.field_8801)) { phase = Phase.BLOCKED; return; }
                if (client.field_1724.method_31548().method_67532() != slot) {
                    select(client, slot);
                    return;
                }
                phase = Phase.DETONATE;
                interactionReadyAt = DrabeRia.now()
                        + Math.round(actionDelay.getValue());
            }
            case DETONATE -> {
                int slot = (int) detonationSlot.getValue() - 1;
                // Charge is checked again just before the final use so that use never fires on an
                // empty anchor.
                if (client.field_1724.method_31548().method_5438(slot)
                        .method_31574(class_1802.field_8801)
                        || actual.method_11654(class_4969.field_23153) == 0) {
                    phase = Phase.BLOCKED;
                    return;
                }
                if (DrabeRia.now() < interactionReadyAt) return;
                if (!DrabeRia.get().claimInteraction()) return;
                class_1269 result = client.field_1761.method_2896(
                        client.field_1724, class_1268.field_5808, hit);
                phase = result.method_23665() ? Phase.DONE : Phase.BLOCKED;
                // Clearing the slot fields on success makes the later abandon leave the detonation
                // slot selected instead of switching back.
                if (result.method_23665()) {
                    controlledSlot = -1;
                    originalSlot = -1;
                }
            }
            default -> { }
        }
    }

    /**
     * An empty anchor needs glowstone somewhere in the hotbar, or the run blocks at once.
     */
    private void begin(class_310 client, class_2680 state) {
        int charge = state.method_11654(class_4969.field_23153);
        if (charge == 0) {
            glowstoneSlot = findGlowstone(client);
            if (glowstoneSlot < 0) { phase = Phase.BLOCKED; return; }
            phase = Phase.SELECT_GLOWSTONE;
        } else {
            phase = Phase.SELECT_DETONATION;
        }
    }

    /**
     * Reached from CHARGE or WAIT_FOR_CHARGE once charge appears; it switches now, and
     * SELECT_DETONATION confirms the switch and starts the delay on a later tick.
     */
    private void selectDetonation(class_310 client) {
        int slot = (int) detonationSlot.getValue() - 1;
        if (client.field_1724.method_31548().method_5438(slot)
                .method_31574(class_1802.field_8801)) {
            phase = Phase.BLOCKED;
            return;
        }
        select(client, slot);
        phase = Phase.SELECT_DETONATION;
    }

    /**
     * Every switch goes through here so originalSlot and controlledSlot stay in step with what
     * this module set.
     */
    private void select(class_310 client, int slot) {
        if (originalSlot < 0) {
            originalSlot = client.field_1724.method_31548().method_67532();
        }
        client.field_1724.method_31548().method_61496(slot);
        controlledSlot = slot;
    }

    /**
     * Prefers the selected slot so no switch is needed, then scans indices 0 to 8 in order and
     * returns the first match, or -1 if none.
     */
    private static int findGlowstone(class_310 client) {
        int selected = client.field_1724.method_31548().method_67532();
        if (client.field_1724.method_31548().method_5438(selected)
                .method_31574(class_1802.field_8801)) return selected;
        for (int i = 0; i < 9; i++) {
            if (client.field_1724.method_31548().method_5438(i).method_31574(class_1802.field_8801)) return i;
        }
        return -1;
    }

    private static boolean anchorWorksHere(class_310 client, class_2338 pos) {
        return client.field_1687.method_75728()
                .method_75697(class_12206.field_63757, pos);
    }

    /**
     * Unlike onTick this ignores screens, pause and freecam, and still answers true while the run
     * sits in DONE or BLOCKED.
     */
    public boolean ownsUse(class_310 client) {
        // While a compatible aim is held, its use belongs to AnchorMacro.
        if (!isEnabled() || client.field_1724 == null || client.field_1687 == null
                || !(client.field_1765 instanceof class_3965 hit)
                || hit.method_17783() != class_239.class_240.field_1332
                || !client.field_1687.method_8320(hit.method_17777())
                .method_27852(class_2246.field_23152)) return false;
        return !anchorWorksHere(client, hit.method_17777());
    }

    private void abandon(class_310 client, boolean restoreSelection) {
        // Restores only while this module still holds the selection during an active or blocked
        // run; IDLE and DONE are left out, and DONE has already cleared the slot fields.
        if (restoreSelection && originalSlot >= 0 && controlledSlot >= 0
                && client.field_1724 != null
                && client.field_1724.method_31548().method_67532()
                == controlledSlot
                && (phase == Phase.SELECT_GLOWSTONE
                || phase == Phase.CHARGE
                || phase == Phase.WAIT_FOR_CHARGE
                || phase == Phase.SELECT_DETONATION
                || phase == Phase.DETONATE
                || phase == Phase.BLOCKED)) {
            client.field_1724.method_31548().method_61496(originalSlot);
        }
        // Every field is reset whatever restoreSelection is, so the next qualifying aim starts a
        // fresh run.
        phase = Phase.IDLE;
        target = null;
        glowstoneSlot = -1;
        controlledSlot = -1;
        originalSlot = -1;
        phaseStarted = 0L;
        interactionReadyAt = 0L;
    }

    @Override
    public void onDisable() {
        abandon(class_310.method_1551(), true);
    }

    @Override
    public void onWorldChange() {
        abandon(class_310.method_1551(), true);
    }
}
