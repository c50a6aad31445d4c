package pl.draberia.mixin;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.draberia.DrabeRia;

@Mixin(class_1144.class)
public abstract class SoundManagerMixin {
    @Inject(method = "method_4873(Lnet/minecraft/class_1113;)Lnet/minecraft/class_1140$class_11518;", at = @At("HEAD"))
    private void flame$hear(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        if (DrabeRia.get() != null) {
            DrabeRia.get().getSoundCollector().capture(sound);
        }
    }
}
