package dev.melralix.iptv.data.local;

import unnamed.ContentRepository;
import unnamed.Database;
import unnamed.DatabaseMigrations;
import unnamed.SchemaMigration;
import unnamed.WatchSync;

public abstract class AppDatabase extends Database {

    /**
     * The manual schema migrations, in order from first to third. Append new steps at the end.
     */
    public static final SchemaMigration[] migrations = {
        DatabaseMigrations.first,
        DatabaseMigrations.second,
        DatabaseMigrations.third
    };

    public abstract ContentRepository getChannelDao();
    public abstract WatchSync getFavoriteDao();
}
