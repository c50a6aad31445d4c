package pl.draberia.mixin;

import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;
import pl.draberia.module.combat.AutoTotem;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Inject(method = "method_25402", at = @At("HEAD"))
    private void flame$manualClick(class_11909 click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().getModules().get(AutoTotem.class).onManualClick(class_310.method_1551(), (class_437) (Object) this);
        }
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void flame$glideCursor(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().getModules().get(AutoTotem.class).renderCursor(class_310.method_1551(), (class_437) (Object) this);
        }
    }
}
