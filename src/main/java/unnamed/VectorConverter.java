/*
 * A single-argument function whose type byte picks a conversion between the Vector1, Vector2 and
 * Vector4 classes and other value types. These are floats and ints, DimensionValue, FloatQuad, and
 * several wrappers holding two numbers in one long. Float pairs are packed as raw bit patterns
 * with the first in the high half; int pairs are packed as rounded ints the same way. Types 17 to
 * 26 read single fields or build de-duplicated category id lists, and every remaining type returns
 * TRUE for a Candidate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class VectorConverter implements Invokable {

    public final byte type;

    public VectorConverter(byte type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        byte type = this.type;
        // Stands in for the single category id when an item has none.
        List empty = EmptyList.INSTANCE;
        switch (type) {
            case 0: {
                float floatValue = (Float) o;
                return new Vector1(floatValue);
            }
            case 1: {
                int intValue = (Integer) o;
                // The int widens to float, so values above 2^24 can lose precision: 16777217
                // becomes 16777216.
                return new Vector1(intValue);
            }
            case 2:
                // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0
                // and out-of-range values saturate.
                return (int) ((Vector1) o).value;
            case 3: {
                DimensionValue dimension = (DimensionValue) o;
                return new Vector1(dimension.value);
            }
            case 4: {
                float value = ((Vector1) o).value;
                return new DimensionValue(value);
            }
            case 5: {
                PackedFloats floats = (PackedFloats) o;
                // Adding 0.0F turns a negative zero into a positive one.
                return new Vector2(Float.intBitsToFloat((int) (floats.packedValue >> 32)) + 0.0F,
                        Float.intBitsToFloat((int) (floats.packedValue & 0xffffffffL)) + 0.0F);
            }
            case 6: {
                Vector2 vector = (Vector2) o;
                float first = vector.first;
                float second = vector.second;
                // Both float bit patterns share one long: first in the high half, second in the low half.
                long packed = (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
                return new PackedFloats(packed);
            }
            case 7: {
                PackedExtent extent = (PackedExtent) o;
                // Unlike type 5, this unpacking keeps a negative zero as it is.
                return new Vector2(Float.intBitsToFloat((int) (extent.packedValue >> 32)),
                        Float.intBitsToFloat((int) (extent.packedValue & 0xffffffffL)));
            }
            case 8: {
                Vector2 vector = (Vector2) o;
                float first = vector.first;
                float second = vector.second;
                // The inverse of type 7, packed exactly as in type 6.
                long packed = (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
                return new PackedExtent(packed);
            }
            case 9: {
                DelayRequest request = (DelayRequest) o;
                return new Vector2(Float.intBitsToFloat((int) (request.packedValue >> 32)),
                        Float.intBitsToFloat((int) (request.packedValue & 0xffffffffL)));
            }
            case 10: {
                Vector2 vector = (Vector2) o;
                float first = vector.first;
                float second = vector.second;
                long packed = (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
                return new DelayRequest(packed);
            }
            case 11: {
                PackedIntPoint point = (PackedIntPoint) o;
                long packed = point.packedValue;
                // The arithmetic shift keeps the high half's sign and the int cast reads the low
                // 32 bits as signed, so a long packed from 3 and -1 unpacks to 3 and -1.
                return new Vector2((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 12: {
                Vector2 vector = (Vector2) o;
                // Math.round goes to the nearest int with halves rounded up (2.5 to 3, -2.5 to
                // -2); the mask stops a negative second value from sign-extending over the first's
                // half.
                long packed = (long) Math.round(vector.first) << 32 | Math.round(vector.second) & 0xffffffffL;
                return new PackedIntPoint(packed);
            }
            case 13: {
                PackedIntExtent extent = (PackedIntExtent) o;
                long packed = extent.packedValue;
                return new Vector2((int) (packed >> 32), (int) (packed & 0xffffffffL));
            }
            case 14: {
                Vector2 vector = (Vector2) o;
                // Both components are clamped to be non-negative.
                int roundedFirst = Math.round(vector.first);
                int first = roundedFirst < 0 ? 0 : roundedFirst;
                int roundedSecond = Math.round(vector.second);
                int second = roundedSecond >= 0 ? roundedSecond : 0;
                // Example: (-3.2, 7.6) rounds to -3 and 8 and is stored as 0 and 8.
                return new PackedIntExtent((long) first << 32 | second & 0xffffffffL);
            }
            case 15: {
                FloatQuad quad = (FloatQuad) o;
                // Types 15 and 16 copy the four components in the same order both ways.
                return new Vector4(quad.first, quad.second, quad.third, quad.fourth);
            }
            case 16: {
                Vector4 vector = (Vector4) o;
                return new FloatQuad(vector.first, vector.second, vector.third, vector.fourth);
            }
            case 17:
                return ((Vector1) o).value;
            case 18:
                return ((ValueHolder) o).primary;
            case 19:
                return ((ValueHolder) o).secondary;
            case 20: {
                Token token = (Token) o;
                // getClass serves as a null check; the same Token is returned.
                token.getClass();
                return token;
            }
            case 21: {
                CategorizedItem item = (CategorizedItem) o;
                item.getClass();
                return item.id;
            }
            case 22: {
                CategorizedItem item = (CategorizedItem) o;
                item.getClass();
                String categoryId = item.categoryId;
                List categoryIds = item.categoryIds;
                categoryIds.getClass();
                // categoryId comes first, then categoryIds, and LinkedHashSet drops repeats while
                // keeping first-seen order: "5" with ["3", "5", "3"] gives ["5", "3"]; a null
                // categoryId leaves only the categoryIds. Types 24 and 26 do the same.
                ArrayList list = CollectionUtils.plus(categoryId != null ? ListUtil.listOf(categoryId) : empty, categoryIds);
                return CollectionUtils.toList(new LinkedHashSet<>(list));
            }
            case 23: {
                CategorizedEntry entry = (CategorizedEntry) o;
                entry.getClass();
                return entry.id;
            }
            case 24: {
                CategorizedEntry entry = (CategorizedEntry) o;
                entry.getClass();
                String categoryId = entry.categoryId;
                List categoryIds = entry.categoryIds;
                categoryIds.getClass();
                ArrayList list = CollectionUtils.plus(categoryId != null ? ListUtil.listOf(categoryId) : empty, categoryIds);
                return CollectionUtils.toList(new LinkedHashSet<>(list));
            }
            case 25: {
                CategorizedRecord record = (CategorizedRecord) o;
                record.getClass();
                return record.id;
            }
            case 26: {
                CategorizedRecord record = (CategorizedRecord) o;
                record.getClass();
                String categoryId = record.categoryId;
                List categoryIds = record.categoryIds;
                categoryIds.getClass();
                ArrayList list = CollectionUtils.plus(categoryId != null ? ListUtil.listOf(categoryId) : empty, categoryIds);
                return CollectionUtils.toList(new LinkedHashSet<>(list));
            }
            // Any type outside 0 to 26 only null-checks the Candidate and returns TRUE.
            default: {
                ((Candidate) o).getClass();
                return Boolean.TRUE;
            }
        }
    }
}
