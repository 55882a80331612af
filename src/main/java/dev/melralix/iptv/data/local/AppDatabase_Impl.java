/*
 * Concrete database class. It builds each DAO lazily on first access, registers every table for
 * change tracking and leaves opening and schema setup to an open delegate. It declares no
 * automatic migrations and no required auto-migration specs. It maps both DAO types to
 * EmptyListImpl.INSTANCE as their required type converters.
 */
package dev.melralix.iptv.data.local;

import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppDatabaseOpenDelegate;
import unnamed.ChangeTracker;
import unnamed.ChannelDao;
import unnamed.DaoFactory;
import unnamed.EmptyListImpl;
import unnamed.LazyValue;
import unnamed.TypeRegistry;
import unnamed.FavoriteDao;

@SuppressWarnings({"unchecked", "ClassName"})
public final class AppDatabase_Impl extends AppDatabase{

    public final LazyValue channelDaoLazy;
    public final LazyValue favoriteDaoLazy;

    public AppDatabase_Impl(){
        // The byte tag selects which DAO the factory produces: 0 for the channel DAO and 1 for the
        // favorites DAO, matching the casts in the getters below.
        DaoFactory daoProvider = new DaoFactory(this, (byte)0);
        channelDaoLazy = new LazyValue(daoProvider);

        DaoFactory daoProvider2 = new DaoFactory(this, (byte)1);
        favoriteDaoLazy = new LazyValue(daoProvider2);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs){
        // A fresh empty list is returned every time, and the map of specs passed in is ignored.
        return new ArrayList();
    }

    @Override
    public final ChangeTracker createInvalidationTracker() {
        // All fourteen table names are listed here; a table left off this list is not tracked for
        // invalidation when its rows change.
        return new ChangeTracker(this, new LinkedHashMap(), new LinkedHashMap(), "categories", "live_channels", "movies", "series", "category_items", "favorites", "watch_history", "refresh_records", "hidden_categories", "hidden_channels", "pinned_live_groups", "sort_choices", "live_watch_counts", "watched_items");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate(){
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters(){
        LinkedHashMap map = new LinkedHashMap();
        map.put(TypeRegistry.classOf(ChannelDao.class), EmptyListImpl.INSTANCE);
        map.put(TypeRegistry.classOf(FavoriteDao.class), EmptyListImpl.INSTANCE);
        return map;
    }

    @Override
    public final ChannelDao getChannelDao(){
        // The DAO is created on the first getValue call; the cast depends on the tag-0 factory
        // producing a ChannelDao.
        return (ChannelDao) channelDaoLazy.getValue();
    }

    @Override
    public final FavoriteDao getFavoriteDao(){
        return (FavoriteDao) favoriteDaoLazy.getValue();
    }
}
