package dev.norvovik.holychatfilter.gui.widget;

import dev.norvovik.holychatfilter.config.TabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.event.RightClickTabHandler;
import dev.norvovik.holychatfilter.gui.drag.DragController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

/**
 * Manages all {@link TabGroupWidget} instances for the chat overlay.
 */
public final class ChatOverlayRenderer {

    private final TabGroupManager manager;
    private final DragController drag;         // used for group drag
    private final RightClickTabHandler rightClick;
    private final List<TabGroupWidget> widgets = new ArrayList<>();
    private NewGroupButton newGroupButton;
    private boolean groupDragging = false;      // true while dragging a group

    public ChatOverlayRenderer(TabGroupManager manager, DragController drag) {
        this.manager = manager;
        this.drag    = drag;
        this.rightClick = new RightClickTabHandler(manager);
        rebuild();
    }

    /**
     * Rebuild widget list from current tab groups.
     * Call this whenever groups are added or removed.
     */
    public void rebuild() {
        widgets.clear();
        for (TabGroup g : manager.getMutableGroups()) {
            // Each widget captures its group at construction, so widgets must be recreated
            // whenever the group list changes or a stale group keeps being drawn.
            widgets.add(new TabGroupWidget(g, drag, manager));
        }
        // The button is recreated along with the widgets so it always points at this renderer for
        // the rebuild after creating a group.
        newGroupButton = new NewGroupButton(manager, this);
    }

    /**
     * HUD pass — renders all groups without any input handling.
     */
    public void renderHud(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (TabGroupWidget w : widgets) {
            w.render(ctx, mouseX, mouseY, delta);
        }
    }

    /**
     * Screen pass — updates drags, renders all groups and the "+ Tab" button while the chat is open.
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Group drags only advance on the screen pass; the HUD pass never moves anything.
        if (groupDragging) {
            drag.onMouseMoved(mouseX, mouseY);
        }
        // Resize and tab-drag state is updated for every widget before any of them draws, so each
        // frame shows the latest geometry.
        for (TabGroupWidget w : widgets) {
            w.mouseMoved(mouseX, mouseY);
        }
        for (TabGroupWidget w : widgets) {
            w.render(ctx, mouseX, mouseY, delta);
        }
        class_310 mc = class_310.method_1551();
        // The button is only drawn while the chat screen is open, matching where clicks can reach
        // it.
        if (mc.field_1755 instanceof class_408) {
            newGroupButton.render(ctx, mc.method_22683().method_4486(),
                    mc.method_22683().method_4502());
        }
    }

    /**
     * Returns true if the click was consumed by an overlay widget.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        class_310 mc = class_310.method_1551();
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        // The button is tested first, so a click on it never reaches a group lying underneath.
        if (newGroupButton.mouseClicked(mx, my, button, sw, sh)) return true;

        // Right clicks go entirely to the tab handler and never reach the widgets' own click
        // logic.
        if (button == 1) {
            return rightClick.handle(mx, my, widgets, mc.field_1755);
        }

        // Widgets are tried in list order and the first one that consumes the click wins, so
        // overlapping groups resolve to the earliest.
        for (TabGroupWidget w : widgets) {
            if (w.mouseClicked(mx, my, button)) {
                // if we started a group drag, remember so we release it correctly
                if (button == 0 && drag.isDragging()) {
                    groupDragging = true;
                }
                return true;
            }
        }
        return false;
    }

    public void mouseReleased(double mx, double my) {
        // The shared drag is ended only if this renderer started it, keeping a release from ending
        // a drag begun elsewhere.
        if (groupDragging) {
            drag.endDrag((int) mx, (int) my);
            groupDragging = false;
        }
        // Every widget sees the release, not just the clicked one, so a resize or tab drag always
        // ends even when the pointer has left its group.
        for (TabGroupWidget w : widgets) {
            UUID detachedTab = w.mouseReleased(mx, my);
            if (detachedTab != null) {
                // The detached tab is placed 10 px right and down from the release point, e.g. a
                // release at (100, 50) puts it at (110, 60).
                manager.detachTab(w.getGroup().getGroupId(), detachedTab,
                        (int) mx + 10, (int) my + 10);
            }
        }
        // Detaching or dragging may change groups, so widgets are rebuilt on every release; this
        // also resets each widget's scroll offset.
        rebuild();
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        for (TabGroupWidget w : widgets) {
            if (w.mouseScrolled(mx, my, amount)) return true;
        }
        return false;
    }

    public List<TabGroupWidget> getWidgets() { return widgets; }
}
