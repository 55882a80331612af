/*
 * Acts as a three-argument function whose behaviour is picked by the type byte given at
 * construction. Type 0 closes the second argument, type 1 returns null, and any other value passes
 * a Chart, the packed value of a DelayRequest and the value of a PackedColor to Chart.drawBar.
 */
package unnamed;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActionFunction implements Function3 {

    public final byte type;
    /**
     * Shared instances for the three behaviours; any type value other than 0 or 1 behaves like
     * THIRD.
     */
    public static final ActionFunction FIRST = new ActionFunction((byte) 0);
    public static final ActionFunction SECOND = new ActionFunction((byte) 1);
    public static final ActionFunction THIRD = new ActionFunction((byte) 2);

    public ActionFunction(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;

        switch (type) {
            case 0: {
                Closeable closeable = (Closeable) p2;
                // A runtime exception from closing propagates unchanged, but a checked exception
                // is dropped, so case 0 still returns Unit.
                try {
                    StringUtils.close(closeable);
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Exception ignored) {
                }
                return unit;
            }
            case 1:
                return null;
            default: {
                Chart barTable = (Chart) p1;
                long offset = ((DelayRequest) p2).packedValue;
                long cache = ((PackedColor) p3).value;
                Chart.drawBar(barTable, cache, barTable.dp(4.0f) / 2.0f, offset, null, 120);
                return unit;
            }
        }
    }
}
