package pl.draberia.mixin;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;
import pl.draberia.module.combat.AutoTotem;

@Mixin(class_312.class)
public abstract class MouseMixin {
    @Inject(method = "method_1600", at = @At("HEAD"), cancellable = true)
    private void flame$lockCursor(long window, double x, double y, CallbackInfo ci) {
        if (DrabeRia.get() == null) {
            return;
        }
        AutoTotem totem = DrabeRia.get().getModules().get(AutoTotem.class);
        if (!totem.allowsCursorEvent(window, x, y)) {
            ci.cancel();
        }
    }

    @Redirect(method = "method_1606", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5872(DD)V"))
    private void flame$routeLook(class_746 player, double x, double y) {
        if (flame$detached()) {
            DrabeRia.get().getFreecam().turn(x, y);
        } else {
            player.method_5872(x, y);
        }
    }

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void flame$scroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (!flame$detached()) {
            return;
        }
        Modules.Freecam module = DrabeRia.get().getModules().get(Modules.Freecam.class);
        if (module.scroll.isEnabled()) {
            module.speed.set(module.speed.getValue() + Math.signum(vertical) * 0.1);
        }
        ci.cancel();
    }

    private static boolean flame$detached() {
        return DrabeRia.get() != null && DrabeRia.get().getFreecam().isActive() && class_310.method_1551().field_1755 == null;
    }
}
