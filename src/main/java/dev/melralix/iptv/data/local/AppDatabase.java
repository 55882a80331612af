/*
 * Declares the app's database: three schema migrations kept in a static array and two abstract DAO
 * accessors that a concrete subclass implements. ensureCreated opens the writable database once on
 * the IO dispatcher, which forces creation or migration before callers use it.
 */
package dev.melralix.iptv.data.local;

import unnamed.ChannelDao;
import unnamed.Database;
import unnamed.DatabaseMigrations;
import unnamed.SchemaMigration;
import unnamed.FavoriteDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class AppDatabase extends Database {

    public static final SchemaMigration[] migrations = {
        DatabaseMigrations.first,
        DatabaseMigrations.second,
        DatabaseMigrations.third
    };

    public abstract ChannelDao getChannelDao();
    public abstract FavoriteDao getFavoriteDao();

    // Opening the database once runs its creation or migrations, off the caller's thread.
    public static Object ensureCreated(AppDatabase database, Continuation<Object> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> {
            // The returned database handle is discarded, because only the side effect of opening
            // it is wanted.
            database.getOpenHelper().getWritableDatabase();
            return Unit.INSTANCE;
        }, continuation);
    }
}
