package pl.draberia.mixin;

import net.minecraft.class_1106;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1106.class)
public interface EntityTrackingSoundInstanceAccessor {
    @Accessor("field_5455")
    class_1297 flame$entity();
}
