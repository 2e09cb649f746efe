// Stand-in for Minecraft 1.20.1's Screen (intermediary class_437): children, focus and input dispatch.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    /** The child that takes typed keys. */
    protected class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(MinecraftClient, int, int), as the game and Fabric API run it when the screen is set. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        ScreenMouseEvents.reset(this);
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** init */
    protected void method_25426() {}

    /** addDrawableChild */
    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** clearChildren */
    protected void method_37067() {
        children.clear();
        focused = null;
    }

    /** clearAndInit */
    protected void method_41843() {
        method_37067();
        method_25426();
    }

    /** render: the children that draw. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground */
    public void method_25420(class_332 context) {
        // One flat colour; the game fills a gradient down to 0xD0101010 in a world, or draws a
        // texture without one.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** mouseClicked: the first child that takes the click also takes the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return hovered(mouseX, mouseY).filter(c -> c.method_25406(mouseX, mouseY, button)).isPresent();
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return hovered(mouseX, mouseY).filter(c -> c.method_25401(mouseX, mouseY, amount)).isPresent();
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape does not close the screen here as it does in the game; only the focused child
        // sees keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    private Optional<class_364> hovered(double mouseX, double mouseY) {
        return children.stream().filter(c -> c.method_25405(mouseX, mouseY)).findFirst();
    }
}
