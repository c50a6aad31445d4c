package pl.draberia.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void flame$noHurt(class_4587 matrices, float delta, CallbackInfo ci) {
        if (DrabeRia.get() != null && DrabeRia.get().getModules().get(Modules.NoHurtCam.class).isEnabled()) ci.cancel();
    }

    @Inject(method = "method_3172", at = @At("HEAD"), cancellable = true)
    private void flame$hideHand(float delta, boolean translucent, Matrix4f matrix, CallbackInfo ci) {
        if (DrabeRia.get() != null && DrabeRia.get().getFreecam().isActive()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void flame$fov(class_4184 camera, float delta, boolean changing, CallbackInfoReturnable<Float> cir) {
        if (DrabeRia.get() == null || DrabeRia.get().getModules() == null) {
            return;
        }
        float fov = DrabeRia.get().zoomFov(cir.getReturnValue());
        cir.setReturnValue(fov);
        if (changing) {
            DrabeRia.renderFov = fov;
        }
    }
}
