/*
 * Runs a callback each time the hosting lifecycle delivers a chosen event, for as long as the
 * calling composable stays in composition.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** LifecycleEventEffect: while composed, an observer on the host's lifecycle runs onEvent at event. */
public final class LifecycleEffects {
    private LifecycleEffects() {
    }

    public static void onLifecycleEvent(LifecycleEvent event, Object owner, Function0 onEvent, ComposerScope composer, int changed) {
        // The lifecycle comes from the local context, which must be a LifecycleOwner or the cast
        // throws.
        Lifecycle lifecycle = ((LifecycleOwner) composer.consume(AndroidLocals.LOCAL_CONTEXT)).getLifecycle();
        // Keyed on lifecycle and onEvent, so a new host or callback removes the old observer and
        // adds a fresh one.
        EffectsKt.DisposableEffect(lifecycle, onEvent, scope -> {
            LifecycleEventObserver observer = (source, e) -> {
                if (e == event.event) onEvent.invoke();
            };
            lifecycle.addObserver(observer);
            return (DisposableEffectResult) () -> lifecycle.removeObserver(observer);
        }, composer.delegate, 0);
        composer.refresh();
    }
}
