package pl.draberia.setting;

import pl.draberia.DrabeRia;

/** A named module value with a default it can be reset to. Every change is saved with the config. */
public abstract class Setting<T> {
    private final String name;
    private final T defaultValue;
    protected T value;

    protected Setting(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getName() { return name; }

    public void set(T value) {
        this.value = value;
        if (DrabeRia.get() != null) DrabeRia.get().saveConfig();
    }

    public void reset() { set(defaultValue); }
}
