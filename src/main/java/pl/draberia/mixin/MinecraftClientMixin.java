package pl.draberia.mixin;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;
import pl.draberia.module.combat.AnchorMacro;
import pl.draberia.module.combat.AutoCrystal;
import pl.draberia.module.combat.Surround;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Inject(method = "method_1574", at = @At("TAIL"))
    private void flame$tick(CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().tick((class_310) (Object) this);
        }
    }

    @Inject(method = "method_1481", at = @At("TAIL"))
    private void flame$worldChange(class_638 world, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().onWorldChange();
        }
    }

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void flame$noAttack(CallbackInfoReturnable<Boolean> cir) {
        if (flame$detached()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_1590", at = @At("HEAD"), cancellable = true)
    private void flame$noBreaking(boolean breaking, CallbackInfo ci) {
        if (flame$detached()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void flame$controlledUse(CallbackInfo ci) {
        if (flame$detached()) {
            ci.cancel();
            return;
        }
        if (DrabeRia.get() == null) {
            return;
        }
        class_310 client = (class_310) (Object) this;
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        if (DrabeRia.get().getModules().get(AutoCrystal.class).ownsUse(client)) {
            ci.cancel();
        }
        if (DrabeRia.get().getModules().get(AnchorMacro.class).ownsUse(client)) {
            ci.cancel();
        }
        if (DrabeRia.get().getModules().get(Surround.class).ownsUse(client)) {
            ci.cancel();
        }
    }

    private static boolean flame$detached() {
        return DrabeRia.get() != null && DrabeRia.get().getFreecam().isActive();
    }
}
