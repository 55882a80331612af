/*
 * Offers SQLiteOpenHelper's four-argument constructor shape but passes only the context on, so
 * whatever name, factory or version a caller gives has no effect.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.database.StandaloneDatabaseProvider;

/**
 * media3's StandaloneDatabaseProvider, called with the SQLiteOpenHelper arguments it passes itself
 * (its own database name and version 1), so those arguments are not used again here.
 */
public final class PlayerDatabaseHelper extends StandaloneDatabaseProvider {

    public PlayerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context);
    }
}
