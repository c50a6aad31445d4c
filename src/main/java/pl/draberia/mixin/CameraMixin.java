package pl.draberia.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;
import pl.draberia.freecam.Freecam;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void flame$camera(class_1937 world, class_1297 focusedEntity, boolean thirdPerson, boolean inverse, float delta, CallbackInfo ci) {
        if (DrabeRia.get() == null || !DrabeRia.get().getFreecam().isActive()) {
            return;
        }
        Freecam camera = DrabeRia.get().getFreecam();
        class_243 pos = camera.interpolated(delta);
        method_19327(pos.field_1352, pos.field_1351, pos.field_1350);
        method_19325(camera.getYaw(), camera.getPitch());
    }

    @Inject(method = "method_19333", at = @At("RETURN"), cancellable = true)
    private void flame$showBody(CallbackInfoReturnable<Boolean> cir) {
        if (DrabeRia.get() != null && DrabeRia.get().getFreecam().isActive()) {
            cir.setReturnValue(true);
        }
    }
}
