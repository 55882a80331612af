/*
 * One adapter class covers many tables: kind, set once at construction, picks both the SQL
 * createQuery returns and the bind branch that fills its placeholders, so the two switches must
 * agree column for column. Room's EntityInsertAdapter prepares the statement from createQuery and
 * calls bind once per entity; j0 and i0 only pass a single entity or a list to its insert.
 * Nullable columns go through the text, integer and real helpers, which bind SQL NULL for a null
 * value.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Room's insert adapters of the two DAOs, one per kind: 0-9 for the channel DAO's tables, 10-12
 * for the favourite DAO's. Kinds built with the DAO write an enum column through its converter.
 * Kinds 0, 9 and 12 are the insert halves of upserts, so they keep a plain INSERT whose conflict
 * lets the upsert fall back to an update.
 */
public final class InsertAdapter extends EntityInsertAdapter<Object> {

    /**
     * Kinds above 11, and negative ones, take the default branch of both switches, so they write
     * HistoryEntry rows into watch_history.
     */
    public final byte kind;

    public InsertAdapter(byte kind) {
        this.kind = kind;
    }

    public InsertAdapter(Object dao, byte kind) {
        this.kind = kind;
    }

    /** Inserts one entity. */
    public void j0(SQLiteConnection connection, Object entity) {
        insert(connection, entity);
    }

    /** Inserts a list. */
    public void i0(SQLiteConnection connection, List<?> entities) {
        // bind casts each element to the class its kind expects, so a list holding another class
        // throws ClassCastException when that element is reached.
        insert(connection, (Iterable<Object>) entities);
    }

