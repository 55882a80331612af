package unnamed;

import kotlin.jvm.internal.FunctionBase;

/** kotlin.jvm.internal.FunctionBase: a function that tells its arity. */
public interface ArityFunction extends FunctionBase<Object> {
}
