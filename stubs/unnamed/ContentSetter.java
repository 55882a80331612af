package unnamed;

/*
 * Stand-in for activity-compose's ComponentActivity.setContent with compose-ui's ComposeView:
 * a real Composition with the real Recomposer, whose nodes (UiNode) are Android views set as the
 * activity's content.
 */

import android.content.Context;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSetter {
    /** compose-ui's LocalContext: the activity whose content this is. */
    public static final ProvidableCompositionLocal<Context> LOCAL_CONTEXT = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });

    private ContentSetter() {
    }

    public static Composition setContent(ComponentActivity activity, Fn2 content) {
        // The root is a plain LinearLayout, and each call makes a new root and composition, while
        // activity-compose's setContent reuses an existing ComposeView.
        UiNode root = new UiNode(new LinearLayout(activity));
        activity.setContentView(root.view);
        // Each call gets its own Recomposer, where compose-ui shares one per window.
        Composition composition = CompositionKt.Composition(new UiApplier(root), ComposeHost.recomposer(activity));
        Function2<Composer, Integer, Unit> inner = (composer, flags) -> {
            content.h(ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        };
        Function2<Composer, Integer, Unit> body = (composer, flags) -> {
            // LocalView (b9.f) is the content's root view, as a ComposeView provides itself.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue<?>[] {LOCAL_CONTEXT.provides(activity), b9.f.provides(root.view)}, inner, composer, 0);
            return Unit.INSTANCE;
        };
        composition.setContent(body);
        // As a ComposeView does when its window goes: effects are disposed with the composition.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) composition.dispose();
        });
        return composition;
    }
}
