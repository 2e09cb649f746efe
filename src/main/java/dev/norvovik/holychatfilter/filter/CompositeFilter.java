/*
 * Combines filters with OR logic: a message matches as soon as any held filter matches, checked in
 * list order, and an empty list matches nothing.
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import java.util.List;

import net.minecraft.class_2561;

/** OR-logic composite: matches if ANY component filter matches. */
public final class CompositeFilter implements IMessageFilter {

    private final List<IMessageFilter> filters;

    public CompositeFilter(List<IMessageFilter> filters) {
        // List.copyOf gives an unmodifiable copy, so getComponents can hand it out directly.
        this.filters = List.copyOf(filters);
    }

    @Override
    public boolean matches(class_2561 message) {
        return filters.stream().anyMatch(f -> f.matches(message));
    }

    @Override
    public List<IMessageFilter> getComponents() { return filters; }
}
