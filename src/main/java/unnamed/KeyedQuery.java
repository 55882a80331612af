/*
 * Switches on a fixed kind byte to do one job with a fixed string. The string can be bound into a
 * Session through Bindings, used to run a list, search, lookup or delete statement on a
 * SqliteDatabase, returned as is, or combined with a String input. apply is the only method
 * overridden, so Invokable routes invoke, b and execute calls here. Every database branch prepares
 * its own statement, binds value, steps through the rows and closes the statement before
 * returning. Nothing is kept between calls, and one instance can be called repeatedly.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One callable shared by several call sites: {@code kind} selects what is done with
 * {@code value} (a bound text, a category id, a list key or a search term).
 */
public final class KeyedQuery implements Invokable {
   /**
    * Set at construction and never changed, so every apply call on an instance takes the same
    * branch.
    */
   public final byte kind;
   public final String value;

   /**
    * The kind is not checked against the range 0 to 21. The meaning of value depends entirely on
    * kind: bound text for the session kinds, a category id for the list queries, a search term for
    * the searches, or a listKey for the sort lookups.
    */
   public KeyedQuery(String value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object apply(Object input) {
      // The fields are copied into locals so that kind 21 can reassign value without touching the
      // field.
      byte kind = this.kind;
      // Kinds with only side effects return Unit, so the result still fits Function1's Object
      // return type.
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      String value = this.value;
      // Each branch casts input to the type its kind expects: Session, SqliteDatabase or String.
      // Passing the wrong kind of input throws ClassCastException rather than returning a default.
      switch(kind) {
         // Kinds 0 to 3, 16, 19, 20 and the default write into a Session and return Unit. Kinds 4
         // to 15 work on a SqliteDatabase, while 17, 18 and 21 return strings.
         case 0:
            // Kind 0 binds value as text without touching the mode, unlike kind 1 and the default
            // branch.
            Bindings.bindText((Session)input, value);
            return unit;
         case 1: {
            Session session = (Session)input;
            // The mode is set to 1 before the text is bound, and the default branch repeats this
            // exact sequence.
            Bindings.setMode(session, 1);
            Bindings.bindText(session, value);
            return unit;
         }
         case 2:
            // Kind 2 binds value as a name and does nothing else.
            Bindings.bindName((Session)input, value);
            return unit;
         case 3: {
            Session session = (Session)input;
            Bindings.bindText(session, value);
            // The text is bound first, and then a float column is put as 0.0F in the same session.
            SemanticsKey key = SemanticsKeys.floatKey;
            Binding binding = Bindings.bindings[13];
            Float zero = 0.0F;
            // The zero is put under SemanticsKeys.floatKey as a boxed Float, after the text has
            // been bound.
            session.put(key, zero);
            return unit;
         }
         case 4: {
            // The NOT IN subquery hides a series only when every category it belongs to is hidden.
            // It takes the items in any hidden SERIES category, then EXCEPT removes those that
            // also sit in a visible one. For example, a series in hidden category A and visible
            // category B stays listed, while a series only in A is dropped. The INNER JOIN yields
            // one row per matching category_items row.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN category_items ON category_items.type = 'SERIES' AND category_items.itemId = series.seriesId\n        WHERE category_items.categoryId = ? AND series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY series.nameSortKey, series.sortOrder");

            // The try starts only after prepare, so a failing prepare leaves nothing to close.
            try {
               // The category id is bound as the query's only parameter, at index 1.
               statement.bind(value, 1);
               // Rows are added in the order step returns them, so the list follows the ORDER BY.
               // A category with no visible series gives an empty list, never null.
               ArrayList list = new ArrayList();

               // step is true for each row and false once the results run out, which ends the
               // loop. For example, with nameSortKey values b, a, a and sortOrder 2, 7, 1, the
               // rows come out as (a,1), (a,7), (b,2).
               while(statement.step()) {
                  // Columns 0 to 3 follow the SELECT list: seriesId, name, coverUrl, categoryId.
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String coverUrl;
                  // Cover URL and category id may be NULL in the row and are checked first. Id and
                  // name are read without a null check.
                  if (statement.isNull(2)) {
                     coverUrl = null;
                  } else {
                     coverUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  // Each row becomes a new SeriesItem and nothing is deduplicated here, so
                  // repeated join rows appear as repeated items.
                  list.add(new SeriesItem(id, name, coverUrl, categoryId));
               }

               // The caller gets this ArrayList itself, neither copied nor wrapped.
               return list;
            } finally {
               // The statement is closed even when bind or step throws. The list is fully built
               // before the return, so closing does not affect it.
               statement.close();
            }
         }
         case 5: {
            // This is the MOVIE counterpart of kind 4. Movies are keyed by streamId and carry
            // posterUrl in place of coverUrl.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN category_items ON category_items.type = 'MOVIE' AND category_items.itemId = movies.streamId\n        WHERE category_items.categoryId = ? AND movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY movies.nameSortKey, movies.sortOrder");

            try {
               // value is the category id and fills the single placeholder in the WHERE clause.
               statement.bind(value, 1);
               ArrayList list = new ArrayList();

               while(statement.step()) {
                  // Columns follow the SELECT list: streamId, name, posterUrl, categoryId.
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String posterUrl;
                  if (statement.isNull(2)) {
                     posterUrl = null;
                  } else {
                     posterUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  // An empty category still returns an empty list, after the statement is closed.
                  list.add(new MovieItem(id, name, posterUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 6: {
            // This query matches kind 4 except for the ordering: highest rating first, with
            // sortOrder breaking ties.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN category_items ON category_items.type = 'SERIES' AND category_items.itemId = series.seriesId\n        WHERE category_items.categoryId = ? AND series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY series.rating DESC, series.sortOrder");

            // As in every query kind, the statement is prepared again on each call rather than
            // held on the instance.
            try {
               statement.bind(value, 1);
               ArrayList list = new ArrayList();

               // For example, two series rated equally with sortOrder 3 and 1 come out as 1 then
               // 3, and both follow any higher-rated series.
               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String coverUrl;
                  if (statement.isNull(2)) {
                     coverUrl = null;
                  } else {
                     coverUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new SeriesItem(id, name, coverUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 7: {
            // This query matches kind 4 except for the ordering: most recently modified first,
            // then sortOrder.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN category_items ON category_items.type = 'SERIES' AND category_items.itemId = series.seriesId\n        WHERE category_items.categoryId = ? AND series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY series.lastModifiedMillis DESC, series.sortOrder");

            try {
               statement.bind(value, 1);
               ArrayList list = new ArrayList();

               // With lastModifiedMillis 200 and 100, the 200 row is read first. Equal times fall
               // back to ascending sortOrder.
               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String coverUrl;
                  if (statement.isNull(2)) {
                     coverUrl = null;
                  } else {
                     coverUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new SeriesItem(id, name, coverUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 8: {
            // This query matches kind 5 except for the ordering: highest rating first, then
            // sortOrder.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN category_items ON category_items.type = 'MOVIE' AND category_items.itemId = movies.streamId\n        WHERE category_items.categoryId = ? AND movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY movies.rating DESC, movies.sortOrder");

            try {
               statement.bind(value, 1);
               ArrayList list = new ArrayList();

               // Rows with a NULL rating, if any, come after all rated rows, since SQLite orders
               // NULL lowest and this sort is descending.
               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String posterUrl;
                  if (statement.isNull(2)) {
                     posterUrl = null;
                  } else {
                     posterUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new MovieItem(id, name, posterUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 9: {
            // This query matches kind 5 except for the ordering: most recently added first, then
            // sortOrder.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN category_items ON category_items.type = 'MOVIE' AND category_items.itemId = movies.streamId\n        WHERE category_items.categoryId = ? AND movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY movies.addedAtMillis DESC, movies.sortOrder");

            try {
               statement.bind(value, 1);
               ArrayList list = new ArrayList();

               // For example, addedAtMillis values 300, 500 and 100 come out as 500, 300, 100.
               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String posterUrl;
                  if (statement.isNull(2)) {
                     posterUrl = null;
                  } else {
                     posterUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new MovieItem(id, name, posterUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 10: {
            // The search is a substring match on nameNormalized, and the bound term is spliced
            // between '%' signs. A '%' or '_' inside the term therefore acts as a LIKE wildcard.
            // The same hidden-category rule as the category lists applies, here for MOVIE items.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT streamId, name, posterUrl, categoryId FROM movies\n        WHERE nameNormalized LIKE '%' || ? || '%' AND movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY sortOrder LIMIT ?");

            try {
               // value is the search term. For example, the term abc makes the pattern %abc%,
               // which matches any nameNormalized containing abc.
               statement.bind(value, 1);
               // The bind argument order differs from the line above: the index comes first here,
               // and the value comes first in bind. Parameter 2 is the LIMIT, which caps search
               // results at 50 rows.
               statement.bindLong(2, 50L);
               // The LIMIT applies after ORDER BY, so the 50 rows kept are the matches with the
               // lowest sortOrder. For example, 120 matching movies still give a list of 50.
               ArrayList list = new ArrayList();

               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String posterUrl;
                  if (statement.isNull(2)) {
                     posterUrl = null;
                  } else {
                     posterUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new MovieItem(id, name, posterUrl, categoryId));
               }

               return list;
            } finally {
               statement.close();
            }
         }
         case 11: {
            // This is the SERIES counterpart of kind 10, also capped at 50 rows.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT seriesId, name, coverUrl, categoryId FROM series\n        WHERE nameNormalized LIKE '%' || ? || '%' AND series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY sortOrder LIMIT ?");

            try {
               // Unlike the category lists, these searches select straight from the table without
               // joining category_items, so an item in no category can still match, as in kind 10.
               statement.bind(value, 1);
               statement.bindLong(2, 50L);
               ArrayList list = new ArrayList();

               while(statement.step()) {
                  long id = statement.getLong(0);
                  String name = statement.getString(1);
                  String coverUrl;
                  if (statement.isNull(2)) {
                     coverUrl = null;
                  } else {
                     coverUrl = statement.getString(2);
                  }

                  String categoryId;
                  if (statement.isNull(3)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(3);
                  }

                  list.add(new SeriesItem(id, name, coverUrl, categoryId));
               }

               // The result holds at most 50 series, in ascending sortOrder.
               return list;
            } finally {
               statement.close();
            }
         }
         case 12: {
            // SELECT * is used here, so the column positions are not fixed by the query text. Each
            // column index is looked up by name below instead. Live channels are also excluded
            // when their streamId appears in hidden_channels, on top of the all-categories-hidden
            // rule.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT * FROM live_channels WHERE nameNormalized LIKE '%' || ? || '%' AND live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')))\n        ORDER BY sortOrder LIMIT ?");

            try {
               statement.bind(value, 1);
               statement.bindLong(2, 50L);
               // The index lookups run once, before stepping, and are reused for every row.
               int streamIdIndex = CursorUtils.columnIndex(statement, "streamId");
               int nameIndex = CursorUtils.columnIndex(statement, "name");
               int nameNormalizedIndex = CursorUtils.columnIndex(statement, "nameNormalized");
               int iconUrlIndex = CursorUtils.columnIndex(statement, "iconUrl");
               int categoryIdIndex = CursorUtils.columnIndex(statement, "categoryId");
               int epgChannelIdIndex = CursorUtils.columnIndex(statement, "epgChannelId");
               int sortOrderIndex = CursorUtils.columnIndex(statement, "sortOrder");
               int nameSortKeyIndex = CursorUtils.columnIndex(statement, "nameSortKey");
               int hasArchiveIndex = CursorUtils.columnIndex(statement, "hasArchive");
               int archiveDaysIndex = CursorUtils.columnIndex(statement, "archiveDays");
               ArrayList list = new ArrayList();

               while(statement.step()) {
                  // streamId, name, nameNormalized and nameSortKey are read without a null check.
                  // iconUrl, categoryId and epgChannelId may be NULL and map to null.
                  long streamId = statement.getLong(streamIdIndex);
                  String name = statement.getString(nameIndex);
                  String nameNormalized = statement.getString(nameNormalizedIndex);
                  String iconUrl;
                  if (statement.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = statement.getString(iconUrlIndex);
                  }

                  String categoryId;
                  if (statement.isNull(categoryIdIndex)) {
                     categoryId = null;
                  } else {
                     categoryId = statement.getString(categoryIdIndex);
                  }

                  String epgChannelId;
                  if (statement.isNull(epgChannelIdIndex)) {
                     epgChannelId = null;
                  } else {
                     epgChannelId = statement.getString(epgChannelIdIndex);
                  }

                  // The long is narrowed to int. A stored value outside the int range wraps
                  // instead of failing.
                  int sortOrder = (int)statement.getLong(sortOrderIndex);
                  String nameSortKey = statement.getString(nameSortKeyIndex);
                  // Any non-zero stored value counts as having an archive, not only 1.
                  boolean hasArchive = true;
                  if ((int)statement.getLong(hasArchiveIndex) == 0) {
                     hasArchive = false;
                  }

                  // LiveChannel gets the ten values in this order, and archiveDays is narrowed to
                  // int the same way as sortOrder.
                  list.add(new LiveChannel(streamId, name, nameNormalized, iconUrl, categoryId, epgChannelId, sortOrder, nameSortKey, hasArchive, (int)statement.getLong(archiveDaysIndex)));
               }

               // Rows come in ascending sortOrder, at most 50 of them.
               return list;
            } finally {
               statement.close();
            }
         }
         case 13: {
            // Kind 13 removes every pinned_live_groups row whose categoryId equals value.
            SqlStatement statement = ((SqliteDatabase)input).prepare("DELETE FROM pinned_live_groups WHERE categoryId = ?");

            try {
               statement.bind(value, 1);
               // One step is enough to run the DELETE. A categoryId with no pinned row deletes
               // nothing and raises no error.
               statement.step();
            } finally {
               statement.close();
            }
            // Unit is returned only after the finally block has closed the statement.
            return unit;
         }
         case 14: {
            // Kind 14 reads the stored sort for the list key held in value.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT sort FROM sort_choices WHERE listKey = ?");

            try {
               // value is the list key, bound to the WHERE placeholder.
               statement.bind(value, 1);
               // Only the first row is read. A missing row and a NULL sort value both give null,
               // so callers cannot tell the two apart.
               if (statement.step() && !statement.isNull(0)) {
                  // Where several rows share the listKey, only the first one stepped to is
                  // returned.
                  return statement.getString(0);
               }
               // The null return still passes through the finally block, so the statement is
               // closed on this path too.
               return null;
            } finally {
               statement.close();
            }
         }
         case 15: {
            // This is identical to kind 14: the same query, binding and result.
            SqlStatement statement = ((SqliteDatabase)input).prepare("SELECT sort FROM sort_choices WHERE listKey = ?");

            try {
               statement.bind(value, 1);
               if (statement.step() && !statement.isNull(0)) {
                  return statement.getString(0);
               }
               return null;
            } finally {
               statement.close();
            }
         }
         case 16: {
            Session session = (Session)input;
            Bindings.bindName(session, value);
            // The name is bound together with a fixed limit of 5.
            Bindings.setLimit(session, 5);
            return unit;
         }
         // Kinds 17 and 18 ignore the input and hand back the stored text unchanged.
         case 17:
         case 18:
            return value;
         // Kinds 19 and 20, like kind 2, bind value as a name and set nothing else.
         case 19:
            Bindings.bindName((Session)input, value);
            return unit;
         case 20:
            Bindings.bindName((Session)input, value);
            return unit;
         // This is the only kind whose result depends on what the input contains.
         case 21: {
            // Kind 21 takes a String, not a Session or database. Any other input type throws
            // ClassCastException here.
            String text = (String)input;
            // isBlank is true for an empty string or one of only whitespace. An input such as " x"
            // has a non-space character, so it goes to the else branch and gives "ab x" for a
            // stored "ab".
            if (kotlin.text.StringsKt.isBlank(text)) {
               // With blank input, the result is whichever of the two is at least as long, and
               // ties go to the input. For example, a stored "ab" and an input of three spaces
               // returns the three spaces.
               if (text.length() >= value.length()) {
                  // With a stored "ab" and a single-space input, 1 is less than 2, so "ab" is
                  // returned unchanged.
                  value = text;
               }
            } else {
               // With non-blank input, the text is appended, so "ab" followed by "cd" gives
               // "abcd". Only the local copy changes, and the field keeps its original text for
               // the next call.
               value = value.concat(text);
            }
            // Every path of this kind returns a String, unlike the Unit or list results of the
            // other kinds.
            return value;
         }
         default: {
            // Any kind outside 0 to 21 ends up here and behaves exactly like kind 1. This means an
            // unexpected kind does not throw.
            Session session = (Session)input;
            Bindings.setMode(session, 1);
            Bindings.bindText(session, value);
            return unit;
         }
      }
   }
}
