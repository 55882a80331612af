package unnamed;

/**
 * The favourite DAO's stores, which SwitchedFunction's write kinds (2-4) use; WatchSync extends it:
 * b is its favourites insert, c its watched-items insert, d its watch-history upsert.
 */
public abstract class WatchStores {
    public Store b;
    public Store c;
    public CombinedStore d;
}
