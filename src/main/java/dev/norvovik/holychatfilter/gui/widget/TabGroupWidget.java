/*
 * Draws one tab group over the chat and handles its mouse input. With the chat screen open it
 * shows a header that starts a group drag through the shared DragController, a tab bar, a clipped
 * and scrollable list of the active tab's wrapped messages, and a resize handle; with it closed it
 * shows only the newest wrapped lines. Layout offsets are recomputed from the group's position and
 * size on every render, click and hover lookup, so drawing and hit testing must use the same
 * formulas. Resize and tab-drag state start in mouseClicked, follow the pointer in mouseMoved and
 * end in mouseReleased, which reports a tab dropped outside the group.
 */
package dev.norvovik.holychatfilter.gui.widget;

import dev.norvovik.holychatfilter.api.IChatTab;
import dev.norvovik.holychatfilter.config.TabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.gui.drag.DragController;
import dev.norvovik.holychatfilter.mixin.ChatScreenAccessor;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_408;
import net.minecraft.class_5481;

/**
 * Renders one {@link TabGroup} over the chat screen:
 *  - drag header at top
 *  - horizontal tab bar below the header
 *  - message list for the active tab
 *  - resize handle in the bottom-right corner
 */
public final class TabGroupWidget {

    public static final int TAB_H    = 10;   // height of the tab bar row
    public static final int HEADER_H = 10;   // height of the drag header
    private static final int RESIZE_SZ = 6;  // resize handle size in pixels
    private static final int SCROLLBAR_W = 4;
    private static final int LINE_H = 9;
    private static final int BG_FOCUSED = 0x90000000;
    private static final int TAB_BG_ACTIVE   = 0xCC000000;
    private static final int TAB_BG_INACTIVE = 0x88000000;
    /** Number of wrapped chat lines shown when the chat is closed (HUD-only mode). */
    private static final int HUD_LINES = 10;

    // ---- state ----
    private boolean resizing = false;
    /**
     * Pointer position and group size at the moment a resize starts; the new size is the original
     * size plus the pointer's travel since then.
     */
    private int resizeStartX, resizeStartY, resizeOrigW, resizeOrigH;

    // tab drag-to-detach
    private boolean tabDragging = false;
    private IChatTab draggedTab = null;
    /**
     * Current pointer position, where the ghost of the dragged tab is drawn.
     */
    private int tabDragX, tabDragY;

    /**
     * Zero shows the newest lines. Only renderMessages clamps it against the line count, so
     * scrolling can raise it past the maximum until the next focused render.
     */
    private int scrollOffset = 0;   // line offset from bottom
    private final TabGroup group;
    private final DragController drag;
    private final TabGroupManager manager;

    public TabGroupWidget(TabGroup group, DragController drag, TabGroupManager manager) {
        this.group   = group;
        this.drag    = drag;
        this.manager = manager;
    }

    // =========================================================================
    //  Rendering
    // =========================================================================

