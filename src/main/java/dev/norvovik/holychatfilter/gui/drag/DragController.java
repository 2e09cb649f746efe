/*
 * Moves a tab group with the mouse and, on release, merges it into the first other group whose
 * origin lies within 24 pixels. startDrag records the grab offset, onMouseMoved repositions the
 * group using that offset, and endDrag tries the merge, clears the drag and saves. The move and
 * end calls do nothing without a prior startDrag.
 */
package dev.norvovik.holychatfilter.gui.drag;

import dev.norvovik.holychatfilter.config.TabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;

import java.util.Optional;

public final class DragController {

    private static final int SNAP_DIST = 24;

    private final TabGroupManager manager;
    private DragState current;

    public DragController(TabGroupManager manager) {
        this.manager = manager;
    }

    public void startDrag(TabGroup group, int mouseX, int mouseY) {
        // The offset keeps the grab point under the cursor: grabbing a group at (100,50) with the
        // mouse at (110,58) stores (10,8).
        current = new DragState(group, mouseX - group.getX(), mouseY - group.getY());
    }

    public void onMouseMoved(int mouseX, int mouseY) {
        if (current == null) return;
        current.group.setPosition(mouseX - current.mouseOffsetX, mouseY - current.mouseOffsetY);
    }

    public void endDrag(int mouseX, int mouseY) {
        if (current == null) return;
        findSnapTarget(current.group)
                .ifPresent(target -> manager.mergeGroups(target.getGroupId(), current.group.getGroupId()));
        current = null;
        manager.save();
    }

    public boolean isDragging() { return current != null; }
    public DragState getCurrent() { return current; }

    private Optional<TabGroup> findSnapTarget(TabGroup dragged) {
        // Candidates are checked in the manager's list order, and distance is measured between the
        // two groups' origins.
        return manager.getMutableGroups().stream()
                .filter(g -> g != dragged)
                .filter(g -> dist(g, dragged) < SNAP_DIST)
                .findFirst();
    }

    private double dist(TabGroup a, TabGroup b) {
        int dx = a.getX() - b.getX(), dy = a.getY() - b.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }
}
