package dev.norvovik.holychatfilter.config;

import dev.norvovik.holychatfilter.api.IChatTab;
import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.api.ITabGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A group of chat tabs rendered as a single draggable UI window.
 * Tracks tab order, active tab, and position on screen.
 */
public final class TabGroup implements ITabGroup {

  public static final int MIN_W = 120;
  public static final int MIN_H = 50;

  private final UUID groupId;
  private final List<IChatTabMutable> tabs = new ArrayList<>();
  private UUID activeTabId;
  private int x;
  private int y;
  private int width;
  private int height;

  public TabGroup(int x, int y) {
    this(x, y, 220, 90);
  }

  public TabGroup(int x, int y, int width, int height) {
    // Group ids are new on every construction and are not saved, so they change after each load.
    this.groupId = UUID.randomUUID();
    this.x = x;
    this.y = y;
    // Same clamp as setSize: a width of 80 becomes 120 and a height of 30 becomes 50.
    this.width = Math.max(MIN_W, width);
    this.height = Math.max(MIN_H, height);
  }

  public UUID getGroupId() { return this.groupId; }

  /** Returns all tabs in this group as an unmodifiable view. */
  public List<IChatTab> getTabs() {
    return Collections.unmodifiableList(tabs);
  }

  /** Returns the currently active tab, or first tab if none set. */
  public IChatTab getActiveTab() {
    // If activeTabId matches no tab, the first tab is returned; for an empty group the result is
    // null.
    return tabs.stream()
        .filter(t -> t.getId().equals(activeTabId))
        .findFirst()
        .orElseGet(() -> tabs.isEmpty() ? null : tabs.get(0));
  }

  public void setActiveTab(UUID tabId) { this.activeTabId = tabId; }

  public void addTab(IChatTabMutable tab) {
    tabs.add(tab);
    // Only the first tab added becomes active; later additions keep the current selection.
    if (activeTabId == null) activeTabId = tab.getId();
  }

  public void removeTab(UUID tabId) {
    tabs.removeIf(t -> t.getId().equals(tabId));
    // Removing an inactive tab leaves the selection as it was.
    if (tabId.equals(activeTabId)) {
      activeTabId = tabs.isEmpty() ? null : tabs.get(0).getId();
    }
  }

  public int getX() { return x; }
  public int getY() { return y; }
  public void setPosition(int x, int y) { this.x = x; this.y = y; }

  /** Merges another group's tabs into this one. Source is removed by the caller. */
  public void mergeWith(ITabGroup other) {
    for (IChatTab t : other.getTabs()) {
      // Only mutable tabs are copied. The other group keeps its own tabs too, so both groups refer
      // to the same tab objects until the caller removes that group.
      if (t instanceof IChatTabMutable m) addTab(m);
    }
  }

  /** Returns the width of this group's window. */
  public int getWidth() { return width; }

  /** Returns the height of this group's window. */
  public int getHeight() { return height; }

  /** Sets the size of this group's window. Clamped to minimum dimensions. */
  public void setSize(int w, int h) {
    this.width = Math.max(MIN_W, w);
    this.height = Math.max(MIN_H, h);
  }

  /** Returns the live, modifiable list of tabs. */
  public List<IChatTabMutable> getMutableTabs() {
    return tabs;
  }
}
