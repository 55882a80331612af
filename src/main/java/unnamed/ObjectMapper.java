/*
 * Implements one Invokable whose apply method branches on the byte kind fixed at construction and
 * casts its single argument to the type that branch expects. Early branches fill media metadata,
 * choose a storage implementation by API level, report whether the device has the leanback
 * feature, read ids or type labels from movie and series items, and build ItemFlowSource instances
 * from CreationExtras. Branches 14 to 28 and the default each prepare one SQL statement on a
 * SqliteDatabase, run it and close it in a finally block, and all of them except 25 collect the
 * rows into a new ArrayList. Most movie and series queries share one subquery that hides an item
 * only when every category it belongs to is hidden. Any throwable raised inside apply leaves it
 * unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;

/**
 * Single-argument function whose behaviour is selected by {@code kind}.
 */
public final class ObjectMapper implements Invokable {
    /**
     * Selects the branch apply takes and cannot change after construction, so one instance always
     * does the same work; any value not matched by cases 0 to 28, negative bytes included, reaches
     * the default pinned-live-groups query.
     */
    public final byte kind;
    public ObjectMapper(byte kind) {
        this.kind = kind;
    }
    /**
     * Casts args to the single type the current kind expects, so a wrong argument type fails with
     * ClassCastException, which the catch below passes on unchanged. Branches that produce no
     * value return kotlin.Unit.INSTANCE, and the query branches return a freshly built ArrayList.
     */
    @Override public Object apply(Object args) {
        try {
            byte kind = this.kind;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (kind) {
                case 0:
                    // Returns the argument itself; the cast only checks that it is an Ignored.
                    return (Ignored)args;
                case 1: {
                    MetadataEditor editor = (MetadataEditor)args;
                    // The duration is stored in milliseconds, narrowed to int.
                    editor.set(Utils.DURATION, (int)editor.metadata().durationMillis());
                    // The rating is set to zero on every call, whatever the metadata holds.
                    editor.set(Utils.RATING, 0.0f);
                    return unit;
                }
                case 2: {
                    Context context = (Context)args;
                    // Devices at API level 37 or higher get ModernStorage and all others get
                    // LegacyStorage, both built from the same Context; a device at level 36, for
                    // example, takes the legacy path.
                    if (Build.VERSION.SDK_INT >= 37) return new ModernStorage(context);
                    return new LegacyStorage(context);
                }
                case 3: {
                    Cursor2 c = (Cursor2)args;
                    return unit;
                }
                case 4: {
                    Loader p = (Loader)args;
                    return unit;
                }
                case 5: {
                    Loader p = (Loader)args;
                    return unit;
                }
                case 6: {
                    CompositionLocalAccessorScope receiver = (CompositionLocalAccessorScope)args;
                    Object object;
                    // The context is the receiver's current LocalContext.
                    Context context = receiver.getCurrentValue(ContentSetter.LOCAL_CONTEXT);
                    // Returns TrueValue only when the package manager of that context reports the
                    // leanback system feature, and FalseValue otherwise.
                    if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                        // The result of getClass is discarded; the call only throws
                        // NullPointerException if INSTANCE is null and does not affect the value
                        // returned.
                        Features.INSTANCE.getClass();
                        object = FalseValue.INSTANCE;
                    } else {
                        object = TrueValue.INSTANCE;
                    }
                    return object;
                }
                // Cases 7 and 8 take a SeriesItem and cases 9 and 10 a MovieItem; the odd case
                // returns the item's id and the even case a fixed type string. Each getClass call
                // rejects a null item with NullPointerException, so even the branches returning a
                // constant fail on null.
                case 7:
                    SeriesItem item = (SeriesItem)args;
                    item.getClass();
                    return item.id;
                case 8:
                    SeriesItem item2 = (SeriesItem)args;
                    item2.getClass();
                    return "series";
                case 9:
                    MovieItem item3 = (MovieItem)args;
                    item3.getClass();
                    return item3.id;
                case 10:
                    MovieItem item4 = (MovieItem)args;
                    item4.getClass();
                    return "movie";
                case 11: {
                    CreationExtras filter = (CreationExtras)args;
                    // getClass rejects null extras with NullPointerException before
                    // Bridge.repositoryOf runs; case 12 does the same.
                    filter.getClass();
                    // Both factory cases read contentRepository twice: once as the receiver bound
                    // into the member reference and once as a direct constructor argument.
                    Repository repository = Bridge.repositoryOf(filter);
                    Object companion = ItemFlowSource.Companion;
                    CatalogRepository repository2 = repository.contentRepository();
                    // The name and JVM descriptor describe
                    // CatalogRepository.movies(CategoryFilter) returning a Flow. They must be
                    // kept in step with that method's name and signature.
                    BoundMemberRef keyFn = new BoundMemberRef(1, repository2, CatalogRepository.class, "movies", 
                        "movies(Ldev/exampledev/iptv/data/model/CategoryFilter;)Lkotlinx/coroutines/flow/Flow;", 
                        0, 
                        (byte)3);
                    CatalogRepository repository3 = repository.contentRepository();
                    ChannelSource channelSource = repository.channelSource();
                    // savedStateOf gets the original args cast again, so it reads the same
                    // CreationExtras the repository was resolved from.
                    SavedStateHandle savedState = Utils.savedStateOf((CreationExtras)args);
                    // ContentType.MOVIE is passed together with the movies reference; case 12
                    // passes SERIES with the series reference in the same positions, followed by
                    // the same repository, channel source and saved state.
                    return new ItemFlowSource(ContentType.MOVIE, keyFn, repository3, channelSource, savedState);
                }
                case 12: {
                    CreationExtras filter = (CreationExtras)args;
                    filter.getClass();
                    Repository repository = Bridge.repositoryOf(filter);
                    Object companion = ItemFlowSource.Companion;
                    CatalogRepository repository2 = repository.contentRepository();
                    // This mirrors case 11 for series, with ContentType.SERIES and a reference to
                    // CatalogRepository.series.
                    BoundMemberRef selectPanelGroupRef = new BoundMemberRef(1, repository2, CatalogRepository.class, "series", 
                        "series(Ldev/exampledev/iptv/data/model/CategoryFilter;)Lkotlinx/coroutines/flow/Flow;", 
                        0, 
                        (byte)4);
                    CatalogRepository repository3 = repository.contentRepository();
                    ChannelSource channelSource = repository.channelSource();
                    SavedStateHandle savedState = Utils.savedStateOf((CreationExtras)args);
                    return new ItemFlowSource(ContentType.SERIES, selectPanelGroupRef, repository3, channelSource, savedState);
                }
                case 13: {
                    // Passes the Session to Bindings.bind with 0 as the second argument and
                    // returns Unit whatever bind does.
                    Bindings.bind((Session)args, 0);
                    return unit;
                }
                case 14:
                    SqliteDatabase db = (SqliteDatabase)args;
                    db.getClass();
                    // Reads every pinned live category id in ascending position order with no
                    // filter, so ids of hidden categories or of categories missing from the
                    // categories table are still returned; the default branch drops both.
                    SqlStatement stmt = db.prepare("SELECT categoryId FROM pinned_live_groups ORDER BY position");
                    try {
                        ArrayList list = new ArrayList();
                        // The loop runs while step reports a row; with no rows it exits at once
                        // and an empty list is returned, never null.
                        while (stmt.step()) {
                            String categoryId = stmt.getString(0);
                            list.add(categoryId);
                        }
                        
                        return list;
                    } finally {
                        // The finally block closes the statement after the return and also when
                        // step or a getter throws, so a failing read does not leave it open; every
                        // query branch below follows the same pattern.
                        stmt.close();
                    }
                case 15:
                    SqliteDatabase db2 = (SqliteDatabase)args;
                    db2.getClass();
                    // Lists favourite movies: the inner join keeps only movies with a MOVIE row in
                    // favorites, and the NOT IN removes exactly the ids that case 22 returns. Rows
                    // are sorted by nameSortKey, with ties broken by the most recently added
                    // favourite first.
                    SqlStatement stmt2 = db2.prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN favorites ON favorites.type = 'MOVIE' AND favorites.itemId = movies.streamId\n        WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY movies.nameSortKey, favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt2.step()) {
                            long streamId = stmt2.getLong(0);
                            String name = stmt2.getString(1);
                            
                            // Columns 2 and 3 are checked with isNull, so an SQL NULL poster URL
                            // or category becomes a Java null; columns 0 and 1 are read with no
                            // such check.
                            String posterUrl = (stmt2.isNull(2) ? null : stmt2.getString(2));
                            
                            String categoryId = (stmt2.isNull(3) ? null : stmt2.getString(3));
                            
                            // Rows are appended in the order the query returns them, so the list
                            // order is exactly the ORDER BY.
                            list.add(new MovieItem(streamId, name, posterUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt2.close();
                    }
                case 16:
                    SqliteDatabase db3 = (SqliteDatabase)args;
                    db3.getClass();
                    // Lists every series not hidden by category, newest lastModifiedMillis first
                    // and then by sortOrder; there is no join with favorites, so series that are
                    // not favourites are included.
                    SqlStatement stmt3 = db3.prepare("SELECT seriesId, name, coverUrl, categoryId FROM series WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY lastModifiedMillis DESC, sortOrder");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt3.step()) {
                            long seriesId = stmt3.getLong(0);
                            String name = stmt3.getString(1);
                            
                            // As in the movie branches, coverUrl and categoryId come back null
                            // when the column is SQL NULL.
                            String coverUrl = (stmt3.isNull(2) ? null : stmt3.getString(2));
                            
                            String categoryId = (stmt3.isNull(3) ? null : stmt3.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt3.close();
                    }
                case 17:
                    SqliteDatabase db4 = (SqliteDatabase)args;
                    db4.getClass();
                    // Favourite series not hidden by category, highest rating first and then
                    // newest favourite; cases 21 and 26 apply the same filter with other orders.
                    SqlStatement stmt4 = db4.prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN favorites ON favorites.type = 'SERIES' AND favorites.itemId = series.seriesId\n        WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY series.rating DESC, favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt4.step()) {
                            long seriesId = stmt4.getLong(0);
                            String name = stmt4.getString(1);
                            
                            String coverUrl = (stmt4.isNull(2) ? null : stmt4.getString(2));
                            
                            String categoryId = (stmt4.isNull(3) ? null : stmt4.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt4.close();
                    }
                case 18:
                    SqliteDatabase db5 = (SqliteDatabase)args;
                    db5.getClass();
                    // Every movie not hidden by category, newest addedAtMillis first and then by
                    // sortOrder; the excluded ids are the set case 22 returns.
                    SqlStatement stmt5 = db5.prepare("SELECT streamId, name, posterUrl, categoryId FROM movies WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY addedAtMillis DESC, sortOrder");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt5.step()) {
                            long streamId = stmt5.getLong(0);
                            String name = stmt5.getString(1);
                            
                            String posterUrl = (stmt5.isNull(2) ? null : stmt5.getString(2));
                            
                            String categoryId = (stmt5.isNull(3) ? null : stmt5.getString(3));
                            
                            list.add(new MovieItem(streamId, name, posterUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt5.close();
                    }
                case 19:
                    SqliteDatabase db6 = (SqliteDatabase)args;
                    db6.getClass();
                    // Every series not hidden by category, highest rating first and then by
                    // sortOrder; cases 16 and 23 select the same rows and differ only in the ORDER
                    // BY.
                    SqlStatement stmt6 = db6.prepare("SELECT seriesId, name, coverUrl, categoryId FROM series WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY rating DESC, sortOrder");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt6.step()) {
                            long seriesId = stmt6.getLong(0);
                            String name = stmt6.getString(1);
                            
                            String coverUrl = (stmt6.isNull(2) ? null : stmt6.getString(2));
                            
                            String categoryId = (stmt6.isNull(3) ? null : stmt6.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt6.close();
                    }
                case 20:
                    SqliteDatabase db7 = (SqliteDatabase)args;
                    db7.getClass();
                    // Runs the same unfiltered pinned_live_groups query as case 14 and builds the
                    // list the same way.
                    SqlStatement stmt7 = db7.prepare("SELECT categoryId FROM pinned_live_groups ORDER BY position");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt7.step()) {
                            String categoryId = stmt7.getString(0);
                            list.add(categoryId);
                        }
                        
                        return list;
                    } finally {
                        stmt7.close();
                    }
                case 21:
                    SqliteDatabase db8 = (SqliteDatabase)args;
                    db8.getClass();
                    // Favourite series not hidden by category, ordered only by when they were
                    // favourited, newest first.
                    SqlStatement stmt8 = db8.prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN favorites ON favorites.type = 'SERIES' AND favorites.itemId = series.seriesId\n        WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt8.step()) {
                            long seriesId = stmt8.getLong(0);
                            String name = stmt8.getString(1);
                            
                            String coverUrl = (stmt8.isNull(2) ? null : stmt8.getString(2));
                            
                            String categoryId = (stmt8.isNull(3) ? null : stmt8.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt8.close();
                    }
                case 22:
                    SqliteDatabase db9 = (SqliteDatabase)args;
                    db9.getClass();
                    // Returns the movie ids hidden by category: items linked to at least one
                    // hidden MOVIE category, minus those also linked to a visible MOVIE category.
                    // For example, movie 7 in hidden category A and visible category B appears in
                    // both halves and EXCEPT removes it, so it stays visible; movie 8 linked only
                    // to A stays in the result; a movie with no category_items rows is never
                    // returned.
                    SqlStatement stmt9 = db9.prepare("SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE'))");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt9.step()) {
                            // itemId is boxed into a Long because the list holds objects; EXCEPT
                            // already yields distinct rows, so each id appears once.
                            long itemId = stmt9.getLong(0);
                            Long l = Long.valueOf(itemId);
                            list.add(l);
                        }
                        
                        return list;
                    } finally {
                        stmt9.close();
                    }
                case 23:
                    SqliteDatabase db10 = (SqliteDatabase)args;
                    db10.getClass();
                    // Every series not hidden by category, ordered by nameSortKey and then by
                    // sortOrder.
                    SqlStatement stmt10 = db10.prepare("SELECT seriesId, name, coverUrl, categoryId FROM series WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY nameSortKey, sortOrder");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt10.step()) {
                            long seriesId = stmt10.getLong(0);
                            String name = stmt10.getString(1);
                            
                            String coverUrl = (stmt10.isNull(2) ? null : stmt10.getString(2));
                            
                            String categoryId = (stmt10.isNull(3) ? null : stmt10.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt10.close();
                    }
                case 24:
                    SqliteDatabase db11 = (SqliteDatabase)args;
                    db11.getClass();
                    // Collects every live stream id to hide: all ids in hidden_channels, united
                    // with live channels that are listed in hidden_channels or linked only to
                    // hidden LIVE categories. The NOT (... AND ...) form returns a live channel
                    // when it fails either visibility check, and UNION drops duplicates, so a
                    // channel hidden both ways appears once. Ids in hidden_channels are returned
                    // even without a matching live_channels row.
                    SqlStatement stmt11 = db11.prepare("SELECT streamId FROM hidden_channels\n        UNION SELECT streamId FROM live_channels WHERE NOT (live_channels.streamId NOT IN (SELECT streamId FROM hidden_channels)\n        AND live_channels.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'LIVE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'LIVE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'LIVE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE'))))");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt11.step()) {
                            long streamId = stmt11.getLong(0);
                            Long l = Long.valueOf(streamId);
                            list.add(l);
                        }
                        
                        return list;
                    } finally {
                        stmt11.close();
                    }
                case 25:
                    SqliteDatabase db12 = (SqliteDatabase)args;
                    db12.getClass();
                    // The DELETE has no WHERE clause, so it empties the whole pinned_live_groups
                    // table.
                    SqlStatement stmt12 = db12.prepare("DELETE FROM pinned_live_groups");
                    try {
                        // A single step executes the DELETE; there are no rows to read, so the
                        // step result is ignored and Unit is returned.
                        stmt12.step();
                        return unit;
                    } finally {
                        stmt12.close();
                    }
                case 26:
                    SqliteDatabase db13 = (SqliteDatabase)args;
                    db13.getClass();
                    // Favourite series not hidden by category, ordered by nameSortKey and then
                    // newest favourite first.
                    SqlStatement stmt13 = db13.prepare("SELECT series.seriesId, series.name, series.coverUrl, series.categoryId FROM series\n        INNER JOIN favorites ON favorites.type = 'SERIES' AND favorites.itemId = series.seriesId\n        WHERE series.seriesId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'SERIES' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'SERIES' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'SERIES' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'SERIES')))\n        ORDER BY series.nameSortKey, favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt13.step()) {
                            long seriesId = stmt13.getLong(0);
                            String name = stmt13.getString(1);
                            
                            String coverUrl = (stmt13.isNull(2) ? null : stmt13.getString(2));
                            
                            String categoryId = (stmt13.isNull(3) ? null : stmt13.getString(3));
                            
                            list.add(new SeriesItem(seriesId, name, coverUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt13.close();
                    }
                case 27:
                    SqliteDatabase db14 = (SqliteDatabase)args;
                    db14.getClass();
                    // Favourite movies not hidden by category, highest rating first and then
                    // newest favourite; case 15 sorts by name and case 28 by favourite time alone.
                    SqlStatement stmt14 = db14.prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN favorites ON favorites.type = 'MOVIE' AND favorites.itemId = movies.streamId\n        WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY movies.rating DESC, favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt14.step()) {
                            long streamId = stmt14.getLong(0);
                            String name = stmt14.getString(1);
                            
                            String posterUrl = (stmt14.isNull(2) ? null : stmt14.getString(2));
                            
                            String categoryId = (stmt14.isNull(3) ? null : stmt14.getString(3));
                            
                            list.add(new MovieItem(streamId, name, posterUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt14.close();
                    }
                case 28:
                    SqliteDatabase db15 = (SqliteDatabase)args;
                    db15.getClass();
                    // Favourite movies not hidden by category, ordered only by when they were
                    // favourited, newest first.
                    SqlStatement stmt15 = db15.prepare("SELECT movies.streamId, movies.name, movies.posterUrl, movies.categoryId FROM movies\n        INNER JOIN favorites ON favorites.type = 'MOVIE' AND favorites.itemId = movies.streamId\n        WHERE movies.streamId NOT IN (SELECT h.itemId FROM category_items h\n        WHERE h.type = 'MOVIE' AND h.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n        EXCEPT\n        SELECT o.itemId FROM category_items o\n        WHERE o.type = 'MOVIE' AND o.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')\n          AND o.itemId IN (SELECT c.itemId FROM category_items c\n            WHERE c.type = 'MOVIE' AND c.categoryId IN (SELECT categoryId FROM hidden_categories WHERE type = 'MOVIE')))\n        ORDER BY favorites.addedAtMillis DESC");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt15.step()) {
                            long streamId = stmt15.getLong(0);
                            String name = stmt15.getString(1);
                            
                            String posterUrl = (stmt15.isNull(2) ? null : stmt15.getString(2));
                            
                            String categoryId = (stmt15.isNull(3) ? null : stmt15.getString(3));
                            
                            list.add(new MovieItem(streamId, name, posterUrl, categoryId));
                        }
                        
                        return list;
                    } finally {
                        stmt15.close();
                    }
                
                default:
                    SqliteDatabase db16 = (SqliteDatabase)args;
                    db16.getClass();
                    // Returns pinned LIVE category ids in position order, but the inner join drops
                    // pins with no LIVE row in categories, and the NOT IN drops hidden LIVE
                    // categories. For example, pins X, Y and Z at positions 0, 1 and 2, with Y
                    // hidden and Z absent from categories, yield just X.
                    SqlStatement stmt16 = db16.prepare("SELECT pinned_live_groups.categoryId FROM pinned_live_groups\n        INNER JOIN categories ON categories.type = 'LIVE' AND categories.categoryId = pinned_live_groups.categoryId\n        WHERE pinned_live_groups.categoryId NOT IN (SELECT categoryId FROM hidden_categories WHERE type = 'LIVE')\n        ORDER BY pinned_live_groups.position");
                    try {
                        ArrayList list = new ArrayList();
                        while (stmt16.step()) {
                            String categoryId = stmt16.getString(0);
                            list.add(categoryId);
                        }
                        
                        return list;
                    } finally {
                        stmt16.close();
                    }
                    
            }
        } catch (Throwable th) {
            // Any throwable, checked exceptions included, leaves apply unwrapped; the leading
            // throw is there only so the compiler sees this path end, because sneakyThrow itself
            // always throws.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown as it is and the
        // compiler asks for no throws clause for checked types; the declared RuntimeException is
        // never actually returned.
        throw (T) thrown;
    }
}
