/*
 * Draws a fixed-size "+ Tab" button near the bottom-right of the screen. On a left click inside
 * it, it asks the manager for a new group, centres that group, saves, and has the owning renderer
 * rebuild its widgets. render and mouseClicked each compute the same rectangle from the screen
 * size passed in, so the two formulas must stay identical.
 */
package dev.norvovik.holychatfilter.gui.widget;

import dev.norvovik.holychatfilter.api.ITabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * A small "+ Tab" button anchored to the bottom-right corner of the chat screen.
 * Clicking it creates a new tab group.
 */
public final class NewGroupButton {

    private static final int W = 60;
    private static final int H = 14;
    private static final int MARGIN = 4;
    private static final String LABEL = "+ Tab";

    // Assumed size of a newly created group, used to center it on screen
    private static final int DEFAULT_GROUP_W = 220;
    private static final int DEFAULT_GROUP_H = 90;

    private final TabGroupManager manager;
    private final ChatOverlayRenderer renderer;

    public NewGroupButton(TabGroupManager manager, ChatOverlayRenderer renderer) {
        this.manager  = manager;
        this.renderer = renderer;
    }

    public void render(class_332 ctx, int screenWidth, int screenHeight) {
        // On a 320x240 screen the button covers x 256 up to 316 and y 202 up to 216.
        int x = screenWidth  - W - MARGIN;
        int y = screenHeight - H - MARGIN - 20; // extra 20 px up from the bottom edge

        ctx.method_25294(x, y, x + W, y + H, 0xFF1A3A1A);
        ctx.method_25294(x + 1, y + 1, x + W - 1, y + H - 1, 0xFF2A5A2A);

        // border
        ctx.method_25294(x, y,         x + W, y + 1,     0xFF44AA44);
        ctx.method_25294(x, y + H - 1, x + W, y + H,     0xFF44AA44);
        ctx.method_25294(x, y,         x + 1, y + H,     0xFF44AA44);
        ctx.method_25294(x + W - 1, y, x + W, y + H,     0xFF44AA44);

        class_327 tr = class_310.method_1551().field_1772;
        int tw = tr.method_1727(LABEL);
        // The label is centred horizontally by its measured width and placed (14 - 8) / 2 = 3 px
        // below the button top.
        ctx.method_51433(tr, LABEL, x + (W - tw) / 2, y + (H - 8) / 2, 0xFF88FF88, true);
    }

    public boolean mouseClicked(double mx, double my, int button, int screenWidth, int screenHeight) {
        if (button != 0) return false;
        // This must match the rectangle in render, or clicks would miss the drawn button.
        int x = screenWidth  - W - MARGIN;
        int y = screenHeight - H - MARGIN - 20;
        if (mx >= x && mx < x + W && my >= y && my < y + H) {
            ITabGroup g = manager.createGroup("Tab");
            // Centres an assumed 220x90 group, so on a 320x240 screen the group is placed at (50,
            // 75).
            g.setPosition(screenWidth / 2 - DEFAULT_GROUP_W / 2, screenHeight / 2 - DEFAULT_GROUP_H / 2);
            manager.save();
            // Rebuilding after the save gives the new group its widget; it also replaces this
            // button with a fresh instance.
            renderer.rebuild();
            return true;
        }
        return false;
    }
}
