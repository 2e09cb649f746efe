/*
 * A single shared filter that accepts every message; FilterFactory returns it for ALL and for an
 * empty record list.
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import net.minecraft.class_2561;

/**
 * Passes every message through.
 */
public final class PassAllFilter implements IMessageFilter {
    public static final PassAllFilter INSTANCE = new PassAllFilter();
    private PassAllFilter() {}
    @Override public boolean matches(class_2561 message) { return true; }
}