    /**
     * Renders the tab group.
     * <ul>
     *   <li><b>Chat open</b> — full widget with backgrounds, tabs, scrollbar.</li>
     *   <li><b>Chat closed</b> — auto-wrapped lines over a faint per-line background; no tabs.</li>
     * </ul>
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        class_310 mc = class_310.method_1551();
        // With the chat screen open the interactive layout is drawn; with any other screen or
        // none, the read-only HUD view is drawn.
        boolean chatOpen = mc.field_1755 instanceof class_408;
        class_327 tr = mc.field_1772;

        int x = group.getX(), y = group.getY();
        int w = group.getWidth(), h = group.getHeight();

        if (chatOpen) {
            renderFocused(ctx, tr, x, y, w, h, mouseX, mouseY);
        } else {
            renderUnfocused(ctx, tr, x, y, w, h);
        }
    }

    /**
     * Focused (chat screen open) — full widget: drag header, tab bar, dark background,
     * scrollbar, resize handle, tooltips, and drag-to-detach.
     */
    private void renderFocused(class_332 ctx, class_327 tr,
                               int x, int y, int w, int h, int mouseX, int mouseY) {
        // ---- drag header ----
        ctx.method_25294(x, y, x + w, y + HEADER_H, 0xCC1A1A2E);

        // ---- tab bar ----
        renderTabBar(ctx, tr, x, y + HEADER_H);

        // ---- message area ----
        int msgTop = y + HEADER_H + TAB_H;
        // The message area takes the height left after the header, the tab bar and the resize
        // strip; a 90-high group gives 90 - 10 - 10 - 6 = 64.
        int msgH   = h - HEADER_H - TAB_H - RESIZE_SZ;
        ctx.method_25294(x, msgTop, x + w, msgTop + msgH, BG_FOCUSED);
        // left edge border
        ctx.method_25294(x, msgTop, x + 1, msgTop + msgH, 0xFF333355);

        IChatTab active = group.getActiveTab();
        if (active != null) {
            renderMessages(ctx, tr, active, x, msgTop, w, msgH);
            // The tooltip style comes from the same layout the click handler uses, so hovering and
            // clicking resolve to the same piece of text.
            class_2583 hovered = getStyleAt(mouseX, mouseY, tr);
            if (hovered != null) {
                renderHoverTooltip(ctx, tr, hovered, mouseX, mouseY);
            }
        }

        // ---- resize handle ----
        renderResizeHandle(ctx, x, y, w, h);

        // ---- tab ghost while dragging ----
        if (tabDragging && draggedTab != null) {
            // The ghost is as wide as the tab's slot in the bar: the text width plus 5 px of
            // padding on each side.
            int tw = tr.method_1727(draggedTab.getName()) + 10;
            ctx.method_25294(tabDragX, tabDragY, tabDragX + tw, tabDragY + TAB_H, 0x88445577);
            ctx.method_51433(tr, draggedTab.getName(), tabDragX + 5, tabDragY + 2, 0xFFFFFF, false);
        }
    }

    /**
     * Unfocused (chat screen closed) — shows the last {@value #HUD_LINES} wrapped lines
     * of messages anchored to the bottom of the group, each over a faint background strip.
     * No tab bar, no scrollbar, no interaction.
     */
    private void renderUnfocused(class_332 ctx, class_327 tr, int x, int y, int w, int h) {
        IChatTab active = group.getActiveTab();
        if (active == null) return;
        List<class_2561> msgs = active.getMessages();
        if (msgs.isEmpty()) return;

        // This wrap width is w - 8, while the focused view uses w - 10, so line breaks can differ
        // between the two modes.
        int innerW = w - SCROLLBAR_W - 4;

        // Gather wrapped lines from the most recent messages, newest at bottom
        List<class_5481> allWrapped = new ArrayList<>();
        // Only the last 30 messages are wrapped; older messages are never consulted, even if these
        // yield fewer than HUD_LINES lines.
        int start = Math.max(0, msgs.size() - 30);   // cap wrapping work
        for (int i = start; i < msgs.size(); i++) {
            allWrapped.addAll(tr.method_1728(msgs.get(i), innerW));
        }

        int fromIdx = Math.max(0, allWrapped.size() - HUD_LINES);
        List<class_5481> visible = allWrapped.subList(fromIdx, allWrapped.size());
        if (visible.isEmpty()) return;

        // Anchor the last line at the bottom of the group, just above the resize-handle strip
        int baseY = y + h - RESIZE_SZ - LINE_H;

        // Draw from bottom-most entry upward so newest is at the bottom
        for (int i = visible.size() - 1; i >= 0; i--) {
            // Line i sits (size - 1 - i) rows above baseY; with 10 visible lines and baseY 100, i
            // = 0 lands at 100 - 81 = 19.
            int lineY = baseY - (visible.size() - 1 - i) * LINE_H;
            // Lines are drawn newest first, so once one would start above the group top, every
            // older one would too.
            if (lineY < y) break;   // clip above the widget top
            // The strip starts 1 px above the text, so each line sits slightly inside its own
            // background.
            ctx.method_25294(x, lineY - 1, x + w, lineY + LINE_H - 1, 0x33000000);
            ctx.method_51430(tr, visible.get(i), x + 2, lineY, 0xFFFFFF, false);
        }
    }

