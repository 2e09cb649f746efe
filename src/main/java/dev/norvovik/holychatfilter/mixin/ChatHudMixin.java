/*
 * Every message passed to the target's addMessage(Text) method is first handed to the mod's
 * manager through dispatch. The target's own render is cancelled at its head, so it draws nothing
 * itself.
 */
package dev.norvovik.holychatfilter.mixin;

import dev.norvovik.holychatfilter.HolyChatFilterMod;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin {

    @Inject(method = "addMessage(Lnet/minecraft/text/Text;)V", at = @At("HEAD"))
    private void holychat_onAddMessage(class_2561 message, CallbackInfo ci) {
        // The injection is not cancellable, so the original addMessage still runs after dispatch.
        HolyChatFilterMod.getInstance().getManager().dispatch(message);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void holychat_cancelRender(class_332 context, int currentTick, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
    }
}
