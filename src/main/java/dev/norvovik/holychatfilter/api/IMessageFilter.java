package dev.norvovik.holychatfilter.api;

import java.util.List;

import net.minecraft.class_2561;

/**
 * Filters chat messages. Each implementation decides whether a given message
 * should be displayed in a particular {@link IChatTab}.
 */
public interface IMessageFilter {

  /**
   * Tests whether this filter accepts the given message.
   *
   * @param message the chat message to test
   * @return true if the message should be shown in this tab
   */
  boolean matches(class_2561 message);

  /**
   * Returns the filters this filter is made of. By default a filter
   * returns a list containing only itself.
   */
  default List<IMessageFilter> getComponents() {
    // A plain filter counts as a single component, so callers can treat simple and composite
    // filters the same way.
    return List.of(this);
  }
}
