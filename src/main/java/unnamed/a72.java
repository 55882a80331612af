package unnamed;

/**
 * The favourite DAO as SwitchedFunction's write kinds (2-4) name it; FavoriteDao is it: b is its
 * favourites insert, c its watched-items insert, d its watch-history upsert.
 */
public abstract class a72 {
    public InsertAdapter b;
    public InsertAdapter c;
    public UpsertAdapter d;
}
