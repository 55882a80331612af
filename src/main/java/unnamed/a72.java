package unnamed;

/**
 * FavoriteDao's base: the adapters SwitchedFunction's write kinds (2-4) use. b is the favourites
 * insert, c the watched-items insert, d the watch-history upsert.
 */
public abstract class a72 {
    public InsertAdapter b;
    public InsertAdapter c;
    public UpsertAdapter d;
}
