/*
 * Converts between FilterData records (a type plus a string value) and live IMessageFilter
 * objects. createComposite builds a filter from records, and toDataList turns a filter's
 * getComponents list back into records.
 */
package dev.norvovik.holychatfilter.filter;

import dev.norvovik.holychatfilter.api.IMessageFilter;

import java.util.List;
import java.util.stream.Collectors;

public final class FilterFactory {

    private FilterFactory() {}

    // ── Single filter ─────────────────────────────────────────────────────────

    public static IMessageFilter create(FilterType type, String value) {
        // The switch covers every FilterType constant, and the value is ignored for ALL. A REGEX
        // value that fails to compile throws PatternSyntaxException from here.
        return switch (type) {
            case ALL      -> PassAllFilter.INSTANCE;
            case PREFIX   -> new PrefixFilter(value);
            case REGEX    -> new RegexFilter(value);
            case CONTAINS -> new ContainsFilter(value);
        };
    }

    // ── Composite (OR logic) ──────────────────────────────────────────────────

    public static IMessageFilter createComposite(List<FilterData> list) {
        // An empty list means match everything. A single record skips the CompositeFilter wrapper:
        // for example, one CONTAINS "hi" record yields a bare ContainsFilter.
        if (list.isEmpty()) return PassAllFilter.INSTANCE;
        if (list.size() == 1) return create(list.get(0).type(), list.get(0).value());
        return new CompositeFilter(
                list.stream().map(d -> create(d.type(), d.value()))
                        .collect(Collectors.toList()));
    }

    // ── (De)serialisation ─────────────────────────────────────────────────────

    public static List<FilterData> toDataList(IMessageFilter filter) {
        return filter.getComponents().stream()
                .map(FilterFactory::singleToData)
                .collect(Collectors.toList());
    }

    private static FilterData singleToData(IMessageFilter f) {
        if (f instanceof PassAllFilter)  return new FilterData(FilterType.ALL,     "");
        if (f instanceof PrefixFilter p) return new FilterData(FilterType.PREFIX,  p.getPrefix());
        if (f instanceof RegexFilter r)  return new FilterData(FilterType.REGEX,   r.getPattern());
        if (f instanceof ContainsFilter c) return new FilterData(FilterType.CONTAINS, c.getKeyword());
        // unknown filter types fall back to ALL
        return new FilterData(FilterType.ALL, "");
    }

    /**
     * toDataList is evaluated twice. An empty result becomes ALL with an empty value; otherwise
     * only the first record is returned and any others are dropped.
     */
    public static FilterData toData(IMessageFilter filter) {
        return toDataList(filter).isEmpty()
                ? new FilterData(FilterType.ALL, "")
                : toDataList(filter).get(0);
    }

    public record FilterData(FilterType type, String value) {}
}
