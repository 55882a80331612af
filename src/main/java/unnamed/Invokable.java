package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 as the merged lambda classes implement it. They name its one method apply,
 * execute or invoke; each name leads to the one a class overrides, so every class keeps its own.
 */
public interface Invokable extends Function1<Object, Object>, Mapper {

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
