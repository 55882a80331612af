package unnamed;

import kotlin.jvm.functions.Function0;

/** A composition local's default value factory (kotlin Function0). */
public interface ValueFactory extends Function0<Object> {
}
