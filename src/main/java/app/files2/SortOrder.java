/*
 * Six sort orders; their declaration order gives the ordinal that getSortedFiles switches on.
 */
package app.files2;

public enum SortOrder {
    NameAsc,
    NameDesc,
    Newest,
    Oldest,
    LargestFirst,
    SmallestFirst;

    // Enum constructor
    SortOrder() {}
}
