/*
 * Matches messages whose plain string form starts with the given prefix, case-sensitively, so an
 * empty prefix matches every message.
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import net.minecraft.class_2561;

public final class PrefixFilter implements IMessageFilter {
    private final String prefix;

    public PrefixFilter(String prefix) { this.prefix = prefix; }
    public String getPrefix() { return prefix; }

    @Override
    public boolean matches(class_2561 message) {
        return message.getString().startsWith(prefix);
    }
}
