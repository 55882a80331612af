package unnamed;

/*
 * Stand-in for compose-ui's LayoutNode (ComposeUiNode): a node the real runtime creates and
 * applies, shown as an Android view. Layouts are LinearLayouts, text is a TextView; modifiers and
 * text are set through the updater blocks below.
 */

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiNode {
    /** Where new views are made: the window whose changes are being applied (UiApplier). */
    public static Context context;

    public static final Function0<UiNode> LAYOUT = () -> new UiNode(new LinearLayout(context));
    public static final Function0<UiNode> TEXT = () -> new UiNode(new TextView(context));
    public static final Function0<UiNode> IMAGE = () -> new UiNode(new ImageView(context));
    public static final Function0<UiNode> PROGRESS = () -> new UiNode(new ProgressBar(context));

    public static final Function2<UiNode, Object, Unit> SET_TEXT = (node, text) -> {
        ((TextView) node.view).setText((CharSequence) text);
        return Unit.INSTANCE;
    };

    public static final Function2<UiNode, Object, Unit> SET_MODIFIER = (node, modifier) -> {
        node.view.setOnClickListener(null);
        node.view.setClickable(false);
        ((Modifier) modifier).apply(node);
        return Unit.INSTANCE;
    };

    public final View view;

    public UiNode(View view) {
        this.view = view;
        // A LayoutNode has no orientation, because its measure policy places its children, but in
        // this stub every layout stacks its children vertically unless an updater changes that, as
        // infoRow does.
        if (view instanceof LinearLayout) ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Emits one node as ReusableComposeNode does: create or reuse, set the text (text nodes) and
     * the modifier, compose the children, close the node.
     */
    public static void emit(ComposerAdapter composer, Function0<UiNode> factory, Object text, Modifier modifier, Fn2 children) {
        composer.b0();
        if (composer.T) composer.k(factory);
        else composer.k0();
        if (text != null) l34.q(SET_TEXT, composer, text);
        l34.q(SET_MODIFIER, composer, modifier);
        if (children != null) children.h(composer, 0);
        composer.p(true);
    }
}
