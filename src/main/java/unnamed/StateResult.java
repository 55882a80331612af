/*
 * Builds a single ProvidedValue when constructed and exposes it in value, which StateFactoryBase
 * hands back to Compose.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;

/** Compose's ProvidedValue, held, as the library's class is final (no compute function). */
public final class StateResult {
    public final ProvidedValue<Object> value;

    public StateResult(StateFactory local, Object provided, boolean explicitNull, SnapshotMutationPolicy<Object> policy,
            MutableState<Object> state, boolean isDynamic) {
        // The compute argument is always null here, so the provided value comes from provided or
        // state.
        this.value = new ProvidedValue<>(local, provided, explicitNull, policy, state, null, isDynamic);
    }
}
