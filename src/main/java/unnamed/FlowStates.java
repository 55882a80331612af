/*
 * Collects a StateFlow into Compose State on the wrapper's underlying composer, refreshes the
 * wrapper, and returns the state inside an ObservedState.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/** StateFlow.collectAsState() on the real runtime. */
public final class FlowStates {
    private FlowStates() {
    }

    public static ObservedState collectAsState(Object flow, ComposerScope composer) {
        // flow must be a StateFlow or this cast throws ClassCastException.
        State state = SnapshotStateKt.collectAsState((StateFlow) flow, EmptyCoroutineContext.INSTANCE, composer.delegate, 0, 0);
        composer.refresh();
        return new ObservedState(state);
    }
}
