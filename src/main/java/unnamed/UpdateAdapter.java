/*
 * Binds one entity to an UPDATE statement on one of three tables, chosen by kind. createQuery
 * supplies the SQL and bind fills its placeholders from the entity type that kind expects.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's update adapters, the update halves of the DAOs' upserts: kind 0 sort_choices, 1
 * hidden_categories, 2 watch_history. Each row is found by its primary key.
 */
public final class UpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {

    public final byte kind;

    public UpdateAdapter() {
        // The no-argument form selects sort_choices.
        this.kind = 0;
    }

    public UpdateAdapter(Object dao, byte kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 0 or 1 selects watch_history, so kind 2 and every larger value share
        // it.
        switch (kind) {
            case 0: return "UPDATE OR ABORT `sort_choices` SET `listKey` = ?,`sort` = ? WHERE `listKey` = ?";
            case 1: return "UPDATE OR ABORT `hidden_categories` SET `type` = ?,`categoryId` = ?,`name` = ?,`hiddenAtMillis` = ? WHERE `type` = ? AND `categoryId` = ?";
            default: return "UPDATE OR ABORT `watch_history` SET `type` = ?,`itemId` = ?,`parentId` = ?,`positionMs` = ?,`durationMs` = ?,`watchedAtMillis` = ? WHERE `type` = ? AND `itemId` = ?";
        }
    }

    @Override
    protected void bind(SQLiteStatement s, Object entity) {
        // The SET values are bound first and the key columns again at the end for the WHERE
        // clause. Because both come from the same entity, the key columns are set to the values
        // they already have. An entity of the wrong class for its kind fails the cast.
        switch (kind) {
            case 0: {
                SortChoice e = (SortChoice) entity;
                s.bindText(1, e.listKey);
                s.bindText(2, e.sort);
                s.bindText(3, e.listKey);
                return;
            }
            case 1: {
                HiddenCategory e = (HiddenCategory) entity;
                // The type key is converted once and bound at both position 1 (SET) and position 5
                // (WHERE).
                String type = ChannelDao.contentTypeToKey(e.type);
                s.bindText(1, type);
                s.bindText(2, e.categoryId);
                s.bindText(3, e.name);
                s.bindLong(4, e.hiddenAtMillis);
                s.bindText(5, type);
                s.bindText(6, e.categoryId);
                return;
            }
            default: {
                HistoryEntry e = (HistoryEntry) entity;
                String type = FavoriteDao.typeToString(e.type);
                s.bindText(1, type);
                s.bindLong(2, e.itemId);
                // parentId goes through InsertAdapter.integer instead of bindLong.
                InsertAdapter.integer(s, 3, e.parentId);
                s.bindLong(4, e.positionMs);
                s.bindLong(5, e.durationMs);
                s.bindLong(6, e.watchedAtMillis);
                s.bindText(7, type);
                s.bindLong(8, e.itemId);
            }
        }
    }
}
