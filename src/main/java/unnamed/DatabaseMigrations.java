package unnamed;

import static unnamed.AppDatabaseOpenDelegate.tables;

/**
 * The manual migrations of AppDatabase. Version 1 held the catalog, favourites, history, refresh
 * records and hiding; each later version added the tables of one feature.
 */
public final class DatabaseMigrations {

    // Pinned live groups.
    public static final SchemaMigration first = new SchemaMigration(1, 2, tables.get("pinned_live_groups"));

    // Per-list sort choices, with the watch counts the most-watched sort reads.
    public static final SchemaMigration second = new SchemaMigration(2, 3, tables.get("sort_choices"), tables.get("live_watch_counts"));

    // Watched marks of movies and episodes.
    public static final SchemaMigration third = new SchemaMigration(3, 4, tables.get("watched_items"));
}
