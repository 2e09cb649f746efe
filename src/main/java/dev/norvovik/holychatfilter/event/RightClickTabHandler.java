/*
 * Hit-tests a point against the tab strips of every TabGroupWidget and, on a hit on an editable
 * tab, opens TabFilterEditScreen with the given screen as its parent. Widgets are scanned in list
 * order and tabs left to right, so where strips overlap the first match wins. The boolean result
 * tells the caller whether the click was consumed.
 */
package dev.norvovik.holychatfilter.event;

import dev.norvovik.holychatfilter.api.IChatTab;
import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.config.TabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.gui.screen.TabFilterEditScreen;
import dev.norvovik.holychatfilter.gui.widget.TabGroupWidget;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_437;

public final class RightClickTabHandler {

    private final TabGroupManager manager;

    public RightClickTabHandler(TabGroupManager manager) {
        this.manager = manager;
    }

    public boolean handle(double mx, double my,
                          List<TabGroupWidget> widgets,
                          class_437 currentScreen) {
        class_327 tr = class_310.method_1551().field_1772;
        for (TabGroupWidget widget : widgets) {
            TabGroup group = widget.getGroup();
            // The tab row starts HEADER_H pixels below the group's origin, and tabX walks
            // rightward as each tab's width is added.
            int x = group.getX(), y = group.getY() + TabGroupWidget.HEADER_H, tabX = x;
            for (IChatTab tab : group.getTabs()) {
                // Each tab is as wide as its rendered name plus 10 pixels of padding, so layout
                // here must match how the tabs are drawn.
                int tw = tr.method_1727(tab.getName()) + 10;
                // A hit on a tab that is not an IChatTabMutable does not consume the click, and
                // scanning goes on with the next tab.
                if (inRect(mx, my, tabX, y, tw, TabGroupWidget.TAB_H) && tab instanceof IChatTabMutable mutable) {
                    class_310.method_1551().method_1507(
                            new TabFilterEditScreen(mutable, group, manager, currentScreen));
                    return true;
                }
                tabX += tw;
            }
        }
        return false;
    }

    /**
     * Bounds are half-open, so a point exactly on the right or bottom edge, such as mx equal to x
     * + w, counts as outside.
     */
    private static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
}
