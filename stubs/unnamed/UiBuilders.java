package unnamed;

import kotlin.Unit;
import android.widget.LinearLayout;
import android.widget.Switch;

import java.util.List;

import kotlin.jvm.functions.Function0;

/*
 * Stand-in for animation-core's spring() and the app's settings
 * rows (choice, switch, action, info), shown as views: a choice offers one clickable option per
 * entry, a switch row is a Switch, an action row a clickable column.
 */
public final class UiBuilders {
    private static final Function0<UiNode> SWITCH = () -> new UiNode(new Switch(UiNode.context));

    private UiBuilders() {
    }

    /** spring(dampingRatio, stiffness, visibilityThreshold); the view stand-in does not animate. */
    public static AnimationCurve spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        // animation-core's spring keeps dampingRatio, stiffness and visibilityThreshold in the
        // SpringSpec it returns, but here all of them are dropped and every call gives the same
        // bare curve.
        return new AnimationCurve();
    }

    /** Title, one option per entry ("● " marks the selected one), help; a tap selects the option. */
    public static void choiceRow(String title, List<?> entries, Object selected, Fn1 label, Fn1 onSelect, String help,
                                 ComposerAdapter composer, int changed, int defaults) {
        composer.Y(-1204581397);
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            text(title, composer);
            for (Object entry : entries) {
                String mark = entry.equals(selected) ? "● " : "○ ";
                UiNode.emit(composer, UiNode.TEXT, mark + label.b(entry), node -> node.view.setOnClickListener(view -> onSelect.b(entry)), null);
            }
            text((defaults & 32) != 0 ? null : help, composer);
            return Unit.INSTANCE;
        });
        composer.p(false);
    }

    /** A Switch with the title, then help; a tap asks for the other value. */
    public static void switchRow(String title, boolean checked, Fn1 onChange, String help, ComposerAdapter composer, int changed, int defaults) {
        composer.Y(-1573020185);
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            UiNode.emit(composer, SWITCH, title, node -> {
                Switch toggle = (Switch) node.view;
                toggle.setChecked(checked);
                toggle.setOnClickListener(view -> {
                    // The row shows the stored value: the tap's own toggle is undone until it comes back.
                    toggle.setChecked(checked);
                    onChange.b(!checked);
                });
            }, null);
            text((defaults & 8) != 0 ? null : help, composer);
            return Unit.INSTANCE;
        });
        composer.p(false);
    }

    /** A clickable column of the title and summary, with a progress indicator as trailing PROGRESS. */
    public static void actionRow(String title, Fn0 onClick, String summary, boolean isError, boolean enabled, TrailingContent trailing,
                                 ComposerAdapter composer, int changed, int defaults) {
        composer.Y(-346108021);
        UiNode.emit(composer, UiNode.LAYOUT, null, node -> {
            node.view.setEnabled((defaults & 16) != 0 || enabled);
            node.view.setOnClickListener(view -> onClick.a());
        }, (c, f) -> {
            text(title, composer);
            text(summary, composer);
            composer.Y(trailing == TrailingContents.PROGRESS ? 1 : 2);
            if (trailing == TrailingContents.PROGRESS) UiNode.emit(composer, UiNode.PROGRESS, null, bl2.l, null);
            composer.p(false);
            return Unit.INSTANCE;
        });
        composer.p(false);
    }

    /** Title and value side by side. */
    public static void infoRow(String title, String value, ComposerAdapter composer, int changed) {
        composer.Y(1046532690);
        UiNode.emit(composer, UiNode.LAYOUT, null, node -> ((LinearLayout) node.view).setOrientation(LinearLayout.HORIZONTAL), (c, f) -> {
            text(title, composer);
            text(value, composer);
            return Unit.INSTANCE;
        });
        composer.p(false);
    }

    /** A text line in a group of its own, or only the group when there is no text. */
    private static void text(String text, ComposerAdapter composer) {
        composer.Y(text == null ? 1 : 2);
        if (text != null) Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        composer.p(false);
    }
}
