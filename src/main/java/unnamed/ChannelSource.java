/*
 * Wraps one FavoriteDao in a final field, set once at construction.
 */
package unnamed;

/** The favourites side of the item lists: the favourite DAO the movie and series sources read. */
public final class ChannelSource {
    public final FavoriteDao favorites;

    public ChannelSource(FavoriteDao favorites) {
        this.favorites = favorites;
    }
}