    private void renderTabBar(class_332 ctx, class_327 tr, int x, int tabY) {
        IChatTab active = group.getActiveTab();
        int tabX = x;
        for (IChatTab tab : group.getTabs()) {
            // The width formula must equal the one in mouseClicked so the clickable tab areas line
            // up with the drawn tabs.
            int tw = tr.method_1727(tab.getName()) + 10;
            // The active tab is found by identity with the object getActiveTab returns.
            boolean isActive = (tab == active);
            ctx.method_25294(tabX, tabY, tabX + tw, tabY + TAB_H, isActive ? TAB_BG_ACTIVE : TAB_BG_INACTIVE);
            ctx.method_51433(tr, tab.getName(), tabX + 5, tabY + 1,
                    isActive ? 0xFFFFFF : 0x888888, false);
            tabX += tw;
        }
    }

    private void renderMessages(class_332 ctx, class_327 tr, IChatTab tab,
                                int x, int msgTop, int w, int msgH) {
        // The wrap width leaves room for the scrollbar and padding, and must equal the width in
        // getStyleAt so that hovers and clicks map to the same lines.
        int innerW = w - SCROLLBAR_W - 6;
        // Visible rows come from the area height minus 4 px of padding, with a minimum of 1; msgH
        // 64 gives 60 / 9 = 6 rows.
        int maxLines = Math.max(1, (msgH - 4) / LINE_H);

        // Gather all wrapped lines
        List<class_5481> wrapped = new ArrayList<>();
        // Every message in the tab is re-wrapped on every frame.
        for (class_2561 msg : tab.getMessages()) {
            wrapped.addAll(tr.method_1728(msg, innerW));
        }
        int total = wrapped.size();
        if (total == 0) return;

        // Clamp scroll
        scrollOffset = class_3532.method_15340(scrollOffset, 0, Math.max(0, total - maxLines));

        int firstVisible = Math.max(0, total - maxLines - scrollOffset);
        int lastVisible  = Math.min(total, firstVisible + maxLines);

        // Scissor to text area
        ctx.method_44379(x + 1, msgTop + 2, x + w - SCROLLBAR_W - 2, msgTop + msgH - 2);
        // Lines are drawn downward from the first visible index, LINE_H px apart, inside the clip
        // region set just above.
        int lineY = msgTop + 2;
        for (int i = firstVisible; i < lastVisible; i++) {
            ctx.method_51430(tr, wrapped.get(i), x + 2, lineY, 0xFFFFFF, false);
            lineY += LINE_H;
        }
        // This closes the clip region, so the scrollbar below is drawn without clipping.
        ctx.method_44380();

        // Scrollbar
        if (total > maxLines) {
            int barX = x + w - SCROLLBAR_W - 1;
            int barTrack = msgH - 4;
            // Thumb height is proportional to the visible share of lines, with a minimum of 10 px:
            // a 60 px track showing 6 of 20 lines gives 18.
            int barH = Math.max(10, barTrack * maxLines / total);
            // Since total > maxLines here, maxScr is already positive; an offset equal to maxScr
            // puts the thumb at the top of the track.
            int maxScr = Math.max(1, total - maxLines);
            // Offset 0 shows the newest lines, so it puts the thumb at the bottom of the track.
            int barY = msgTop + 2 + (barTrack - barH) * (maxScr - scrollOffset) / maxScr;
            ctx.method_25294(barX, msgTop + 2, barX + SCROLLBAR_W, msgTop + msgH - 2, 0x22FFFFFF);
            ctx.method_25294(barX, barY, barX + SCROLLBAR_W, barY + barH, 0x99FFFFFF);
        }
    }

    /**
     * A text-type hover event takes precedence; only when it is absent or yields no text is a hint
     * built from the click event's action and value.
     */
    private void renderHoverTooltip(class_332 ctx, class_327 tr, class_2583 style, int mouseX, int mouseY) {
        class_2568 hover = style.method_10969();
        if (hover != null && hover.method_10892() == class_2568.class_5247.field_24342) {
            class_2561 hoverText = hover.method_10891(class_2568.class_5247.field_24342);
            if (hoverText != null) {
                ctx.method_51438(tr, hoverText, mouseX, mouseY);
                return;
            }
        }
        class_2558 click = style.method_10970();
        if (click != null) {
            // Actions other than the four listed give no hint and so no tooltip.
            String hint = switch (click.method_10845()) {
                case field_11749 -> "§7Open URL: §f" + click.method_10844();
                case field_11750 -> "§7Run: §f" + click.method_10844();
                case field_11745 -> "§7Suggest: §f" + click.method_10844();
                case field_21462 -> "§7Copy: §f" + click.method_10844();
                default -> null;
            };
            if (hint != null) {
                ctx.method_51438(tr, class_2561.method_43470(hint), mouseX, mouseY);
            }
        }
    }

