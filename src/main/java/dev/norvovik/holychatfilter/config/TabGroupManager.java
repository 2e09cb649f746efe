package dev.norvovik.holychatfilter.config;

import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.api.ITabGroup;
import dev.norvovik.holychatfilter.api.ITabGroupManager;
import dev.norvovik.holychatfilter.filter.PassAllFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages all tab groups and handles message dispatching.
 * The special "All" group is always present.
 *
 * <p>Dispatch logic: iterate all groups, for each tab whose filter matches,
 * add the message to its internal buffer.
 */
public final class TabGroupManager implements ITabGroupManager {

  private static final Logger LOGGER = LoggerFactory.getLogger("HolyChatFilter");

  private final List<TabGroup> groups;
  private final TabGroup allGroup;
  private final TabConfigSerializer serializer;

  public TabGroupManager(TabConfigSerializer serializer) {
    this.groups = new ArrayList<>();
    this.serializer = serializer;
    // Always create the "All" group near the top-left corner
    this.allGroup = new TabGroup(4, 4);
    this.allGroup.addTab(ChatTab.createAllTab());
    this.groups.add(allGroup);
  }

  /** Returns all groups (including the allGroup). */
  public List<ITabGroup> getGroups() {
    return Collections.unmodifiableList(groups);
  }

  /** Creates a new group with one tab having the given name and returns it. */
  public ITabGroup createGroup(String firstTabName) {
    TabGroup g = new TabGroup(60, 60);
    g.addTab(new ChatTab(firstTabName, PassAllFilter.INSTANCE));
    this.groups.add(g);
    LOGGER.info("[HolyChatFilter] createGroup '{}', total={}", firstTabName, groups.size());
    return g;
  }

  /** Removes a group by its UUID. Does not remove the allGroup. */
  public void removeGroup(UUID groupId) {
    // The "All" group is never removed, even if its id is passed. The config is saved even when
    // nothing was removed.
    groups.removeIf(g -> !g.getGroupId().equals(allGroup.getGroupId()) && g.getGroupId().equals(groupId));
    save();
  }

  /**
   * Dispatches a chat message to all matching tabs.
   */
  public void dispatch(class_2561 message) {
    for (TabGroup g : groups) {
      for (IChatTabMutable tab : g.getMutableTabs()) {
        // A message goes to every matching tab in every group, so one message can be stored in
        // several tabs at once.
        if (tab.getFilter().matches(message)) {
          tab.addMessage(message);
        }
      }
    }
  }

  /**
   * Merges groupB into groupA. groupB is removed from the list.
   */
  public void mergeGroups(UUID groupAId, UUID groupBId) {
    TabGroup a = findGroup(groupAId);
    TabGroup b = findGroup(groupBId);
    // Merging a group into itself, the "All" group either way round, or using an unknown id, changes
    // nothing and does not save.
    if (a == null || b == null || a == b || a == allGroup || b == allGroup) return;
    a.mergeWith(b);
    groups.remove(b);
    save();
  }

  /**
   * Detaches a tab from its current group into a new group at the given position.
   * Does nothing if the group has only one tab.
   */
  public void detachTab(UUID fromGroupId, UUID tabId, int newX, int newY) {
    TabGroup src = findGroup(fromGroupId);
    // A group that has only one tab keeps it, so detaching never leaves an empty group behind.
    if (src == null || src.getMutableTabs().size() <= 1) return;
    IChatTabMutable tab = src.getMutableTabs().stream()
        .filter(t -> t.getId().equals(tabId)).findFirst().orElse(null);
    if (tab == null) return;
    src.removeTab(tabId);
    // The new group takes the source group's size, clamped to the minimum size.
    TabGroup ng = new TabGroup(newX, newY, src.getWidth(), src.getHeight());
    ng.addTab(tab);
    groups.add(ng);
    save();
  }

  // ---------- Persistence ----------

  public void save() {
    LOGGER.info("[HolyChatFilter] save() total groups={}", groups.size());
    // A copy of the list is passed, so the serializer works on a fixed list of groups.
    serializer.save(new ArrayList<>(groups));
  }

  public void load() {
    // Restore allGroup position/size from config
    int[] allPos = serializer.loadAllGroupPos();
    if (allPos != null) {
      allGroup.setPosition(allPos[0], allPos[1]);
      allGroup.setSize(allPos[2], allPos[3]);
      LOGGER.info("[HolyChatFilter] Restored allGroup pos={},{}", allPos[0], allPos[1]);
    }
    // Load user groups
    List<TabGroup> loaded = serializer.load();
    // The "All" group is put back first, so it always comes before the loaded groups.
    groups.clear();
    groups.add(allGroup);
    groups.addAll(loaded);
    LOGGER.info("[HolyChatFilter] After load: total groups={}", groups.size());
  }

  // ---------- Internal ----------

  public TabGroup getAllGroup() { return allGroup; }

  /** Returns the live mutable list of groups for GUI rendering. */
  public List<TabGroup> getMutableGroups() { return groups; }

  private TabGroup findGroup(UUID id) {
    return groups.stream().filter(g -> g.getGroupId().equals(id)).findFirst().orElse(null);
  }
}
