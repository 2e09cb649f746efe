// Stand-in for Minecraft 1.20.1's InGameHud (intermediary class_329): draws the chat, then Fabric API's HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_338 chatHud = new class_338();

    /** getChatHud */
    public class_338 method_1743() { return chatHud; }

    /** render */
    public void method_1753(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        double scale = client.method_22683().method_4495();
        // The tick is passed as 0, where the game passes its HUD tick counter.
        chatHud.method_1805(context, 0, (int) (client.field_1729.method_1603() / scale),
                (int) (client.field_1729.method_1604() / scale));
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }
}
