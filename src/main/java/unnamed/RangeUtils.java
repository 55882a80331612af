/*
 * Forwards a float clamp to Kotlin's coerceIn, which throws when minimum exceeds maximum.
 */
package unnamed;

import kotlin.ranges.RangesKt;

/** kotlin.ranges helpers. */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