    private void renderResizeHandle(class_332 ctx, int x, int y, int w, int h) {
        // The handle is the RESIZE_SZ square in the bottom-right corner, the same square that
        // mouseClicked tests; two 1 px strokes mark it.
        int rX = x + w - RESIZE_SZ;
        int rY = y + h - RESIZE_SZ;
        ctx.method_25294(rX, rY + 4, rX + RESIZE_SZ, rY + 5, 0xAAFFFFFF);
        ctx.method_25294(rX, rY + 2, rX + RESIZE_SZ, rY + 3, 0xAAFFFFFF);
    }

    // =========================================================================
    //  Input
    // =========================================================================

    /** @return true if the click was consumed by this widget. */
    public boolean mouseClicked(double mx, double my, int button) {
        int x = group.getX(), y = group.getY();
        int w = group.getWidth(), h = group.getHeight();
        class_327 tr = class_310.method_1551().field_1772;

        // resize handle
        if (inRect(mx, my, x + w - RESIZE_SZ, y + h - RESIZE_SZ, RESIZE_SZ, RESIZE_SZ)) {
            // A click with any button on the handle is consumed, but only the left button starts a
            // resize.
            if (button == 0) {
                resizing = true;
                resizeStartX = (int) mx; resizeStartY = (int) my;
                resizeOrigW  = w;        resizeOrigH  = h;
            }
            return true;
        }

        // drag header
        if (inRect(mx, my, x, y, w, HEADER_H)) {
            // The header only starts the group drag; the movement itself is run by DragController
            // through the overlay renderer.
            if (button == 0) drag.startDrag(group, (int) mx, (int) my);
            return true;
        }

        // tab bar
        int tabY = y + HEADER_H;
        int tabX = x;
        for (IChatTab tab : group.getTabs()) {
            // Same width formula as renderTabBar, so the clickable areas match the drawn tabs.
            int tw = tr.method_1727(tab.getName()) + 10;
            if (inRect(mx, my, tabX, tabY, tw, TAB_H)) {
                if (button == 0) {
                    group.setActiveTab(tab.getId());
                    // A lone tab is activated but never dragged, so a group's only tab cannot be
                    // detached.
                    if (group.getTabs().size() > 1) {
                        tabDragging = true;
                        draggedTab  = tab;
                        tabDragX    = (int) mx;
                        tabDragY    = (int) my;
                    }
                }
                return true;
            }
            tabX += tw;
        }

        // message area — link clicks
        int msgTop = tabY + TAB_H;
        // Same height formula as renderFocused and getStyleAt.
        int msgH   = h - HEADER_H - TAB_H - RESIZE_SZ;
        if (inRect(mx, my, x, msgTop, w, msgH)) {
            if (button == 0) {
                class_2583 style = getStyleAt(mx, my, tr);
                if (style != null) handleClickEvent(style);
            }
            // Clicks anywhere in the message area are consumed, including non-left buttons and
            // clicks on plain text.
            return true;
        }

        return false;
    }

