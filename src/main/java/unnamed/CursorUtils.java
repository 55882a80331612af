/*
 * Both column lookups go through Room's getColumnIndexOrThrow, so columnIndex is only a second
 * name for getColumnIndex. formatValue passes the float on to sr0.s unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** Column lookups of the DAO lambdas; a column the result lacks is an error, as in Room. */
public final class CursorUtils {

    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int columnIndex(SQLiteStatement statement, String name) {
        return getColumnIndex(statement, name);
    }

    /** A slider tick's label: the speed as shown elsewhere ("1,5x"). */
    public static String formatValue(float value) {
        return sr0.s(value);
    }
}
