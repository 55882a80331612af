/*
 * Static bridges to Kotlin and lifecycle library calls, each forwarding to one call or building a
 * one-element list.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Lifecycle, Result and navigation helpers. */
public final class ResultUtil {
    private ResultUtil() {
    }

    /** NavDestination.hierarchy: the destination only, as the app's destinations keep no parent. */
    public static Iterable<xq2> q(xq2 destination) {
        // singletonList is immutable and holds exactly the given destination, so iterating the
        // hierarchy visits one node.
        return java.util.Collections.singletonList(destination);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** kotlin's Result.throwOnFailure on a continuation's raw result, as EventForwarder calls it. */
    public static void throwOnFailure(Object result) {
        // Returns normally for a success value and throws the stored exception for a failure
        // value.
        kotlin.ResultKt.throwOnFailure(result);
    }
}
