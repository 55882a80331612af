/*
 * Thin holder over a Kotlin lazy: whatever the initializer returns, null included, is cached and
 * returned by every later getValue.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's synchronized lazy: the initializer runs once, on the first getValue. */
public final class LazyValue {

    public final kotlin.Lazy lazy;

    public LazyValue(Function0 initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
