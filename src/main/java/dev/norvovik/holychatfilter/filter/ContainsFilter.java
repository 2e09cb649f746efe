/*
 * Matches a message whose plain string holds the fixed keyword anywhere; the keyword can be read
 * back through its getter.
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import net.minecraft.class_2561;

public final class ContainsFilter implements IMessageFilter {
    private final String keyword;

    public ContainsFilter(String keyword) { this.keyword = keyword; }
    public String getKeyword() { return keyword; }

    /**
     * An empty keyword matches every message, since every string contains the empty string.
     */
    @Override
    public boolean matches(class_2561 message) {
        // Case-sensitive search in the message's plain string, like PrefixFilter.
        return message.getString().contains(keyword);
    }
}
