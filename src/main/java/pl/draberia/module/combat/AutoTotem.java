package pl.draberia.module.combat;

import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_10938;
import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_2813;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

import pl.draberia.DrabeRia;
import pl.draberia.core.ActionTimer;
import pl.draberia.core.CursorGlide;
import pl.draberia.core.RetotemTiming;
import pl.draberia.mixin.InventoryScreenAccessor;
import pl.draberia.mixin.MouseCursorAccessor;
import pl.draberia.module.Module;
import pl.draberia.setting.BooleanSetting;
import pl.draberia.setting.NumberSetting;

/**
 * AutoTotem: opens a real inventory only when one is not already open,
 * prevalidates and constantly reverifies every click, smoothly moves the real
 * cursor, selects a hotbar spare only after offhand equip is server-confirmed,
 * and manual clicks always retain priority over module automation.
 */
public final class AutoTotem extends Module {
    public final NumberSetting delayMin = add(new NumberSetting("Min delay (ms)", 150.0, 35.0, 1500.0, 5.0));
    public final NumberSetting delayMax = add(new NumberSetting("Max delay (ms)", 250.0, 35.0, 1500.0, 5.0));
    public final BooleanSetting dynamicDelay = add(new BooleanSetting("Dynamic delay", true));
    public final BooleanSetting openInventory = add(new BooleanSetting("Open inventory", true));
    public final BooleanSetting closeInventory = add(new BooleanSetting("Close own inventory", true));
    public final BooleanSetting moveCursor = add(new BooleanSetting("Smooth mouse movement", true));
    public final NumberSetting cursorSpeed = add(new NumberSetting("Cursor speed (px/s)", 1200.0, 250.0, 3000.0, 50.0));
    public final BooleanSetting hoverOnly = add(new BooleanSetting("Hover totem only", false));
    public final BooleanSetting doubleHand = add(new BooleanSetting("Double hand", false));
    public final BooleanSetting includeHotbar = add(new BooleanSetting("Include hotbar totems", true));
    public final BooleanSetting emptyOnly = add(new BooleanSetting("Only empty offhand", true));
    public final NumberSetting health = add(new NumberSetting("Health threshold", 20.0, 1.0, 20.0, 1.0));

    private enum Phase { IDLE, OPENING, MOVING, VERIFY }

    private Phase phase = Phase.IDLE;
    private final ActionTimer timer = new ActionTimer();
    private class_490 taskScreen, ownedScreen;
    private class_437 manualScreen;
    private class_746 taskPlayer;
    private class_1735 source;
    private CursorGlide glide;
    private long cooldownUntil, clickedAt;
    private double expectedCursorX = Double.NaN, expectedCursorY = Double.NaN;
    private int verificationSyncId = -1;
    private boolean serverInventoryResponse, lastSwapServerConfirmed, inventoryResyncRequested;
    private int initialSlot, taskWidth, taskHeight, verificationRevision;

    public AutoTotem() {
        super("AutoTotem",
                "Visible retoteming with a locked smooth cursor, server-confirmed offhand equip, hover mode, optional inventory opening, randomized / dynamic delays and Double Hand.",
                Category.COMBAT);
    }

