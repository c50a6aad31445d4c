package pl.draberia.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_465.class)
public interface InventoryScreenAccessor {
    @Accessor("field_2776")
    int flame$left();

    @Accessor("field_2800")
    int flame$top();

    @Accessor("field_2787")
    class_1735 flame$focusedSlot();

    @Invoker("method_64240")
    class_1735 flame$slotAt(double mouseX, double mouseY);
}
