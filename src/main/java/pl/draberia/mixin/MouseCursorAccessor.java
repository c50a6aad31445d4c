package pl.draberia.mixin;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_312.class)
public interface MouseCursorAccessor {
    @Accessor("field_1795")
    void flame$cursorX(double value);

    @Accessor("field_1794")
    void flame$cursorY(double value);
}
