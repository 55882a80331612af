/*
 * Tells Room how to create, drop and open AppDatabase at schema version 4. Every table definition
 * lives in one ordered map, which createAllTables and dropAllTables walk and from which the
 * identity hash is computed. Each open starts the database's invalidation tracker on that
 * connection, while the creation and migration hooks do nothing.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The schema of AppDatabase: one CREATE TABLE per table the invalidation tracker names, with the
 * columns the queries read and write. Enum columns hold the names the DAOs' converters write.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {

    /**
     * Room compares this number with the version stored in the database file to decide whether
     * migrations run.
     */
    public static final int VERSION = 4;

    /** Table name to its CREATE statement; the migrations create their tables from here. */
    public static final Map<String, String> tables = new LinkedHashMap<>();

    static {
        // The composite key of type and categoryId lets each content type reuse a category id;
        // type holds an enum name as text.
        tables.put("categories", "CREATE TABLE IF NOT EXISTS `categories` (`type` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`type`, `categoryId`))");
        // hasArchive is stored as INTEGER, since SQLite has no boolean type. nameNormalized and
        // nameSortKey are NOT NULL, so every insert must fill them.
        tables.put("live_channels", "CREATE TABLE IF NOT EXISTS `live_channels` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameNormalized` TEXT NOT NULL, `iconUrl` TEXT, `categoryId` TEXT, `epgChannelId` TEXT, `sortOrder` INTEGER NOT NULL, `nameSortKey` TEXT NOT NULL, `hasArchive` INTEGER NOT NULL, `archiveDays` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
        tables.put("movies", "CREATE TABLE IF NOT EXISTS `movies` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameNormalized` TEXT NOT NULL, `posterUrl` TEXT, `categoryId` TEXT, `rating` REAL, `plot` TEXT, `containerExtension` TEXT, `addedAtMillis` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `nameSortKey` TEXT NOT NULL, PRIMARY KEY(`streamId`))");
        tables.put("series", "CREATE TABLE IF NOT EXISTS `series` (`seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameNormalized` TEXT NOT NULL, `coverUrl` TEXT, `categoryId` TEXT, `rating` REAL, `plot` TEXT, `cast` TEXT, `releaseDate` TEXT, `lastModifiedMillis` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `nameSortKey` TEXT NOT NULL, PRIMARY KEY(`seriesId`))");
        // One row per item per category, so an item in several categories has several rows. The
        // key turns a repeated insert into a conflict instead of a duplicate.
        tables.put("category_items", "CREATE TABLE IF NOT EXISTS `category_items` (`type` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, PRIMARY KEY(`type`, `categoryId`, `itemId`))");
        tables.put("favorites", "CREATE TABLE IF NOT EXISTS `favorites` (`type` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `addedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`type`, `itemId`))");
        // parentId may be null. With the key on type and itemId there is one row per item, so
        // saving a new position must replace or update that row.
        tables.put("watch_history", "CREATE TABLE IF NOT EXISTS `watch_history` (`type` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `parentId` INTEGER, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `watchedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`type`, `itemId`))");
        tables.put("refresh_records", "CREATE TABLE IF NOT EXISTS `refresh_records` (`type` TEXT NOT NULL, `refreshedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        tables.put("hidden_categories", "CREATE TABLE IF NOT EXISTS `hidden_categories` (`type` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `hiddenAtMillis` INTEGER NOT NULL, PRIMARY KEY(`type`, `categoryId`))");
        // Keeps its own name and iconUrl, so a hidden channel's details exist without its
        // live_channels row.
        tables.put("hidden_channels", "CREATE TABLE IF NOT EXISTS `hidden_channels` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT, `hiddenAtMillis` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
        tables.put("pinned_live_groups", "CREATE TABLE IF NOT EXISTS `pinned_live_groups` (`categoryId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        tables.put("sort_choices", "CREATE TABLE IF NOT EXISTS `sort_choices` (`listKey` TEXT NOT NULL, `sort` TEXT NOT NULL, PRIMARY KEY(`listKey`))");
        tables.put("live_watch_counts", "CREATE TABLE IF NOT EXISTS `live_watch_counts` (`streamId` INTEGER NOT NULL, `watchCount` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
        tables.put("watched_items", "CREATE TABLE IF NOT EXISTS `watched_items` (`type` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `parentId` INTEGER, `watchedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`type`, `itemId`))");
    }

    public final Database db;

    /**
     * Example: adding a column changes the CREATE text and so the hex hash. Swapping two puts
     * changes it too, because the map keeps insertion order and its toString follows that order.
     */
    public AppDatabaseOpenDelegate(Database db) {
        // The identity hash changes with the schema, so Room refuses a database of another shape
        // at the same version.
        super(VERSION, Integer.toHexString(tables.values().toString().hashCode()), "");
        this.db = db;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String sql : tables.values()) {
            // IF NOT EXISTS makes each statement a no-op for a table that is already present.
            SQLite.execSQL(connection, sql);
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String table : tables.keySet()) {
            // Only the tables named in the map are dropped; any other table in the file is left in
            // place.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open, including the first one after the tables are created.
        db.initTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        return new ValidationResult(true, null);
    }
}
