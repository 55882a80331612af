package unnamed;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Stand-in for compose-ui statics: the ComposeUiNode setters the composables
 * pass to the updater (O measure policy, N locals, P composite key hash, M modifier), alignments
 * and BottomSheetDefaults (E).
 */
public final class z5 {
    public static final Function2<UiNode, Object, Unit> O = (node, policy) -> {
        LinearLayout layout = (LinearLayout) node.view;
        layout.setOrientation(LinearLayout.VERTICAL);
        // A box policy (ig2) keeps the layout's own gravity.
        if (policy instanceof p80) layout.setGravity(((p80) policy).gravity);
        return Unit.INSTANCE;
    };
    /** The view stand-in resolves no locals and keeps no key hash. */
    public static final Function2<UiNode, Object, Unit> N = (node, locals) -> Unit.INSTANCE;
    public static final Function2<UiNode, Object, Unit> P = (node, hash) -> Unit.INSTANCE;
    public static final Function2<UiNode, Object, Unit> M = UiNode.SET_MODIFIER;

    /** Alignment.CenterHorizontally */
    public static final er z = er.CENTER;

    /** Alignment.CenterVertically (a row's) and Alignment.TopStart (a box's). */
    public static final fr w = new fr();
    public static final Object m = new Object();

    public static final DragHandle E = new DragHandle();
    /** Alignment.Center (o) and BottomCenter (t) of a box: the stand-in box does not align. */
    public static final gr o = new gr();
    public static final gr t = new gr();
    /** BoxScopeInstance */
    public static final z5 I = new z5();

    private z5() {
    }

    /** BoxScope.align(modifier, alignment): the modifier as it is. */
    public Modifier g(Modifier modifier, gr alignment) {
        // The child keeps no alignment; Compose's align places it at that alignment within the
        // box.
        return modifier;
    }

    /** BottomSheetDefaults: its DragHandle shows nothing in the view stand-in. */
    public static final class DragHandle {
        /**
         * The empty body draws nothing; Compose's DragHandle draws a bar of this width, height,
         * shape and colour.
         */
        public void f(Modifier modifier, float width, float height, Object shape, long color, ComposerAdapter composer, int changed) {
        }
    }
}
