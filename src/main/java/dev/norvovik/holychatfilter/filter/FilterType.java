/*
 * The four kinds of filter a FilterData record can name.
 */
package dev.norvovik.holychatfilter.filter;

public enum FilterType {
    ALL,
    PREFIX,
    REGEX,
    CONTAINS
}
