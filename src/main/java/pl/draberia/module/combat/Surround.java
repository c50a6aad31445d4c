package pl.draberia.module.combat;

import net.minecraft.class_1268;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import pl.draberia.DrabeRia;
import pl.draberia.core.ActionTimer;
import pl.draberia.module.Module;
import pl.draberia.setting.BooleanSetting;
import pl.draberia.setting.NumberSetting;

public final class Surround extends Module {
    public final BooleanSetting holdObsidian = add(new BooleanSetting("Require held obsidian", true));
    public final BooleanSetting manualAim = add(new BooleanSetting("Manual aim", true));
    public final BooleanSetting holdUse = add(new BooleanSetting("Hold right mouse", true));
    public final BooleanSetting corners = add(new BooleanSetting("Include corners", false));
    public final NumberSetting delay = add(new NumberSetting("Place delay (ms)", 200.0, 100.0, 1000.0, 10.0));

    private final ActionTimer timer = new ActionTimer();
    private int selectedByModule = -1, restoreSlot = -1;

    public Surround() {
        super("Surround",
            "Places obsidian around your feet. Hold obsidian and right mouse, and aim manually by default. Visible supports only; optional visible slot switching.",
            Category.COMBAT);
    }

    @Override public void onTick(class_310 client) {
        if (client.field_1755 != null || client.field_1761 == null || !client.field_1724.method_24828() || client.field_1724.method_6115() || (holdUse.isEnabled() && !client.field_1690.field_1904.method_1434())) {
            restore(client); return;
        }
        if (!timer.ready(DrabeRia.now())) return;
        class_746 player = client.field_1724;
        if (selectedByModule >= 0 && player.method_31548().method_67532() != selectedByModule) { restoreSlot = selectedByModule = -1; return; }
        boolean holding = player.method_6047().method_31574(class_1802.field_8281);
        if (!holding && holdObsidian.isEnabled()) return;
        class_2338 feet = player.method_24515();
        class_3965 hit = null;
        if (manualAim.isEnabled()) {
            if (client.field_1765 instanceof class_3965 manual && manual.method_17783() == class_239.class_240.field_1332) {
                class_2338 target = manual.method_17777().method_10093(manual.method_17780());
                if (surroundPosition(target, feet) && canPlace(client, target)) hit = manual;
            }
        } else for (int x = -1; x <= 1 && hit == null; x++) for (int z = -1; z <= 1 && hit == null; z++) {
            class_2338 target = feet.method_10069(x,0,z);
            if (surroundPosition(target, feet) && canPlace(client, target)) hit = visibleSupport(client, target);
        }
        if (hit == null) { restore(client); return; }
        if (!holding) {
            int slot = -1; for (int i = 0; i < 9; i++) if (player.method_31548().method_5438(i).method_31574(class_1802.field_8281)) { slot = i; break; }
            if (slot < 0) return;
            restoreSlot = player.method_31548().method_67532(); selectedByModule = slot; player.method_31548().method_61496(slot);
            timer.arm(DrabeRia.now(), 100.0, 100.0, 0.0); return;
        }
        if (!DrabeRia.get().claimInteraction()) return;
        if (client.field_1761.method_2896(player, class_1268.field_5808, hit).method_23665()) player.method_6104(class_1268.field_5808);
        timer.arm(DrabeRia.now(), delay.getValue(), delay.getValue(), 0.0); restore(client);
    }

    private boolean surroundPosition(class_2338 target, class_2338 feet) {
        int dx = Math.abs(target.method_10263() - feet.method_10263()), dz = Math.abs(target.method_10260() - feet.method_10260());
        return target.method_10264() == feet.method_10264() && dx <= 1 && dz <= 1 && dx + dz > 0 && (corners.isEnabled() || dx + dz == 1);
    }
    public boolean ownsUse(class_310 client) {
        if (!isEnabled() || client.field_1724 == null || !client.field_1724.method_6047().method_31574(class_1802.field_8281)) return false;
        if (!manualAim.isEnabled()) return true;
        return client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332 && surroundPosition(hit.method_17777().method_10093(hit.method_17780()), client.field_1724.method_24515());
    }
    private boolean canPlace(class_310 client, class_2338 pos) {
        return client.field_1687.method_8320(pos).method_45474() && client.field_1687.method_8335(null, new class_238(pos)).isEmpty();
    }
    private class_3965 visibleSupport(class_310 client, class_2338 target) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 support = target.method_10093(direction);
            if (!client.field_1687.method_8320(support).method_26212(client.field_1687, support) || client.field_1687.method_8321(support) != null) continue;
            class_2350 side = direction.method_10153();
            class_243 point = class_243.method_24953(support).method_1019(class_243.method_24954(side.method_62675()).method_1021(0.499));
            double reach = client.field_1724.method_55754();
            if (client.field_1724.method_33571().method_1025(point) > reach * reach) continue;
            class_3965 ray = client.field_1687.method_17742(new class_3959(client.field_1724.method_33571(), point, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, client.field_1724));
            if (ray.method_17783() == class_239.class_240.field_1332 && ray.method_17777().equals(support) && ray.method_17780() == side) return ray;
        }
        return null;
    }
    private void restore(class_310 client) {
        if (client.field_1724 != null && restoreSlot >= 0 && client.field_1724.method_31548().method_67532() == selectedByModule) client.field_1724.method_31548().method_61496(restoreSlot);
        restoreSlot = selectedByModule = -1;
    }
    @Override public void onDisable() { restore(class_310.method_1551()); timer.clear(); }
    @Override public void onWorldChange() { restoreSlot = selectedByModule = -1; timer.clear(); }
}
