package dev.norvovik.holychatfilter.api;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;

/**
 * Represents a single chat tab within a tab group.
 *
 * @see ITabGroup
 */
public interface IChatTab {

  /** Returns the unique identifier for this tab. */
  UUID getId();

  /** Returns the display name of this tab. */
  String getName();

  /** Returns the message filter applied to this tab. */
  IMessageFilter getFilter();

  /** Returns an unmodifiable view of the messages stored in this tab. */
  List<class_2561> getMessages();

  /** Returns true if this is the special "All" tab that shows every message. */
  boolean isAllTab();
}
