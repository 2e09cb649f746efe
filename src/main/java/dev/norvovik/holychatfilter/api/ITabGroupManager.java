package dev.norvovik.holychatfilter.api;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;

/**
 * Manages all tab groups and dispatches incoming chat messages to the
 * appropriate tabs based on their filters.
 *
 * @see ITabGroup
 * @see IChatTab
 */
public interface ITabGroupManager {

  /** Returns all groups (including the allGroup). */
  List<ITabGroup> getGroups();

  /** Creates a new group with one tab having the given name and returns it. */
  ITabGroup createGroup(String firstTabName);

  /** Removes a group by its UUID. Does not remove the allGroup. */
  void removeGroup(UUID groupId);

  /**
   * Dispatches a chat message to any tab whose filter matches.
   */
  void dispatch(class_2561 message);

  /**
   * Merges groupB into groupA. groupB is removed from the groups list.
   * All tabs from groupB are appended to groupA. The allGroup is never merged, either way round.
   */
  void mergeGroups(UUID groupAId, UUID groupBId);

  /** Persists the current group state to the config file. */
  void save();

  /** Loads groups from the config file, replacing current groups. */
  void load();
}
