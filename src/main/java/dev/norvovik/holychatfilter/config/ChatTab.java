package dev.norvovik.holychatfilter.config;

import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.api.IMessageFilter;
import dev.norvovik.holychatfilter.filter.PassAllFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;

/**
 * A single chat tab within a {@link TabGroup}.
 * Holds messages that match its {@link IMessageFilter}.
 * The special "All" tab has a nil UUID and uses {@link PassAllFilter}.
 */
public final class ChatTab implements IChatTabMutable {

  private final UUID id;
  private final boolean allTab;
  private String name;
  private IMessageFilter filter;
  private final List<class_2561> messages = new ArrayList<>();

  /**
   * Creates a new regular tab with a generated UUID.
   */
  public ChatTab(String name, IMessageFilter filter) {
    // Each call gets a new random UUID and is never an "All" tab.
    this(UUID.randomUUID(), name, filter, false);
  }

  /**
   * Creates a tab with an explicit id and allTab flag. Use for deserialization.
   */
  public ChatTab(UUID id, String name, IMessageFilter filter, boolean allTab) {
    this.id = id;
    this.name = name;
    this.filter = filter;
    this.allTab = allTab;
  }

  /**
   * Creates the special "All" tab. Always exists in the allGroup.
   */
  public static ChatTab createAllTab() {
    // The nil UUID marks this tab. The serializer uses it to find the "All" group and leave it out
    // of the user groups.
    return new ChatTab(new UUID(0L, 0L), "All", PassAllFilter.INSTANCE, true);
  }

  @Override
  public UUID getId() { return this.id; }

  @Override
  public String getName() { return this.name; }

  @Override
  public IMessageFilter getFilter() { return this.filter; }

  @Override
  public boolean isAllTab() { return this.allTab; }

  @Override
  public List<class_2561> getMessages() {
    // This is a read-only view of the live list, so later messages still appear in it.
    return Collections.unmodifiableList(this.messages);
  }

  @Override
  public void setName(String name) { this.name = name; }

  @Override
  public void setFilter(IMessageFilter newFilter) { this.filter = newFilter; }

  @Override
  public void addMessage(class_2561 message) {
    this.messages.add(message);
    // The buffer holds at most 500 messages. When a message is added past that limit, the oldest
    // one is dropped, so the list stays at 500.
    if (this.messages.size() > 500) {
      this.messages.remove(0);
    }
  }

  @Override
  public void clearMessages() { this.messages.clear(); }
}
