package unnamed;

/** A live group as its menu shows it: whether it is pinned and how its channels are sorted. */
public final class ChannelGroup {
    public final String categoryId;
    public final String name;
    public final boolean pinned;
    public final SortOrder sortOrder;

    public ChannelGroup(String categoryId, String name, boolean pinned, SortOrder sortOrder) {
        this.categoryId = categoryId;
        this.name = name;
        this.pinned = pinned;
        this.sortOrder = sortOrder;
    }
}