    @Override
    public void onTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || !client.field_1724.method_5805() || !client.method_1569()
                || client.field_1761 == null || DrabeRia.get().getFreecam().isActive()) {
            cancel(client, true);
            return;
        }
        if (manualScreen != null) {
            if (client.field_1755 == manualScreen) return;
            else manualScreen = null;
        }
        if (phase != Phase.IDLE && (client.field_1724 != taskPlayer || client.field_1755 != taskScreen
                || taskScreen.field_22789 != taskWidth || taskScreen.field_22790 != taskHeight)) {
            cancel(client, false);
            return;
        }
        if (phase == Phase.VERIFY) {
            if (serverInventoryResponse && lastSwapServerConfirmed) {
                if (doubleHand.isEnabled() && client.field_1724.method_31548().method_67532() == initialSlot) selectSpare(client);
                cancel(client, true);
            } else if (serverInventoryResponse || DrabeRia.now() - clickedAt > 1500) {
                cancel(client, true);
            } else {
                // Ask the server explicitly for a complete player-screen synchronization,
                // then keep the menu open until the swap is confirmed or the timeout
                // says the client state should be reconciled.
                if (!inventoryResyncRequested && DrabeRia.now() - clickedAt >= 100) requestInventoryResync(client);
            }
            return;
        }
        if (!needsTotem(client) || !client.field_1724.field_7498.method_34255().method_7960()
                || client.field_1724.method_6115()) { cancel(client, true); return; }
        if (client.field_1724.field_7512 != client.field_1724.field_7498) { cancel(client, false); return; }

        if (phase == Phase.IDLE) {
            if (DrabeRia.now() < cooldownUntil || !hasSource(client)) return;
            if (client.field_1755 == null) {
                if (!openInventory.isEnabled() || client.field_1724.method_68878()) return;
                class_490 owned = new class_490(client.field_1724);
                client.method_1507(owned); ownedScreen = owned; begin(owned, client); return;
            }
            if (!(client.field_1755 instanceof class_490 screen)) return;
            begin(screen, client);
        }

        if (phase == Phase.OPENING) {
            source = chooseSource(client);
            if (source == null) return;
            prepare(client);
            return;
        }
        if (!eligible(source) || !source.method_7677().method_31574(class_1802.field_8288)) { cancel(client, false); return; }
        if (hoverOnly.isEnabled() && hovered(client) != source) { phase = Phase.OPENING; source = null; return; }

        renderCursor(client, taskScreen);
        if (phase != Phase.MOVING) return;
        if (!timer.ready(DrabeRia.now())) return;
        if ((moveCursor.isEnabled() && !hoverOnly.isEnabled() && !glide.finished(DrabeRia.now()))
                || ((moveCursor.isEnabled() || hoverOnly.isEnabled())
                && (hovered(client) != source || ((InventoryScreenAccessor) taskScreen).flame$focusedSlot() != source)))
            return;
        if (!DrabeRia.get().claimInteraction()) return;

        verificationRevision = client.field_1724.field_7498.method_37421();
        client.field_1761.method_2906(client.field_1724.field_7498.field_7763, source.field_7874, 40,
                class_1713.field_7791, client.field_1724);
        clickedAt = DrabeRia.now();
        verificationSyncId = client.field_1724.field_7498.field_7763;
        serverInventoryResponse = false;
        lastSwapServerConfirmed = false;
        inventoryResyncRequested = false;
        phase = Phase.VERIFY;
    }

    private void requestInventoryResync(class_310 client) {
        if (client.method_1562() == null || taskPlayer == null || !taskPlayer.method_6079().method_31574(class_1802.field_8288)) return;
        inventoryResyncRequested = true;
        client.method_1562().method_52787(new class_2813(verificationSyncId, verificationRevision - 1, (short) -999,
                (byte) 0, class_1713.field_7790, Int2ObjectMaps.emptyMap(), class_10938.field_58176));
    }

    private void begin(class_490 screen, class_310 client) {
        taskScreen = screen; taskPlayer = client.field_1724; initialSlot = client.field_1724.method_31548().method_67532();
        taskWidth = screen.field_22789; taskHeight = screen.field_22790;
        phase = Phase.OPENING;
    }

    private void prepare(class_310 client) {
        InventoryScreenAccessor access = (InventoryScreenAccessor) taskScreen;
        double fromX = client.field_1729.method_68879(client.method_22683());
        double fromY = client.field_1729.method_68883(client.method_22683());
        double toX = access.flame$left() + source.field_7873 + 8;
        double toY = access.flame$top() + source.field_7872 + 8;
        long now = DrabeRia.now();
        long delay = RetotemTiming.delay(delayMin.getValue(), delayMax.getValue(), ThreadLocalRandom.current().nextDouble(),
                danger(client), dynamicDelay.isEnabled());
        double pixels = Math.hypot(toX - fromX, toY - fromY)
                * client.method_22683().method_4480() / client.method_22683().method_4486();
        long travel = Math.max(1L, Math.round(pixels / cursorSpeed.getValue() * 1000.0));
        glide = new CursorGlide(fromX, fromY, toX, toY, now, Math.min(1500L, travel));
        timer.arm(now, delay, delay, 0.0);
        expectedCursorX = fromX * client.method_22683().method_4480() / client.method_22683().method_4486();
        expectedCursorY = fromY * client.method_22683().method_4507() / client.method_22683().method_4502();
        phase = Phase.MOVING;
    }

    public void renderCursor(class_310 client, class_437 current) {
        if (!isEnabled() || phase != Phase.MOVING || current != taskScreen || !moveCursor.isEnabled()
                || hoverOnly.isEnabled()) return;
        if (client.field_1724 != taskPlayer || !client.field_1724.method_5805() || client.field_1687 == null || client.field_1755 != taskScreen
                || !client.method_1569() || DrabeRia.get().getFreecam().isActive()
                || !client.field_1724.field_7498.method_34255().method_7960()) { cancel(client, false); return; }
        CursorGlide.Point point = glide.at(DrabeRia.now());
        double rawX = point.x() * client.method_22683().method_4480() / client.method_22683().method_4486();
        double rawY = point.y() * client.method_22683().method_4507() / client.method_22683().method_4502();
        expectedCursorX = rawX;
        expectedCursorY = rawY;
        GLFW.glfwSetCursorPos(client.method_22683().method_4490(), rawX, rawY);
        MouseCursorAccessor mouse = (MouseCursorAccessor) client.field_1729;
        mouse.flame$cursorX(rawX); mouse.flame$cursorY(rawY);
    }

    public void onManualClick(class_310 client, class_437 current) {
        if (current == taskScreen && phase != Phase.IDLE) manualControl(client);
    }

    public boolean isMovingCursor() { return isEnabled() && phase == Phase.MOVING && moveCursor.isEnabled() && !hoverOnly.isEnabled(); }
    public boolean isCursorLocked() { return isMovingCursor(); }

    public boolean allowsCursorEvent(long window, double x, double y) {
        class_310 client = class_310.method_1551();
        if (!isCursorLocked() || client.method_22683() == null || window != client.method_22683().method_4490()) return true;
        if (Double.isFinite(expectedCursorX)
                && Math.hypot(x - expectedCursorX, y - expectedCursorY) <= 1.5) return true;
        if (Double.isFinite(expectedCursorX) && Double.isFinite(expectedCursorY))
            GLFW.glfwSetCursorPos(window, expectedCursorX, expectedCursorY);
        return false;
    }

    public void onServerInventoryUpdate(int syncId, int slot, boolean fullInventory) {
        if (phase != Phase.VERIFY) return;
        if (taskPlayer != null && syncId == verificationSyncId && (fullInventory || slot == 45)) {
            serverInventoryResponse = true; lastSwapServerConfirmed = taskPlayer.method_6079().method_31574(class_1802.field_8288);
        }
    }

    public void onServerPlayerInventoryUpdate(int inventorySlot) {
        if (inventorySlot != 40 || phase != Phase.VERIFY || taskPlayer == null) return;
        serverInventoryResponse = true;
        lastSwapServerConfirmed = taskPlayer.method_6079().method_31574(class_1802.field_8288);
    }

    public boolean wasLastSwapServerConfirmed() { return lastSwapServerConfirmed; }

    private void manualControl(class_310 client) {
        class_437 interrupted = taskScreen;
        cancel(client, false);
        manualScreen = interrupted;
    }

    private class_1735 chooseSource(class_310 client) {
        class_1735 hovered = hovered(client);
        if (eligible(hovered) && hovered.method_7677().method_31574(class_1802.field_8288)) return hovered;
        if (hoverOnly.isEnabled()) return null;
        InventoryScreenAccessor access = (InventoryScreenAccessor) taskScreen;
        double mouseX = client.field_1729.method_68879(client.method_22683());
        double mouseY = client.field_1729.method_68883(client.method_22683());
        class_1735 best = null; double bestDistance = Double.MAX_VALUE;
        for (class_1735 slot : client.field_1724.field_7498.field_7761) {
            if (!eligible(slot) || !slot.method_7677().method_31574(class_1802.field_8288)) continue;
            double distance = Math.hypot(access.flame$left() + slot.field_7873 + 8 - mouseX, access.flame$top() + slot.field_7872 + 8 - mouseY);
            if (distance < bestDistance) { bestDistance = distance; best = slot; }
        }
        return best;
    }

    private class_1735 hovered(class_310 client) {
        return ((InventoryScreenAccessor) taskScreen).flame$slotAt(client.field_1729.method_68879(client.method_22683()),
                client.field_1729.method_68883(client.method_22683()));
    }

    private boolean eligible(class_1735 slot) {
        return slot != null && slot.field_7874 >= 9 && slot.field_7874 < (includeHotbar.isEnabled() ? 45 : 36);
    }

    private boolean hasSource(class_310 client) {
        return client.field_1724.field_7498.field_7761.stream().anyMatch(slot -> eligible(slot) && slot.method_7677().method_31574(class_1802.field_8288));
    }

    private boolean needsTotem(class_310 client) {
        return !client.field_1724.method_6079().method_31574(class_1802.field_8288)
                && (!emptyOnly.isEnabled() || client.field_1724.method_6079().method_7960())
                && (health.getValue() >= 20.0 || client.field_1724.method_6032() + client.field_1724.method_6067() <= health.getValue());
    }

    private double danger(class_310 client) {
        double result = Math.max(0.0, 1.0 - (client.field_1724.method_6032() + client.field_1724.method_6067()) / 20.0);
        for (class_1511 crystal : client.field_1687.method_8390(class_1511.class, client.field_1724.method_5829().method_1014(6.0), class_1297::method_5805))
            result = Math.max(result, 1.0 - client.field_1724.method_5739(crystal) / 6.0);
        return result;
    }

    private void selectSpare(class_310 client) {
        for (int slot = 0; slot < 9; slot++) if (client.field_1724.method_31548().method_5438(slot).method_31574(class_1802.field_8288)) {
            client.field_1724.method_31548().method_61496(slot); return;
        }
    }

    private void cancel(class_310 client, boolean closeOwn) {
        class_490 owned = ownedScreen;
        boolean mayClose = closeOwn && closeInventory.isEnabled() && owned != null && client.field_1755 == owned
                && client.field_1724 == taskPlayer && client.field_1724 != null && client.field_1724.field_7498.method_34255().method_7960();
        boolean hadTask = phase != Phase.IDLE;
        phase = Phase.IDLE; ownedScreen = null; taskScreen = null; taskPlayer = null; source = null; glide = null;
        expectedCursorX = expectedCursorY = Double.NaN; timer.clear();
        if (hadTask) cooldownUntil = DrabeRia.now() + 350;
        if (mayClose) client.field_1724.method_7346();
    }

    @Override public void onDisable() { cancel(class_310.method_1551(), true); manualScreen = null; }
    @Override public void onWorldChange() { cancel(class_310.method_1551(), false); manualScreen = null; cooldownUntil = 0; }
}
