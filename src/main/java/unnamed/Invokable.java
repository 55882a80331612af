/*
 * Ties Function1, Mapper and Fn1 to one call path: b forwards to invoke, invoke to apply, apply to
 * execute, and execute back to invoke. A class that overrides invoke, apply or execute therefore
 * receives every call made through the other names.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 as the lambda classes implement it. They name its one method apply,
 * execute, invoke or b; each name leads to the one a class overrides, so every class keeps its own.
 */
public interface Invokable extends Function1<Object, Object>, Mapper, Fn1 {

    /** Fn1's method, so an Invokable can be passed as an Fn1 (SpeedControls's semantics block). */
    @Override
    default Object b(Object o) {
        return invoke(o);
    }

    @Override
    default Object invoke(Object o) {
        return apply(o);
    }

    default Object apply(Object o) {
        return execute(o);
    }

    default Object execute(Object o) {
        return invoke(o);
    }
}
