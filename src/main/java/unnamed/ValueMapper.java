/*
 * A single-argument function whose type byte picks one of many small conversions. They include
 * building the JsonElement class descriptor, turning two-number lists into IntPair or IntRange,
 * lenient readers from JsonElement to Boolean, Double, Integer, Long or String, a Json
 * configuration block, and statements that each empty one database table. Others produce labels
 * and keys for channels and content sources or build a CategoryItem from a CategoryFilter, and
 * several types only cast their argument and return Unit. Any throwable, checked or not, leaves
 * apply unchanged through rethrow.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;

public final class ValueMapper implements Invokable {

    public final byte type;

    public ValueMapper(byte type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        // Whatever a case throws, checked or unchecked, is rethrown as is by rethrow, so apply
        // needs no throws clause.
        try {
            byte type = this.type;
            Object result = null;
            Unit unit = Unit.INSTANCE;
            switch (type) {
                case 0: {
                    // Registers the five JSON element subclasses under their names, each with the
                    // descriptor kotlinx gives it inside JsonElement's own.
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) o;
                    builder.getClass();
                    kotlinx.serialization.descriptors.SerialDescriptor elements = JsonElement.Companion.serializer().getDescriptor();
                    // EmptyListImpl serves as the annotation list and false marks each element as
                    // required.
                    builder.element("JsonPrimitive", elements.getElementDescriptor(0), EmptyListImpl.INSTANCE, false);
                    builder.element("JsonNull", elements.getElementDescriptor(1), EmptyListImpl.INSTANCE, false);
                    builder.element("JsonLiteral", elements.getElementDescriptor(2), EmptyListImpl.INSTANCE, false);
                    builder.element("JsonObject", elements.getElementDescriptor(3), EmptyListImpl.INSTANCE, false);
                    builder.element("JsonArray", elements.getElementDescriptor(4), EmptyListImpl.INSTANCE, false);
                    return unit;
                }
                case 1:
                // Types 1, 5, 7, 8, 9 and 24 only cast the argument and return Unit; an argument
                // of the wrong type throws ClassCastException.
                case 5: {
                    Loader loader = (Loader) o;
                    return unit;
                }
                case 2: {
                    List list = (List) o;
                    // The first two elements are read as Numbers and truncated to int; a list
                    // shorter than two throws IndexOutOfBoundsException.
                    return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
                case 3: {
                    ((Integer) o).getClass();
                    return EmptyListImpl.INSTANCE;
                }
                case 4: {
                    ((Integer) o).getClass();
                    return -1;
                }
                case 6: {
                    List list = (List) o;
                    // IntRange includes both bounds, so [2, 5] gives 2..5.
                    return new IntRange(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
                }
                case 7: {
                    Payload payload = (Payload) o;
                    return unit;
                }
                case 8: {
                    List list = (List) o;
                    return unit;
                }
                case 9: {
                    Entry entry = (Entry) o;
                    return unit;
                }
                case 10: {
                    JsonElement element = (JsonElement) o;
                    element.getClass();
                    String content = JsonElements.asString(element);
                    String normalized;
                    if (content != null) {
                        // Locale.ROOT keeps lowercasing independent of the device locale, so
                        // "TRUE" always becomes "true".
                        normalized = content.toLowerCase(Locale.ROOT);
                        normalized.getClass();
                    } else {
                        normalized = null;
                    }
                    if (normalized != null) {
                        // Hash checks select a branch and equals confirms it: "1", "yes" and
                        // "true" give TRUE, "0", "no" and "false" give FALSE, and any other string
                        // or missing content gives null.
                        int hashCode = normalized.hashCode();
                        if (hashCode != 48) {
                            if (hashCode == 49) {
                                if (!normalized.equals("1")) {
                                    return result;
                                }
                                return Boolean.TRUE;
                            }
                            if (hashCode == 3521) {
                                if (!normalized.equals("no")) {
                                    return result;
                                }
                            } else {
                                if (hashCode == 119527) {
                                    if (!normalized.equals("yes")) {
                                        return result;
                                    }
                                    return Boolean.TRUE;
                                }
                                if (hashCode == 3569038) {
                                    if (!normalized.equals("true")) {
                                        return result;
                                    }
                                    return Boolean.TRUE;
                                }
                                if (hashCode != 97196323 || !normalized.equals("false")) {
                                    return result;
                                }
                            }
                        } else if (!normalized.equals("0")) {
                            return result;
                        }
                        // Reached only for "0", "no" and "false".
                        result = Boolean.FALSE;
                    }
                    return result;
                }
                case 11: {
                    JsonElement element = (JsonElement) o;
                    element.getClass();
                    String content = JsonElements.asString(element);
                    if (content != null) {
                        // A decimal comma is accepted: "3,5" becomes 3.5, but "1,234.5" turns into
                        // "1.234.5" and yields null.
                        String normalized = content.replace(',', '.');
                        normalized.getClass();
                        Number number = kotlin.text.StringsKt.toDoubleOrNull(normalized);
                        // Infinite results such as "1e999" fail the bound, and so does NaN, since
                        // any comparison with NaN is false.
                        if (number != null && Math.abs(number.doubleValue()) <= Double.MAX_VALUE) {
                            result = number;
                        }
                    }
                    return result;
                }
                case 12: {
                    JsonElement element = (JsonElement) o;
                    element.getClass();
                    Long boxed = JsonElements.asLong(element);
                    if (boxed != null) {
                        long longValue = boxed.longValue();
                        // Values outside int range give null instead of wrapping: 3000000000
                        // yields null, 42 yields 42.
                        if (-2147483648L > longValue || longValue > 2147483647L) {
                            boxed = null;
                        }
                        if (boxed != null) {
                            result = Integer.valueOf((int) boxed.longValue());
                        }
                    }
                    return result;
                }
                case 13: {
                    JsonElement element = (JsonElement) o;
                    element.getClass();
                    return JsonElements.asLong(element);
                }
                case 14: {
                    JsonBuilder config = (JsonBuilder) o;
                    config.getClass();
                    // The configured Json ignores unknown keys, parses leniently, coerces invalid
                    // input values to defaults and does not write null properties.
                    config.setIgnoreUnknownKeys(true);
                    config.setLenient(true);
                    config.setCoerceInputValues(true);
                    config.setExplicitNulls(false);
                    return unit;
                }
                case 15: {
                    JsonElement element = (JsonElement) o;
                    element.getClass();
                    return JsonElements.asString(element);
                }
                case 16: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    // Deletes every row of one table; the statement closes in finally even when
                    // execute throws, and types 17 to 23 repeat this for other tables.
                    SqlStatement statement = db.compileStatement("DELETE FROM watched_items");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 17: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM sort_choices");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 18: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM favorites");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 19: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM hidden_categories");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 20: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM watch_history");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 21: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM live_watch_counts");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 22: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM hidden_channels");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 23: {
                    SqliteDatabase db = (SqliteDatabase) o;
                    db.getClass();
                    SqlStatement statement = db.compileStatement("DELETE FROM pinned_live_groups");
                    try {
                        statement.execute();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                case 24: {
                    Session session = (Session) o;
                    return unit;
                }
                case 25: {
                    LiveChannel channel = (LiveChannel) o;
                    channel.getClass();
                    // Types 25 and 26 map a LiveChannel to its name and to the fixed label
                    // "channel".
                    return channel.name;
                }
                case 26: {
                    ((LiveChannel) o).getClass();
                    return "channel";
                }
                case 27: {
                    ContentSource source = (ContentSource) o;
                    source.getClass();
                    ContentKey key = source.key;
                    // Keys map to "all", "favorites" or "c:" plus the category id, so id 12 gives
                    // "c:12".
                    if (key.equals(PlainType.INSTANCE)) {
                        return "all";
                    }
                    if (key.equals(FavoritesType.INSTANCE)) {
                        return "favorites";
                    }
                    if (!(key instanceof CategoryKey)) {
                        // Any other key kind goes to Errors.unexpectedCase, and if that returns,
                        // null is returned.
                        Errors.unexpectedCase();
                        return result;
                    }
                    return "c:" + ((CategoryKey) key).id;
                }
                case 28: {
                    ((ContentSource) o).getClass();
                    return "group";
                }
                // Every type value not handled above lands here, including negative bytes.
                default: {
                    CategoryFilter category = (CategoryFilter) o;
                    category.getClass();
                    kotlin.Triple repo = Bridge.resolve(category);
                    // The three parts from Bridge.resolve and Utils.getSelected(category) fill the
                    // CategoryItem in that order.
                    return new CategoryItem(repo.getFirst(), repo.getSecond(), repo.getThird(), Utils.getSelected(category));
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
