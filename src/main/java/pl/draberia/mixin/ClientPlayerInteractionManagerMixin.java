package pl.draberia.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2896", at = @At("HEAD"))
    private void flame$markUse(class_746 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        if (player != class_310.method_1551().field_1724 || DrabeRia.get() == null) {
            return;
        }
        DrabeRia.get().getSoundCollector().markLocalBlockAction(hit.method_17777());
        DrabeRia.get().getSoundCollector().markLocalBlockAction(hit.method_17777().method_10093(hit.method_17780()));
    }

    @Inject(method = "method_2910", at = @At("HEAD"))
    private void flame$markAttack(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        flame$mark(pos);
    }

    @Inject(method = "method_2902", at = @At("HEAD"))
    private void flame$markBreaking(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        flame$mark(pos);
    }

    @Inject(method = "method_2899", at = @At("HEAD"))
    private void flame$markBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        flame$mark(pos);
    }

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void flame$markEntityAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (player == class_310.method_1551().field_1724) {
            flame$mark(target.method_24515());
        }
    }

    @Inject(method = "method_2905", at = @At("HEAD"))
    private void flame$markEntityUse(class_1657 player, class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player == class_310.method_1551().field_1724) {
            flame$mark(entity.method_24515());
        }
    }

    @Inject(method = "method_2917", at = @At("HEAD"))
    private void flame$markEntityUseAt(class_1657 player, class_1297 entity, class_3966 hit, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player == class_310.method_1551().field_1724) {
            flame$mark(entity.method_24515());
        }
    }

    @Inject(method = "method_2919", at = @At("HEAD"))
    private void flame$markItemUse(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player == class_310.method_1551().field_1724) {
            flame$mark(player.method_24515());
            flame$mark(player.method_24515().method_10084());
        }
    }

    private static void flame$mark(class_2338 pos) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().getSoundCollector().markLocalBlockAction(pos);
        }
    }
}
