package dev.norvovik.holychatfilter.api;

import java.util.List;
import java.util.UUID;

/**
 * A group of chat tabs rendered as a single draggable UI window.
 *
 * @see IChatTab
 * @see ITabGroupManager
 */
public interface ITabGroup {

  /** Returns the group's unique identifier. */
  UUID getGroupId();

  /** Returns all tabs in this group as an unmodifiable view. */
  List<IChatTab> getTabs();

  /** Returns the currently active (displayed) tab. */
  IChatTab getActiveTab();

  /** Sets which tab is currently displayed. */
  void setActiveTab(UUID tabId);

  /** Adds a tab to this group. If no tab is currently active, sets it as active. */
  void addTab(IChatTabMutable tab);

  /** Removes a tab by its UUID. If the active tab is removed, picks the first remaining tab. */
  void removeTab(UUID tabId);

  /** Returns the X pixel coordinate of the group window's top-left corner. */
  int getX();

  /** Returns the Y pixel coordinate of the group window's top-left corner. */
  int getY();

  /** Sets the pixel position of the group window's top-left corner. */
  void setPosition(int x, int y);

  /**
   * Merges another group's tabs into this group. The source group is NOT
   * automatically removed — the manager handles that.
   */
  void mergeWith(ITabGroup other);
}