    private void handleClickEvent(class_2583 style) {
        class_2558 ce = style.method_10970();
        if (ce == null) return;
        class_310 mc = class_310.method_1551();
        switch (ce.method_10845()) {
            case field_11749 -> {
                try {
                    // Only http and https URIs are opened; a value that does not parse as a URI is
                    // ignored.
                    URI uri = new URI(ce.method_10844());
                    String scheme = uri.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        class_156.method_668().method_673(uri);
                    }
                } catch (URISyntaxException ignored) {}
            }
            case field_11750 -> {
                if (mc.field_1724 != null) {
                    String cmd = ce.method_10844();
                    // Only a command, marked by a leading slash, is sent, without the slash; other
                    // text is never sent as the player's own chat message.
                    if (cmd.startsWith("/")) {
                        mc.field_1724.field_3944.method_45731(cmd.substring(1));
                    }
                    // Then the open screen is closed.
                    mc.method_1507(null);
                }
            }
            case field_11745 -> {
                // The suggest action applies only while the chat screen is open, and it replaces
                // the input field's text with the event value.
                if (mc.field_1755 instanceof class_408 chatScreen) {
                    class_342 field = ((ChatScreenAccessor) chatScreen).getChatField();
                    field.method_1852(ce.method_10844());
                    field.method_1872();
                }
            }
            case field_21462 -> mc.field_1774.method_1455(ce.method_10844());
            default -> {}
        }
    }

    /**
     * Rebuilds the same wrapped-line list and visible window as renderMessages, then turns the
     * pointer row into a line index and the pointer x into an offset within that line. It returns
     * null outside the message area.
     */
    private class_2583 getStyleAt(double mx, double my, class_327 tr) {
        IChatTab active = group.getActiveTab();
        if (active == null) return null;
        int x = group.getX(), y = group.getY();
        int w = group.getWidth(), h = group.getHeight();
        int msgTop = y + HEADER_H + TAB_H;
        int msgH   = h - HEADER_H - TAB_H - RESIZE_SZ;
        if (!inRect(mx, my, x, msgTop, w, msgH)) return null;

        int innerW   = w - SCROLLBAR_W - 6;
        int maxLines = Math.max(1, (msgH - 4) / LINE_H);
        List<class_5481> wrapped = new ArrayList<>();
        for (class_2561 msg : active.getMessages()) {
            wrapped.addAll(tr.method_1728(msg, innerW));
        }
        int total      = wrapped.size();
        int firstVisible = Math.max(0, total - maxLines - scrollOffset);
        // Rows are counted from the 2 px top padding, so my = msgTop + 22 gives row 2. The cast
        // truncates toward zero, so a pointer 1 px above the padding also gives row 0.
        int clickedLine  = (int) ((my - msgTop - 2) / LINE_H);
        int lineIdx = firstVisible + clickedLine;
        // Rejects rows below the visible window, such as empty space under a short message list.
        if (lineIdx < firstVisible || lineIdx >= Math.min(total, firstVisible + maxLines)) return null;
        if (lineIdx >= total) return null;
        int lineX = (int) mx - x - 2;
        // A pointer left of where the text starts matches no character.
        if (lineX < 0) return null;
        return tr.method_27527().method_30876(wrapped.get(lineIdx), lineX);
    }

    public void mouseMoved(double mx, double my) {
        if (resizing) {
            // The size follows the pointer's travel from the press point: dragging 30 px right on
            // a 220-wide group asks for 250. The result goes to setSize unchanged.
            int newW = resizeOrigW + ((int)mx - resizeStartX);
            int newH = resizeOrigH + ((int)my - resizeStartY);
            group.setSize(newW, newH);
        }
        if (tabDragging) {
            tabDragX = (int) mx;
            tabDragY = (int) my;
        }
    }

    /** @return the detached tab if a tab drag released outside the group; null otherwise. */
    public UUID mouseReleased(double mx, double my) {
        if (resizing) {
            resizing = false;
            // The new size is saved once, when the button is released, not on each move.
            manager.save();
        }
        if (tabDragging && draggedTab != null) {
            tabDragging = false;
            UUID tid = draggedTab.getId();
            draggedTab = null;
            // A drop inside the group's own bounds leaves the tab in place; only a drop outside
            // returns its id for detaching.
            if (!isInsideGroup(mx, my)) {
                return tid;
            }
        }
        return null;
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        // The whole group rectangle counts here, including the header and the tab bar.
        if (!inRect(mx, my, group.getX(), group.getY(), group.getWidth(), group.getHeight())) return false;
        // Each event moves exactly one line whatever its magnitude, and a positive amount scrolls
        // toward older lines.
        scrollOffset = Math.max(0, scrollOffset + (amount > 0 ? 1 : -1));
        return true;
    }

    // =========================================================================
    //  Helpers
    // =========================================================================

    public TabGroup getGroup() { return group; }

    private boolean isInsideGroup(double mx, double my) {
        return inRect(mx, my, group.getX(), group.getY(), group.getWidth(), group.getHeight());
    }

    /**
     * Half-open bounds: the right edge x + w and the bottom edge y + h count as outside.
     */
    public static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
}
