package pl.draberia.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;

import pl.draberia.DrabeRia;
import pl.draberia.module.combat.AnchorMacro;
import pl.draberia.module.combat.AutoCrystal;
import pl.draberia.module.combat.AutoTotem;
import pl.draberia.module.combat.Surround;

public final class ModuleManager {
    private final List<Module> modules = new ArrayList<>();

    public void init() {
        Collections.addAll(modules,
                new AutoTotem(), new AutoCrystal(), new AnchorMacro(), new Surround(), new Modules.CrystalESP(), new Modules.HoleESP(),
                new Modules.SoundBaseFinder(), new Modules.LightBaseFinder(), new Modules.SeedXray(), new Modules.BaseESP(),
                new Modules.StorageESP(), new Modules.PlayerESP(), new Modules.HUD(),
                new Modules.Freecam(), new Modules.AutoSprint(), new Modules.NoHurtCam(), new Modules.Zoom());
        get(Modules.HUD.class).setEnabled(true);
    }

    public List<Module> getModules() { return Collections.unmodifiableList(modules); }

    public <T extends Module> T get(Class<T> type) {
        for (Module module : modules) if (type.isInstance(module)) return type.cast(module);
        throw new IllegalArgumentException("Unknown module " + type.getName());
    }

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || !client.field_1724.method_5805() || client.method_1493()) return;
        for (Module module : modules) {
            if (!module.isEnabled()) continue;
            // Combat modules are suspended while the camera is detached.
            if (module.getCategory() == Module.Category.COMBAT && DrabeRia.get().getFreecam().isActive()) continue;
            module.onTick(client);
        }
    }

    public int enabledCount() { return (int) modules.stream().filter(Module::isEnabled).count(); }

    public void disableAll() { for (Module module : modules) module.setEnabled(false); }

    /**
     * Applies fixed delays and helper settings to the combat modules and
     * enables the combat overlays and the HUD.
     */
    public void manualProfile() {
        var crystal = get(AutoCrystal.class);
        crystal.delayMin.set(150.0);
        crystal.delayMax.set(250.0);
        var totem = get(AutoTotem.class);
        totem.openInventory.set(false);
        totem.closeInventory.set(true);
        totem.moveCursor.set(true);
        totem.hoverOnly.set(false);
        totem.emptyOnly.set(true);
        totem.delayMin.set(150.0);
        totem.delayMax.set(250.0);
        var surround = get(Surround.class);
        surround.holdObsidian.set(true);
        surround.manualAim.set(true);
        surround.holdUse.set(true);
        surround.delay.set(200.0);
        get(Modules.HoleESP.class).setEnabled(true);
        get(Modules.CrystalESP.class).setEnabled(true);
        get(Modules.HUD.class).setEnabled(true);
    }
}
