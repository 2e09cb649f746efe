package dev.norvovik.holychatfilter.api;

import net.minecraft.class_2561;

/**
 * Mutable view of a chat tab — allows changing its filter and adding messages.
 * Used internally by the config and dispatch systems.
 */
public interface IChatTabMutable extends IChatTab {

  /** Changes the display name of this tab. */
  void setName(String name);

  /** Replaces the message filter. */
  void setFilter(IMessageFilter filter);

  /** Appends a message to this tab's buffer. */
  void addMessage(class_2561 message);

  /** Clears all messages from this tab. */
  void clearMessages();
}
