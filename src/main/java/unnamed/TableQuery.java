/*
 * Puts many unrelated callbacks behind one Invokable, where the kind byte fixed at construction
 * picks one switch branch in execute. Kinds 0 to 21 take a Database2, prepare one SQL statement
 * through compileStatement, step through its rows into row objects or a count, and close the
 * statement in a finally. Kinds 22 to 28 and the default act on other argument types. CountTask
 * uses kinds 1 to 3, CatalogWrite uses 5, 11 and 13, ClearTask uses 5, 11, 13, 17, 18 and 19, and
 * the ChannelDao constructor fixes kind 12. Every throwable leaves execute unchanged through
 * sneakyRethrow.
 */
package unnamed;

import java.util.ArrayList;

// One callable per kind: database queries and small callbacks, selected by the kind byte.
public final class TableQuery implements Invokable {

   /**
    * Selects the branch run by execute and is fixed at construction. Values 0 to 28 name a branch;
    * any other value goes to the default branch.
    */
   public final byte kind;

   // Always reads the refresh records.
   public TableQuery(ChannelDao repository) {
      // The repository argument is not stored. Kind 12 is the branch that reads refresh_records.
      this.kind = 12;
   }

   /**
    * Runs the branch chosen by kind. For kinds 0 to 21, db1 is the database; for the others it is
    * an object specific to the branch, and a wrong type fails with ClassCastException. Queries
    * return a list, empty when there are no rows. Counts return an Integer and deletes return the
    * unit value.
    */
   @Override
   public final Object execute(Object db1) {
      // Any throwable, checked or unchecked, leaves through sneakyRethrow.
      try {
         // Read into a local once; the field never changes after construction.
         byte kind = this.kind;
         // The delete and callback branches all return this same object as their result.
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         switch (kind) {
            case 0: {
               // db1 must be a Database2; any other connection type throws ClassCastException
               // here, and the catch below rethrows it unchanged.
               Database2 database = (Database2) db1;
               // Fails with NullPointerException when db1 is null, before any statement is
               // prepared.
               database.getClass();
               // A movie is hidden only when every category it belongs to is hidden. Example: a
               // movie in hidden category A and visible category B stays, a movie only in A is
               // dropped, and a movie with no category rows stays. Rows are sorted by rating,
               // highest first, then by sortOrder.
               SqlStatement stmt = database.compileStatement("SELECT streamId, name, posterUrl, categoryId FROM movies WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY rating DESC, sortOrder");

               // The finally closes the statement even when reading a row throws.
               try {
                  // A raw list of MovieItem; an empty table or a fully hidden catalog gives an
                  // empty list, never null.
                  ArrayList result = new ArrayList();

                  // step returns true while a row is ready and false once the rows run out, which
                  // ends the loop.
                  while (stmt.step()) {
                     // Columns follow the SELECT list, so index 0 is streamId and 1 is name;
                     // changing that list means changing these indexes.
                     long id = stmt.getLong(0);
                     String title = stmt.getString(1);
                     // Nullable columns are tested first, so a missing poster or category stays
                     // null.
                     String posterUrl = stmt.isNull(2) ? null : stmt.getString(2);
                     String categoryId = stmt.isNull(3) ? null : stmt.getString(3);
                     // The arguments go in the order they were read: id, name, poster, category.
                     MovieItem movie = new MovieItem(id, title, posterUrl, categoryId);
                     result.add(movie);
                  }

                  return result;
               }
               finally {
                  // Runs after the return value is fixed, so the list goes back with the statement
                  // already closed.
                  stmt.close();
               }
            }
            // Feeds CountTask's series pass, which writes a sort key for each row returned here.
            case 1: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Only series whose nameSortKey is empty are returned, capped by the bound LIMIT.
               SqlStatement stmt = database.compileStatement("SELECT seriesId AS id, name FROM series WHERE nameSortKey = '' LIMIT ?");

               // The bind and the loop sit inside the try, so the finally closes the statement
               // even if binding fails.
               try {
                  // Parameters are numbered from 1. This caps the result at 1000 rows.
                  stmt.bindLong(1, 1000L);
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     long id = stmt.getLong(0);
                     String title = stmt.getString(1);
                     IdNameItem item = new IdNameItem(id, title);
                     result.add(item);
                  }

                  // At most 1000 IdNameItem rows; CountTask uses their ids and names.
                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // CountTask's second pass, for movies, uses this branch.
            case 2: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Works like the series branch, but for movies.
               SqlStatement stmt = database.compileStatement("SELECT streamId AS id, name FROM movies WHERE nameSortKey = '' LIMIT ?");

               try {
                  stmt.bindLong(1, 1000L);
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     long id = stmt.getLong(0);
                     String title = stmt.getString(1);
                     IdNameItem item = new IdNameItem(id, title);
                     result.add(item);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // CountTask's third pass, for live channels, uses this branch.
            case 3: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Works like the series branch, but for live channels.
               SqlStatement stmt = database.compileStatement("SELECT streamId AS id, name FROM live_channels WHERE nameSortKey = '' LIMIT ?");

               try {
                  stmt.bindLong(1, 1000L);
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     long id = stmt.getLong(0);
                     String title = stmt.getString(1);
                     IdNameItem item = new IdNameItem(id, title);
                     result.add(item);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // Counts every live channel, hidden ones included, since the query has no filter.
            case 4: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("SELECT COUNT(*) FROM live_channels");

               int count;
               // The statement closes before the count is returned, whatever step does.
               try {
                  // COUNT(*) yields one row; the 0 covers a step that returns false. Casting to
                  // int truncates counts above Integer.MAX_VALUE.
                  count = stmt.step() ? (int) stmt.getLong(0) : 0;
               }
               finally {
                  stmt.close();
               }

               // Returned boxed as an Integer, since execute returns Object.
               return count;
            }
            // CatalogWrite uses this for the series index, and ClearTask uses it on logout.
            case 5: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM series");

               try {
                  // One step runs the delete; there is no row to read.
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // Gives CategoryRow objects; the LEFT JOIN keeps unpinned groups, with a null
            // position.
            case 6: {
               Database2 database = (Database2) db1;
               database.getClass();
               // "position IS NULL" puts pinned groups first, since false sorts before true.
               // Example: pinned positions 2 and 0 plus unpinned groups come out as position 0,
               // position 2, then the unpinned groups by sortOrder. Hidden LIVE categories are
               // left out.
               SqlStatement stmt = database.compileStatement("SELECT categories.categoryId AS categoryId, categories.name AS name, pinned_live_groups.position AS pinnedPosition\n        FROM categories\n        LEFT JOIN pinned_live_groups ON pinned_live_groups.categoryId = categories.categoryId\n        WHERE categories.type = 'LIVE'\n          AND categories.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        ORDER BY pinned_live_groups.position IS NULL, pinned_live_groups.position, categories.sortOrder");

               try {
                  // Example: with no pins at all, the rows come out in sortOrder alone, each with
                  // a null position.
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     String categoryId = stmt.getString(0);
                     String name = stmt.getString(1);
                     // A null position means the group is not pinned.
                     Integer pinnedPosition = stmt.isNull(2) ? null : Integer.valueOf((int) stmt.getLong(2));
                     CategoryRow categoryRow = new CategoryRow(categoryId, name, pinnedPosition);
                     result.add(categoryRow);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // Counts all series rows, as kind 4 does for live channels.
            case 7: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("SELECT COUNT(*) FROM series");

               int count;
               try {
                  count = stmt.step() ? (int) stmt.getLong(0) : 0;
               }
               finally {
                  stmt.close();
               }

               return count;
            }
            // Counts all movie rows, hidden ones included.
            case 8: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("SELECT COUNT(*) FROM movies");

               int count;
               try {
                  count = stmt.step() ? (int) stmt.getLong(0) : 0;
               }
               finally {
                  stmt.close();
               }

               return count;
            }
            // Gives full LiveChannel rows in sortOrder, which CatalogParseTask sets from each
            // channel's position in the server list.
            case 9: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Uses the same category rule as the movie list. Channels listed in hidden_channels
               // are also left out.
               SqlStatement stmt = database.compileStatement("SELECT * FROM live_channels WHERE live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE'))) ORDER BY sortOrder");

               try {
                  // SELECT * gives no fixed column order, so each index is looked up by name once,
                  // before the loop.
                  int streamIdColumn = CursorUtils.getColumnIndex(stmt, "streamId");
                  int nameColumn = CursorUtils.getColumnIndex(stmt, "name");
                  int nameNormalizedColumn = CursorUtils.getColumnIndex(stmt, "nameNormalized");
                  int iconUrlColumn = CursorUtils.getColumnIndex(stmt, "iconUrl");
                  int categoryIdColumn = CursorUtils.getColumnIndex(stmt, "categoryId");
                  int epgChannelIdColumn = CursorUtils.getColumnIndex(stmt, "epgChannelId");
                  int sortOrderColumn = CursorUtils.getColumnIndex(stmt, "sortOrder");
                  int nameSortKeyColumn = CursorUtils.getColumnIndex(stmt, "nameSortKey");
                  int hasArchiveColumn = CursorUtils.getColumnIndex(stmt, "hasArchive");
                  int archiveDaysColumn = CursorUtils.getColumnIndex(stmt, "archiveDays");
                  ArrayList result = new ArrayList();

                  // Each value is read through the indexes found above, so a table whose columns
                  // are in another order needs no change here.
                  while (stmt.step()) {
                     long streamId = stmt.getLong(streamIdColumn);
                     String name = stmt.getString(nameColumn);
                     String nameNormalized = stmt.getString(nameNormalizedColumn);
                     String iconUrl = stmt.isNull(iconUrlColumn) ? null : stmt.getString(iconUrlColumn);
                     String categoryId = stmt.isNull(categoryIdColumn) ? null : stmt.getString(categoryIdColumn);
                     String epgChannelId = stmt.isNull(epgChannelIdColumn) ? null : stmt.getString(epgChannelIdColumn);
                     // sortOrder and archiveDays are narrowed from long to int.
                     int sortOrder = (int) stmt.getLong(sortOrderColumn);
                     String nameSortKey = stmt.getString(nameSortKeyColumn);
                     // The value is stored as an integer; any nonzero value is true.
                     boolean hasArchive = (int) stmt.getLong(hasArchiveColumn) != 0;
                     int archiveDays = (int) stmt.getLong(archiveDaysColumn);
                     // The arguments go in the same order as the LiveChannel constructor call in
                     // CatalogParseTask.
                     LiveChannel liveChannel = new LiveChannel(streamId, name, nameNormalized, iconUrl, categoryId, epgChannelId, sortOrder, nameSortKey, hasArchive, archiveDays);
                     result.add(liveChannel);
                  }

                  return result;
               } finally {
                  stmt.close();
               }
            }
            // Gives the movie grid sorted by name key, with equal keys falling back to server
            // order.
            case 10: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Uses the same filter as kind 0, but orders by nameSortKey instead of rating.
               SqlStatement stmt = database.compileStatement("SELECT streamId, name, posterUrl, categoryId FROM movies WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY nameSortKey, sortOrder");

               try {
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     long id = stmt.getLong(0);
                     String title = stmt.getString(1);
                     String posterUrl = stmt.isNull(2) ? null : stmt.getString(2);
                     String categoryId = stmt.isNull(3) ? null : stmt.getString(3);
                     MovieItem movie = new MovieItem(id, title, posterUrl, categoryId);
                     result.add(movie);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // Empties live_channels; CatalogWrite uses it for the live index and ClearTask uses it
            // on logout.
            case 11: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM live_channels");

               try {
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // The ChannelDao constructor always picks this branch.
            case 12: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("SELECT * FROM refresh_records");

               try {
                  int typeColumn = CursorUtils.getColumnIndex(stmt, "type");
                  int refreshedAtColumn = CursorUtils.getColumnIndex(stmt, "refreshedAtMillis");
                  ArrayList result = new ArrayList();

                  // An empty table gives an empty list.
                  while (stmt.step()) {
                     // The stored type string is mapped back to a ContentType through the
                     // repository.
                     ContentType contentType = ChannelDao.contentTypeFromKey(stmt.getString(typeColumn));
                     // Holds the refreshedAt a catalog write stored for the type.
                     long refreshedAtMillis = stmt.getLong(refreshedAtColumn);
                     RefreshRecord refreshRecord = new RefreshRecord(contentType, refreshedAtMillis);
                     result.add(refreshRecord);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // Empties movies; CatalogWrite's movie index and ClearTask use it.
            case 13: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM movies");

               try {
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // Gives every saved sort choice for live lists; SQLite's LIKE ignores ASCII case by
            // default, so a key starting "LIVE:" also matches.
            case 14: {
               Database2 database = (Database2) db1;
               database.getClass();
               // This is a prefix match: only list keys that begin with "live:" are returned.
               SqlStatement stmt = database.compileStatement("SELECT * FROM sort_choices WHERE listKey LIKE 'live:%'");

               try {
                  int listKeyColumn = CursorUtils.getColumnIndex(stmt, "listKey");
                  int sortColumn = CursorUtils.getColumnIndex(stmt, "sort");
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     String listKey = stmt.getString(listKeyColumn);
                     // The sort is kept as the stored string, not parsed.
                     String sort = stmt.getString(sortColumn);
                     SortChoice sortChoice = new SortChoice(listKey, sort);
                     result.add(sortChoice);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // A channel linked to two visible categories counts once in each of them.
            case 15: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Counts visible live channels per category. A category with no visible channel
               // gives no row rather than a zero count.
               SqlStatement stmt = database.compileStatement("SELECT category_items.categoryId AS categoryId, COUNT(*) AS count FROM category_items\n        INNER JOIN live_channels ON live_channels.streamId = category_items.itemId\n        WHERE category_items.type = 'LIVE' AND live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE'))) GROUP BY category_items.categoryId");

               try {
                  // Empty when no category has a visible channel.
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     String categoryId = stmt.getString(0);
                     int streamCount = (int) stmt.getLong(1);
                     CategoryCount categoryCount = new CategoryCount(categoryId, streamCount);
                     result.add(categoryCount);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            // The INNER JOIN needs both rows, so a favorite whose channel row is gone is not
            // counted.
            case 16: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Counts live favorites that pass the same visibility rules as the channel list.
               SqlStatement stmt = database.compileStatement("SELECT COUNT(*) FROM live_channels\n        INNER JOIN favorites ON favorites.type = 'LIVE' AND favorites.itemId = live_channels.streamId\n        WHERE live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')))");

               int count;
               try {
                  // Example: three live favorites, one of them in hidden_channels, give 2.
                  count = stmt.step() ? (int) stmt.getLong(0) : 0;
               }
               finally {
                  stmt.close();
               }

               return count;
            }
            // Empties categories of every type; CatalogWrite instead deletes by type with its own
            // statement.
            case 17: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM categories");

               try {
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // Clears every refresh record, so no type keeps a stamped time.
            case 18: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM refresh_records");

               try {
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // Clears every category link of every type.
            case 19: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("DELETE FROM category_items");

               try {
                  stmt.step();
               }
               finally {
                  stmt.close();
               }
               return unit;
            }
            // Sorts by name with SQLite's default binary collation, so names starting with upper
            // case come before those starting with lower case.
            case 20: {
               Database2 database = (Database2) db1;
               database.getClass();
               SqlStatement stmt = database.compileStatement("SELECT * FROM hidden_channels ORDER BY name");

               try {
                  int streamIdColumn = CursorUtils.getColumnIndex(stmt, "streamId");
                  int nameColumn = CursorUtils.getColumnIndex(stmt, "name");
                  int iconUrlColumn = CursorUtils.getColumnIndex(stmt, "iconUrl");
                  int hiddenAtColumn = CursorUtils.getColumnIndex(stmt, "hiddenAtMillis");
                  ArrayList result = new ArrayList();

                  // Each row becomes a HiddenChannel holding the id, name, icon and the time it
                  // was hidden.
                  while (stmt.step()) {
                     long streamId = stmt.getLong(streamIdColumn);
                     String name = stmt.getString(nameColumn);
                     String iconUrl = stmt.isNull(iconUrlColumn) ? null : stmt.getString(iconUrlColumn);
                     long hiddenAtMillis = stmt.getLong(hiddenAtColumn);
                     HiddenChannel hiddenChannel = new HiddenChannel(streamId, name, iconUrl, hiddenAtMillis);
                     result.add(hiddenChannel);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            case 21: {
               Database2 database = (Database2) db1;
               database.getClass();
               // Returns the ids the category rule hides, meaning series whose every category is
               // hidden.
               SqlStatement stmt = database.compileStatement("SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES'))");

               // Example: a series only in hidden category X is returned, one in X and visible Y
               // is not, and one with no category rows is not; EXCEPT also returns each id only
               // once.
               try {
                  ArrayList result = new ArrayList();

                  while (stmt.step()) {
                     // Each id is boxed so the list holds Long values.
                     Long id = Long.valueOf(stmt.getLong(0));
                     result.add(id);
                  }

                  return result;
               }
               finally {
                  stmt.close();
               }
            }
            case 22: {
               // Here db1 is a CategoryKey; an id of "42" gives "c:42".
               CategoryKey it = (CategoryKey) db1;
               it.getClass();
               // Prefixes the id with "c:".
               return "c:" + it.id;
            }
            // Only the cast runs: an argument that is not a Session throws ClassCastException, and
            // null or any Session gives the unit value.
            case 23: {
               Session session = (Session) db1;
               return unit;
            }
            // Returns false on every path that does not throw.
            case 24: {
               NodeHandle handle = (NodeHandle) db1;
               handle.getClass();
               // The handle must be an ActiveNode, or the cast fails. It is marked inactive before
               // it is removed from the registry.
               ActiveNode activeNode = (ActiveNode) handle;
               // Clearing active first means the node already reads as inactive while unregister
               // runs.
               activeNode.active = false;
               NodeRegistry.unregister(activeNode);
               return Boolean.FALSE;
            }
            // Passes the session and 1 to Bindings.attach, then returns the unit value.
            case 25:
               Bindings.attach((Session) db1, 1);
               return unit;
            // Throws NullPointerException for null and ClassCastException for a value that is not
            // a Long; otherwise returns the unit value.
            case 26: {
               ((Long) db1).getClass();
               return unit;
            }
            case 27: {
               Node node = (Node) db1;
               // instanceof is false for null, so a null node also skips the warning and gives the
               // unit value.
               ModifierNode modifierNode = node instanceof ModifierNode ? (ModifierNode) node : null;
               // A detached modifier is only logged; the branch still returns the unit value.
               if (modifierNode != null && modifierNode.detached) {
                  Logger.warn("Apply is called on deactivated node " + node);
               }

               return unit;
            }
            // Returns a Boolean: false for a Leaf, true for any other TreeItem.
            case 28:
               // A null item is not a Leaf, so this returns true for null.
               return !((TreeItem) db1 instanceof Leaf);
            // Reached by every kind outside 0 to 28, negatives included, since a byte runs from
            // -128 to 127.
            default: {
               // Reads the host view from the scope and returns its URI handler.
               LocalValueScope scope = (LocalValueScope) db1;
               // The value read under hostKey must be a HostView, or the cast throws.
               LocalKey hostKey = HostLocals.hostView;
               scope.getClass();
               return ((HostView) LocalReader.read(scope, hostKey)).getUriHandler();
            }
         }
      } catch (Throwable thrown) {
         // Throws the caught throwable itself, so callers see its own type, not a wrapper.
         throw sneakyRethrow(thrown);
      }
   }

   /**
    * Values 0 to 28 pick a numbered branch; any other value picks the default.
    */
   public TableQuery(byte kind) {
      // There is no range check: kind 40 is accepted and later runs the default branch.
      this.kind = kind;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      // T is erased at run time, so the cast never fails. The return type only lets callers write
      // throw.
      throw (T) thrown;
   }
}
