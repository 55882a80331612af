/*
 * Static Java entry points that pass straight through to androidx.activity. One turns on
 * edge-to-edge drawing with the wrapped bar styles, and the other registers a back callback.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** androidx.activity's extension functions that the activities call. */
public final class ActivityExtensions {
    private ActivityExtensions() {
    }

    public static void enableEdgeToEdge(ComponentActivity activity, BarStyle statusBar, BarStyle navigationBar) {
        // Only the SystemBarStyle held inside each BarStyle reaches EdgeToEdge.
        EdgeToEdge.enable(activity, statusBar.style, navigationBar.style);
    }

    /** An enabled callback tied to the owner's lifecycle. */
    public static OnBackPressedCallback addBackCallback(OnBackPressedDispatcher dispatcher, LifecycleOwner owner,
                                                        Function1<? super OnBackPressedCallback, Unit> onBack) {
        // With the owner overload, the callback is removed when the owner is destroyed. onBack
        // receives the callback itself, so it can disable or remove itself.
        return OnBackPressedDispatcherKt.addCallback(dispatcher, owner, true, onBack);
    }
}
