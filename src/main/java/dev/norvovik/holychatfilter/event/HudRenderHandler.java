/*
 * Forwards each HUD render callback to the shared ChatOverlayRenderer, passing the cursor position
 * in whole pixels. When field_1755 holds a class_408, the renderer is not called for that frame.
 */
package dev.norvovik.holychatfilter.event;

import dev.norvovik.holychatfilter.gui.widget.ChatOverlayRenderer;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

public final class HudRenderHandler implements HudRenderCallback {

    private final ChatOverlayRenderer renderer;

    public HudRenderHandler(ChatOverlayRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 instanceof class_408) return; // skipped while the chat screen is open

        // The cursor coordinates arrive as doubles and are cast to int, which drops the fraction:
        // for example, 120.7 becomes 120.
        double mouseX = mc.field_1729.method_1603();
        double mouseY = mc.field_1729.method_1604();
        renderer.renderHud(drawContext, (int) mouseX, (int) mouseY, tickDelta);
    }
}
