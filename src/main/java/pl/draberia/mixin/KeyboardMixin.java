package pl.draberia.mixin;

import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.draberia.DrabeRia;

@Mixin(class_309.class)
public abstract class KeyboardMixin {
    @Inject(method = "method_1466", at = @At("TAIL"))
    private void flame$key(long window, int action, class_11908 input, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (DrabeRia.get() != null && action == GLFW.GLFW_PRESS && client.field_1755 == null
                && window == client.method_22683().method_4490()) {
            DrabeRia.get().onKey(client, input.comp_4795());
        }
    }
}
