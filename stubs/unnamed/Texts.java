package unnamed;

/* Stand-in for material3's Text: a text node shown as a TextView. */

import android.widget.TextView;

public final class Texts {
    private Texts() {
    }

    /**
     * Text(text, modifier, color, fontSize, fontStyle, letterSpacing, textAlign, lineHeight,
     * overflow, softWrap, maxLines, minLines, style); a set bit of {@code defaults} means the
     * argument at that position is left to its default.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                         Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                         in4 style, ComposerAdapter composer, int changed, int changed1, int defaults) {
        composer.Y(1913216412);
        // Only the text, the modifier and the colour reach the view, and the size, style,
        // alignment, wrapping and line limits are ignored, unlike material3's Text, which applies
        // them.
        Modifier textModifier = modifier == null || (defaults & 2) != 0 ? bl2.l : modifier;
        if ((defaults & 4) == 0 && color != 0L && color != 16L) {
            // A packed sRGB Color keeps its ARGB in the upper 32 bits.
            int argb = (int) (color >>> 32);
            textModifier = textModifier.then(node -> ((TextView) node.view).setTextColor(argb));
        }
        UiNode.emit(composer, UiNode.TEXT, text, textModifier, null);
        composer.p(false);
    }
}
