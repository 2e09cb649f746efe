/*
 * Matches when the case-insensitive pattern occurs anywhere in the message's plain string, because
 * find is used rather than a full match; for example, "spam" matches "No SPAM here".
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import java.util.regex.Pattern;

import net.minecraft.class_2561;

public final class RegexFilter implements IMessageFilter {
    private final Pattern pattern;

    public RegexFilter(String regex) {
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }
    public String getPattern() { return pattern.pattern(); }

    @Override
    public boolean matches(class_2561 message) {
        return pattern.matcher(message.getString()).find();
    }
}
