/*
 * Holds the three entity adapters as public fields that subclasses assign and callers write
 * through: two inserts and one upsert.
 */
package unnamed;

/**
 * The favourite DAO's stores, which SwitchedFunction's write kinds (2-4) use; FavoriteDao extends it:
 * b is its favourites insert, c its watched-items insert, d its watch-history upsert.
 */
public abstract class WatchStores {
    public InsertAdapter b;
    public InsertAdapter c;
    public UpsertAdapter d;
}
