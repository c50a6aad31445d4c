package pl.draberia.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;

import pl.draberia.DrabeRia;
import pl.draberia.setting.Setting;

public abstract class Module {
    public enum Category {
        COMBAT("Combat", "+"), RENDER("Render", "o"), MOVEMENT("Movement", ">"), PLAYER("Player", "@");

        public final String label;
        public final String icon;

        Category(String label, String icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    private final String name;
    private final String description;
    private final Category category;
    private final List<Setting<?>> settings = new ArrayList<>();
    private int key;
    private boolean enabled;

    protected Module(String name, String description, Category category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }

    protected <S extends Setting<?>> S add(S setting) {
        settings.add(setting);
        return setting;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public Category getCategory() { return category; }
    public List<Setting<?>> getSettings() { return Collections.unmodifiableList(settings); }

    /** 0 means unbound. */
    public int getKey() { return key; }

    public void setKey(int key) {
        this.key = key;
        save();
    }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
        save();
    }

    public void toggle() { setEnabled(!enabled); }

    /** False when the enabled state is not saved with the config. */
    public boolean persistentState() { return true; }

    public void onEnable() {}
    public void onDisable() {}
    public void onTick(class_310 client) {}
    public void onWorldChange() {}

    private static void save() {
        if (DrabeRia.get() != null) DrabeRia.get().saveConfig();
    }
}
