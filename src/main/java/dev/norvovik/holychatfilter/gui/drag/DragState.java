/*
 * Holds the dragged group and the cursor's offset from its origin at grab time, so the group moves
 * without jumping.
 */
package dev.norvovik.holychatfilter.gui.drag;

import dev.norvovik.holychatfilter.config.TabGroup;

public final class DragState {
    public final TabGroup group;
    public final int mouseOffsetX;
    public final int mouseOffsetY;

    public DragState(TabGroup group, int mouseOffsetX, int mouseOffsetY) {
        this.group        = group;
        this.mouseOffsetX = mouseOffsetX;
        this.mouseOffsetY = mouseOffsetY;
    }
}
