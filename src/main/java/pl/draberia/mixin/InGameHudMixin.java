package pl.draberia.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.draberia.render.OverlayRenderer;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void flame$overlay(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        OverlayRenderer.render(context, tickCounter.method_60637(false));
    }
}
