/*
 * Draws the mod's shared overlay renderer at the head of the target screen's render, before the
 * screen's own drawing. It also gives that renderer first chance at clicks and scrolls. Input that
 * the overlay consumes ends the original method early with true.
 */
package dev.norvovik.holychatfilter.mixin;

import dev.norvovik.holychatfilter.HolyChatFilterMod;
import dev.norvovik.holychatfilter.gui.widget.ChatOverlayRenderer;

import net.minecraft.class_332;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_408.class)
public abstract class ChatScreenMixin {
    @Inject(method = "render", at = @At("HEAD"))
    private void holychat_renderOverlay(class_332 ctx, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        HolyChatFilterMod.getInstance().getRenderer().render(ctx, mouseX, mouseY, delta);
    }

    @Inject(method = "mouseClicked(DDI)Z", at = @At("HEAD"), cancellable = true)
    private void holychat_mouseClicked(double mx, double my, int button, CallbackInfoReturnable<Boolean> cir) {
        ChatOverlayRenderer renderer = HolyChatFilterMod.getInstance().getRenderer();
        // A handled click returns true at once, so the screen's own click logic is skipped; an
        // unhandled click falls through unchanged.
        if (renderer.mouseClicked(mx, my, button)) cir.setReturnValue(true);
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void holychat_mouseScrolled(double mouseX, double mouseY, double amount, CallbackInfoReturnable<Boolean> cir) {
        // The original mouseScrolled is skipped only when the overlay consumes the scroll.
        if (HolyChatFilterMod.getInstance().getRenderer().mouseScrolled(mouseX, mouseY, amount))
            cir.setReturnValue(true);
    }

}
