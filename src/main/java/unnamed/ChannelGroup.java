/*
 * An immutable value set once by the constructor: the key, display name, channel count, pinned
 * flag and sort order are public final fields with no checks.
 */
package unnamed;

/**
 * A live group as the group list and its menu show it (EntryListBuilder's items): the favourites
 * or one category, its name, channel count, whether it is pinned and how its channels are sorted.
 */
public final class ChannelGroup {
    public final ContentKey key;
    public final String name;
    public final int count;
    public final boolean pinned;
    public final SortOrder sortOrder;

    public ChannelGroup(ContentKey key, String name, int count, boolean pinned, SortOrder sortOrder) {
        this.key = key;
        this.name = name;
        this.count = count;
        this.pinned = pinned;
        this.sortOrder = sortOrder;
    }
}