    @Override
    protected String createQuery() {
        // INSERT OR REPLACE lets a row that collides with an existing key replace it; the plain
        // INSERT kinds fail on such a collision instead.
        switch (kind) {
            case 0: return "INSERT INTO `hidden_categories` (`type`,`categoryId`,`name`,`hiddenAtMillis`) VALUES (?,?,?,?)";
            case 1: return "INSERT OR REPLACE INTO `categories` (`type`,`categoryId`,`name`,`sortOrder`) VALUES (?,?,?,?)";
            case 2: return "INSERT OR REPLACE INTO `live_channels` (`streamId`,`name`,`nameNormalized`,`iconUrl`,`categoryId`,`epgChannelId`,`sortOrder`,`nameSortKey`,`hasArchive`,`archiveDays`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 3: return "INSERT OR REPLACE INTO `movies` (`streamId`,`name`,`nameNormalized`,`posterUrl`,`categoryId`,`rating`,`plot`,`containerExtension`,`addedAtMillis`,`sortOrder`,`nameSortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 4: return "INSERT OR REPLACE INTO `category_items` (`type`,`categoryId`,`itemId`) VALUES (?,?,?)";
            case 5: return "INSERT OR REPLACE INTO `pinned_live_groups` (`categoryId`,`position`) VALUES (?,?)";
            case 6: return "INSERT OR REPLACE INTO `series` (`seriesId`,`name`,`nameNormalized`,`coverUrl`,`categoryId`,`rating`,`plot`,`cast`,`releaseDate`,`lastModifiedMillis`,`sortOrder`,`nameSortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7: return "INSERT OR REPLACE INTO `hidden_channels` (`streamId`,`name`,`iconUrl`,`hiddenAtMillis`) VALUES (?,?,?,?)";
            case 8: return "INSERT OR REPLACE INTO `refresh_records` (`type`,`refreshedAtMillis`) VALUES (?,?)";
            case 9: return "INSERT INTO `sort_choices` (`listKey`,`sort`) VALUES (?,?)";
            case 10: return "INSERT OR REPLACE INTO `favorites` (`type`,`itemId`,`addedAtMillis`) VALUES (?,?,?)";
            case 11: return "INSERT OR REPLACE INTO `watched_items` (`type`,`itemId`,`parentId`,`watchedAtMillis`) VALUES (?,?,?,?)";
            default: return "INSERT INTO `watch_history` (`type`,`itemId`,`parentId`,`positionMs`,`durationMs`,`watchedAtMillis`) VALUES (?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SQLiteStatement s, Object entity) {
        // Cases select by value, so case 6 coming before case 5 changes nothing.
        switch (kind) {
            case 0: {
                HiddenCategory e = (HiddenCategory) entity;
                // Kinds 0, 1, 4 and 8 write their type column through ChannelDao.contentTypeToKey,
                // while kinds 10 to 12 use FavoriteDao.typeToString, so each table keeps its own
                // DAO's format.
                s.bindText(1, ChannelDao.contentTypeToKey(e.type));
                // categoryId and name are bound with bindText directly rather than through text,
                // so these columns get no NULL handling.
                s.bindText(2, e.categoryId);
                s.bindText(3, e.name);
                s.bindLong(4, e.hiddenAtMillis);
                return;
            }
            case 1: {
                Category e = (Category) entity;
                s.bindText(1, ChannelDao.contentTypeToKey(e.type));
                s.bindText(2, e.categoryId);
                s.bindText(3, e.name);
                s.bindLong(4, e.sortOrder);
                return;
            }
            case 2: {
                LiveChannel e = (LiveChannel) entity;
                s.bindLong(1, e.streamId);
                s.bindText(2, e.name);
                s.bindText(3, e.nameNormalized);
                // iconUrl, categoryId and epgChannelId may be null and then become SQL NULL; name,
                // nameNormalized and nameSortKey are always bound as text.
                text(s, 4, e.iconUrl);
                text(s, 5, e.categoryId);
                text(s, 6, e.epgChannelId);
                s.bindLong(7, e.sortOrder);
                s.bindText(8, e.nameSortKey);
                // SQLite has no boolean type, so hasArchive is stored as 1 for true and 0 for
                // false.
                s.bindLong(9, e.hasArchive ? 1 : 0);
                s.bindLong(10, e.archiveDays);
                return;
            }
            case 3: {
                MovieEntity e = (MovieEntity) entity;
                s.bindLong(1, e.streamId);
                s.bindText(2, e.name);
                s.bindText(3, e.nameNormalized);
                text(s, 4, e.posterUrl);
                text(s, 5, e.categoryId);
                // A null rating becomes SQL NULL, not 0.0, so an unrated movie stays apart from
                // one rated 0.
                real(s, 6, e.rating);
                text(s, 7, e.plot);
                text(s, 8, e.containerExtension);
                s.bindLong(9, e.addedAtMillis);
                s.bindLong(10, e.sortOrder);
                s.bindText(11, e.nameSortKey);
                return;
            }
            case 4: {
                CategoryLink e = (CategoryLink) entity;
                s.bindText(1, ChannelDao.contentTypeToKey(e.type));
                s.bindText(2, e.categoryId);
                s.bindLong(3, e.itemId);
                return;
            }
            case 6: {
                SeriesEntity e = (SeriesEntity) entity;
                s.bindLong(1, e.seriesId);
                s.bindText(2, e.name);
                s.bindText(3, e.nameNormalized);
                text(s, 4, e.coverUrl);
                text(s, 5, e.categoryId);
                real(s, 6, e.rating);
                text(s, 7, e.plot);
                text(s, 8, e.cast);
                text(s, 9, e.releaseDate);
                s.bindLong(10, e.lastModifiedMillis);
                s.bindLong(11, e.sortOrder);
                s.bindText(12, e.nameSortKey);
                return;
            }
            case 5: {
                PinnedLiveGroup e = (PinnedLiveGroup) entity;
                s.bindText(1, e.categoryId);
                s.bindLong(2, e.position);
                return;
            }
            case 7: {
                HiddenChannel e = (HiddenChannel) entity;
                s.bindLong(1, e.streamId);
                s.bindText(2, e.name);
                text(s, 3, e.iconUrl);
                s.bindLong(4, e.hiddenAtMillis);
                return;
            }
            case 8: {
                RefreshRecord e = (RefreshRecord) entity;
                s.bindText(1, ChannelDao.contentTypeToKey(e.type));
                s.bindLong(2, e.refreshedAt);
                return;
            }
            case 9: {
                SortChoice e = (SortChoice) entity;
                s.bindText(1, e.listKey);
                s.bindText(2, e.sort);
                return;
            }
            case 10: {
                ItemMark e = (ItemMark) entity;
                // typeToString writes the constant's name, so ContentType.MOVIE is stored as
                // "MOVIE" and typeFromString reads it back.
                s.bindText(1, FavoriteDao.typeToString(e.type));
                s.bindLong(2, e.itemId);
                s.bindLong(3, e.addedAtMillis);
                return;
            }
            case 11: {
                WatchedItem e = (WatchedItem) entity;
                s.bindText(1, FavoriteDao.typeToString(e.type));
                s.bindLong(2, e.itemId);
                // A null parentId is stored as SQL NULL, and since NULL = ? is never true in SQL,
                // IdStatement's parentId deletes never remove such rows.
                integer(s, 3, e.parentId);
                s.bindLong(4, e.watchedAtMillis);
                return;
            }
            // Every kind not matched above, 12 included, binds a HistoryEntry's six values to
            // match the default INSERT into watch_history.
            default: {
                HistoryEntry e = (HistoryEntry) entity;
                s.bindText(1, FavoriteDao.typeToString(e.type));
                s.bindLong(2, e.itemId);
                integer(s, 3, e.parentId);
                s.bindLong(4, e.positionMs);
                s.bindLong(5, e.durationMs);
                s.bindLong(6, e.watchedAtMillis);
            }
        }
    }

    /**
     * Indexes are 1-based like the statement's placeholders; a null value binds SQL NULL, anything
     * else binds the text.
     */
    static void text(SQLiteStatement s, int index, String value) {
        if (value == null) s.bindNull(index); else s.bindText(index, value);
    }

    /**
     * Takes a boxed Long so null can be passed; a non-null value is unboxed for bindLong.
     */
    static void integer(SQLiteStatement s, int index, Long value) {
        if (value == null) s.bindNull(index); else s.bindLong(index, value);
    }

    /**
     * Doubles follow the same rule: null stays NULL rather than turning into 0.0.
     */
    static void real(SQLiteStatement s, int index, Double value) {
        if (value == null) s.bindNull(index); else s.bindDouble(index, value);
    }
}
