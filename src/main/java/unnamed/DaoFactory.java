/*
 * Supplies a DAO on demand: each invoke builds a new ChannelDao for kind 0 and a new FavoriteDao
 * for any other kind, both over the same database.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds one DAO of the database: kind 0 the channel DAO, kind 1 the favourite DAO. */
public final class DaoFactory implements Function0<Object> {

    public final Database db;
    public final byte kind;

    public DaoFactory(Database db, byte kind) {
        this.db = db;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new ChannelDao(db);
            default:
                return new FavoriteDao(db);
        }
    }
}
