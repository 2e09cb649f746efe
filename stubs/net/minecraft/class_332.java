// Stand-in for Minecraft 1.20.1's DrawContext (intermediary class_332): records what is drawn, rasterises nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawn = new ArrayList<>();
    private int[] scissor;

    /** What this frame drew, in drawing order. */
    public List<String> drawn() { return drawn; }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return text(textRenderer, text, x, y);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        text(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y);
    }

    /** drawText */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(textRenderer, text.toString(), x, y);
    }

    /** drawText */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return text(textRenderer, text, x, y);
    }

    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        drawn.add("tooltip " + x + " " + y + " " + text.getString());
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        // Minecraft stacks nested scissor areas, and disabling one restores the outer one; this
        // stub keeps just one.
        scissor = new int[] {x1, y1, x2, y2};
    }

    /** disableScissor */
    public void method_44380() {
        scissor = null;
    }

    private int text(class_327 textRenderer, String text, int x, int y) {
        // Minecraft clips pixels; this stub keeps or drops a whole text by its start point.
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            drawn.add("text " + x + " " + y + " " + text);
        }
        return x + textRenderer.method_1727(text);
    }
}
