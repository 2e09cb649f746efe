/*
 * Checks each filter type on single messages, the OR composite, and that FilterFactory turns a
 * composite back into the rows it was made from.
 */
package dev.norvovik.holychatfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.norvovik.holychatfilter.api.IMessageFilter;
import dev.norvovik.holychatfilter.filter.FilterFactory;
import dev.norvovik.holychatfilter.filter.FilterFactory.FilterData;
import dev.norvovik.holychatfilter.filter.FilterType;
import dev.norvovik.holychatfilter.filter.PassAllFilter;

import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class FilterTest {

    /**
     * Builds one filter from the type and value and tries it on a message made from the given
     * string.
     */
    private static boolean accepts(FilterType type, String value, String message) {
        return FilterFactory.create(type, value).matches(class_2561.method_43470(message));
    }

    @Test
    void eachTypeMatchesAsItsNameSays() {
        assertTrue(accepts(FilterType.ALL, "", "anything"));
        // PREFIX is case-sensitive and only matches at the start; CONTAINS is case-sensitive too.
        assertTrue(accepts(FilterType.PREFIX, "[Guild]", "[Guild] hi"));
        assertFalse(accepts(FilterType.PREFIX, "[Guild]", "[guild] hi"));
        assertFalse(accepts(FilterType.PREFIX, "[Guild]", "hi [Guild]"));
        // REGEX ignores case and may match anywhere, as "sells? \d+" finds SELLS 64 inside the
        // message, but ^ still pins the pattern to the start.
        assertTrue(accepts(FilterType.REGEX, "sells? \\d+", "Bob SELLS 64 iron"));
        assertFalse(accepts(FilterType.REGEX, "^sells", "Bob sells"));
        assertTrue(accepts(FilterType.CONTAINS, "diamond", "got a diamond sword"));
        assertFalse(accepts(FilterType.CONTAINS, "diamond", "got a Diamond sword"));
    }

    @Test
    void compositeMatchesWhenAnyRowMatches() {
        // Rows combine by OR: one matching row is enough, and the message is rejected only when no
        // row matches.
        IMessageFilter or = FilterFactory.createComposite(List.of(
                new FilterData(FilterType.PREFIX, "[T]"), new FilterData(FilterType.CONTAINS, "wts")));
        assertTrue(or.matches(class_2561.method_43470("[T] hello")));
        assertTrue(or.matches(class_2561.method_43470("bob: wts iron")));
        assertFalse(or.matches(class_2561.method_43470("bob: hello")));
    }

    @Test
    void dataListRoundTrips() {
        List<FilterData> rows = List.of(new FilterData(FilterType.PREFIX, "[T]"),
                new FilterData(FilterType.REGEX, "a+b"), new FilterData(FilterType.CONTAINS, "x"));
        // Three rows and one row both read back unchanged and in order; an empty row list yields
        // the shared PassAllFilter, which reads back as a single ALL row with an empty value.
        assertEquals(rows, FilterFactory.toDataList(FilterFactory.createComposite(rows)));
        List<FilterData> single = List.of(new FilterData(FilterType.CONTAINS, "x"));
        assertEquals(single, FilterFactory.toDataList(FilterFactory.createComposite(single)));
        assertSame(PassAllFilter.INSTANCE, FilterFactory.createComposite(List.of()));
        assertEquals(List.of(new FilterData(FilterType.ALL, "")),
                FilterFactory.toDataList(FilterFactory.createComposite(List.of())));
    }
}
