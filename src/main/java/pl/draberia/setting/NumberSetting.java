package pl.draberia.setting;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A number kept within [min, max] on the grid of its step. */
public final class NumberSetting extends Setting<Double> {
    private final double min;
    private final double max;
    private final double step;

    public NumberSetting(String name, double defaultValue, double min, double max, double step) {
        super(name, defaultValue);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getValue() { return value; }
    public double getMin() { return min; }
    public double getMax() { return max; }

    @Override
    public void set(Double value) { set(value.doubleValue()); }

    public void set(double value) { super.set(normalize(value)); }

    /** Changes the value without saving the config. */
    public void setSilent(double value) { this.value = normalize(value); }

    public String getDisplay() {
        return BigDecimal.valueOf(value).setScale(Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale()),
                RoundingMode.HALF_UP).toPlainString();
    }

    private double normalize(double value) {
        if (!Double.isFinite(value)) return this.value;
        double stepped = min + Math.round((value - min) / step) * step;
        return Math.max(min, Math.min(max, Math.round(stepped * 1e9) / 1e9));
    }
}
