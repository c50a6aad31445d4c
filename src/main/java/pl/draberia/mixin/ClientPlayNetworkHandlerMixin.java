package pl.draberia.mixin;

import net.minecraft.class_2649;
import net.minecraft.class_2653;
import net.minecraft.class_2678;
import net.minecraft.class_634;
import net.minecraft.class_9835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.draberia.DrabeRia;
import pl.draberia.module.combat.AutoTotem;

@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    @Inject(method = "method_11120", at = @At("TAIL"))
    private void flame$captureWorldSeed(class_2678 packet, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().captureServerWorldSeedHash(packet.comp_1727().comp_1555());
        }
    }

    @Inject(method = "method_11109", at = @At("TAIL"))
    private void flame$confirmScreenSlot(class_2653 packet, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            autoTotem().onServerInventoryUpdate(packet.method_11452(), packet.method_11450(), false);
        }
    }

    @Inject(method = "method_11153", at = @At("TAIL"))
    private void flame$confirmFullInventory(class_2649 packet, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            autoTotem().onServerInventoryUpdate(packet.comp_3837(), -1, true);
        }
    }

    @Inject(method = "method_61188", at = @At("TAIL"))
    private void flame$confirmPlayerInventory(class_9835 packet, CallbackInfo ci) {
        if (DrabeRia.get() != null) {
            autoTotem().onServerPlayerInventoryUpdate(packet.comp_2891());
        }
    }

    private static AutoTotem autoTotem() {
        return DrabeRia.get().getModules().get(AutoTotem.class);
    }
}
